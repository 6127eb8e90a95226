/*
 * Huawei push receiver that overrides only onEvent and logs each event's name; every other
 * callback keeps the base PushReceiver behavior.
 */
package com.branetro.trgl.app.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

public class HwPushReceiverLegacy extends PushReceiver {

    private static final String TAG = "HwPushReceiverLegacy";

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        Log.i(TAG, "onEvent:" + event.name());
    }
}
