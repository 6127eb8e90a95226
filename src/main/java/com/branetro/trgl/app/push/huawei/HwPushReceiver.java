package com.branetro.trgl.app.push.huawei;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.branetro.trgl.app.event.HuaweiTokenEvent;

public class HwPushReceiver extends PushReceiver {

    private static final String TAG = "HwPushReceiver";

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        a.a.b.c("xxx huawei event:%s", event.name());

    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        a.a.b.c("onToken");
        String belongId = extras.getString("belongId");
        a.a.b.c("belongId:%s", belongId);
        a.a.b.c("Token:%s", token);
        // The token is stored before the event is posted, so subscribers reading HwTokenStore see
        // the new value.
        HwTokenStore.saveToken(context, token);
        org.greenrobot.eventbus.c.a().d(new HuaweiTokenEvent(token));
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        // The payload is ignored; this returns false for every message.
        return false;
    }


}
