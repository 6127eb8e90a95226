/*
 * Receives Huawei push callbacks. When a token arrives, it logs the token and the belongId extra,
 * stores the token with HwTokenStore, then posts a HuaweiTokenEvent on the default EventBus.
 * Events are only logged, and push message payloads are ignored.
 */
package com.branetro.trgl.app.push.huawei;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.branetro.trgl.app.event.HuaweiTokenEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HwPushReceiver extends PushReceiver {

    private static final String TAG = "HwPushReceiver";

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        Timber.i("xxx huawei event:%s", event.name());

    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Timber.i("onToken");
        String belongId = extras.getString("belongId");
        Timber.i("belongId:%s", belongId);
        Timber.i("Token:%s", token);
        // Storing comes before posting, so a subscriber that calls HwTokenStore.getSavedToken sees
        // the same token.
        HwTokenStore.saveToken(context, token);
        EventBus.getDefault().post(new HuaweiTokenEvent(token));
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        // Every push payload is ignored and false is returned for each one.
        return false;
    }


}
