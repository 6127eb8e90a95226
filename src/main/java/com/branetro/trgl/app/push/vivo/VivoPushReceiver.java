/*
 * Handles Vivo push callbacks. A tapped notification's parameter map is repackaged into extras for
 * PushAgentActivity, and anything unusable opens SplashCompatActivity instead. The registration ID
 * is only logged.
 */
package com.branetro.trgl.app.push.vivo;

import logging.core.Logger2;

import android.content.Context;
import android.content.Intent;

import com.branetro.trgl.app.ui.PushAgentActivity;
import com.branetro.trgl.mvp.ui.activity.SplashCompatActivity;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

import org.json.JSONObject;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        Logger2.log("VivoPushReceiver onNotificationMessageClicked:"+msg.toString());
        try {
            // Only a non-null map with a pushdata entry reaches PushAgentActivity. The dialog
            // extra is false, so that activity navigates at once and never reports the task
            // status.
            Map<String, String> params = msg.getParams();
            if (params != null) {
                Intent intent = new Intent(context, PushAgentActivity.class);
                intent.putExtra("dialog", false);
                intent.putExtra("taskId", params.get("taskId"));
                String value = params.get("pushdata");
                if (value != null) {
                    // pushdata must parse as a JSON object and carry a title. A parse error or a
                    // missing title throws before startActivity, and the catch falls through to
                    // the splash fallback. The map's pushtype is merged in so PushAgentActivity
                    // can choose the route.
                    JSONObject obj = new JSONObject(value);
                    obj.put("pushtype", params.get("pushtype"));
                    intent.putExtra("extra", obj.toString());
                    intent.putExtra("desc", obj.getString("title"));
                    // NEW_TASK is required because the receiver's context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No usable push payload: fall back to the splash screen
        Intent intent = new Intent(context, SplashCompatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Logger2.log("VivoPushReceiver onReceiveRegId:%s",regId);
    }
}
