/*
 * Handles JPush callbacks and turns push payloads into screens. Custom messages that arrive while
 * the app is in the foreground are parsed as JSON holding taskId, pushtype and a nested pushdata
 * object. Tapped notifications are parsed the same way, and both paths then start
 * PushAgentActivity, with the dialog extra telling it which path was taken. A tapped notification
 * with no extras, or one that fails to parse, opens SplashCompatActivity instead. Arriving
 * notifications cause a short vibration, and tag, alias and mobile-number results go to
 * JpushOperatorResultHandler before the base class sees them.
 */
package com.branetro.trgl.app.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.branetro.trgl.app.ui.PushAgentActivity;
import com.branetro.trgl.mvp.ui.activity.SplashCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPushMessageReceiver";

    /**
     * Custom messages open a screen only in the foreground. A JSON error is printed and nothing
     * opens, with no fallback screen.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        String strData = customMessage.message;
        if (!StringUtils.isEmpty(strData)) {
            // A custom message that arrives while the app is in the background is dropped; nothing
            // keeps it for later.
            if (AppUtils.isAppForeground()) {//强弹窗
                try {
                    // Expected shape: taskId, pushtype, and pushdata holding a JSON object with a
                    // title. getString throws JSONException when taskId or pushtype is missing.
                    JSONObject jsonObject = new JSONObject(strData);
                    Intent intent2 = new Intent(context, PushAgentActivity.class);
                    intent2.putExtra("dialog", true);//弹窗消息
                    intent2.putExtra("taskId", jsonObject.getString("taskId"));
                    // If pushdata is absent, optString yields an empty string, and parsing that on
                    // the next step throws JSONException.
                    String jsonpushData = jsonObject.optString("pushdata");
                    if (jsonpushData != null) {
                        JSONObject pushdataJson = new JSONObject(jsonpushData);
                        // pushtype is copied from the outer object into pushdata, so
                        // PushAgentActivity receives one combined JSON string in extra.
                        pushdataJson.put("pushtype", jsonObject.getString("pushtype"));
                        intent2.putExtra("extra", pushdataJson.toString());
                        intent2.putExtra("desc", pushdataJson.getString("title"));
                        // NEW_TASK is needed because a receiver's Context is not an Activity;
                        // CLEAR_TOP closes any activities above an existing PushAgentActivity.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        String mStrData = message.notificationExtras;
        if (!StringUtils.isEmpty(mStrData)) {//透传通知
            try {
                JSONObject jsonObject = new JSONObject(mStrData);
                Intent intent2 = new Intent(context, PushAgentActivity.class);
                // false marks this as a tapped notification rather than an in-app dialog.
                intent2.putExtra("dialog", false);
                intent2.putExtra("taskId", jsonObject.getString("taskId"));
                // An absent pushdata gives an empty string whose parse throws, which sends control
                // to the splash fallback below.
                String jsonpushData = jsonObject.optString("pushdata");
                if (jsonpushData != null) {
                    JSONObject pushdataJson = new JSONObject(jsonpushData);
                    pushdataJson.put("pushtype", jsonObject.getString("pushtype"));
                    intent2.putExtra("extra", pushdataJson.toString());
                    intent2.putExtra("desc", pushdataJson.getString("title"));
                }
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent2);
                // Returning here skips the splash fallback. That fallback runs only for empty
                // extras or for any exception, including one thrown by startActivity.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //常规通知，或透传数据解析失败
        Intent mIntent = new Intent(context, SplashCompatActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mIntent);
    }

    @Override
    public void onNotifyMessageArrived(Context context,
                                       final NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        try {
            // Exceptions from vibrate are printed and swallowed, so this callback never throws.
            VibrateUtils.vibrate(100L);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * The registration ID is only logged; nothing here stores it.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler runs before super, so it sees each result first; the three operator
        // callbacks below follow the same order.
        JpushOperatorResultHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JpushOperatorResultHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        JpushOperatorResultHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        JpushOperatorResultHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


}
