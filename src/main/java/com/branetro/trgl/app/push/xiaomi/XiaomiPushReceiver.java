/*
 * Handles Xiaomi push callbacks. A tapped notification's content is parsed as JSON and repackaged
 * for PushAgentActivity in the same extras shape the Vivo receiver uses, with SplashCompatActivity
 * as the fallback. An arriving notification triggers a short vibration, and command and
 * registration results are only logged.
 */
package com.branetro.trgl.app.push.xiaomi;

import logging.core.Logger2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.branetro.trgl.app.ui.PushAgentActivity;
import com.branetro.trgl.mvp.ui.activity.SplashCompatActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class XiaomiPushReceiver extends PushMessageReceiver {

    /**
     * Pass-through messages are ignored.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        String content=miPushMessage.getContent();
        if (!StringUtils.isEmpty(content)){
            try {
                // content must be JSON with taskId and pushtype as strings. getString throws when
                // either is missing, which lands in the catch and opens the splash screen.
                JSONObject jsonObject=new JSONObject(content);
                Intent intent = new Intent(context, PushAgentActivity.class);
                intent.putExtra("dialog",false);
                intent.putExtra("taskId", jsonObject.getString("taskId"));
                // optString yields an empty string rather than null when pushdata is absent, so
                // that case reaches the parse below. The parse throws, and control also ends at
                // the splash fallback.
                String value = jsonObject.optString("pushdata");
                if (value != null) {
                    JSONObject obj = new JSONObject(value);
                    obj.put("pushtype", jsonObject.getString("pushtype"));
                    String desc = obj.getString("title");
                    intent.putExtra("extra", obj.toString());
                    intent.putExtra("desc", desc);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(context, SplashCompatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // Vibrates for 100 ms each time a notification arrives.
        VibrateUtils.vibrate(100L);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The size checks keep a short or null argument list from throwing; absent arguments
        // become null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        // For a register command, a result code of 0 picks the success text and any other code
        // picks the failure text. Other commands log the reason supplied by the SDK.
        if ("register".equals(command)) {
            log = (miPushCommandMessage.getResultCode() == 0) ? "注册成功" : "注册失败";
        } else {
            log = miPushCommandMessage.getReason();
        }
        Logger2.log("mipushxxx onCommandResult:%s",log);
    }

    @Override
    public void onReceiveRegisterResult(final Context context, final MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            log = (message.getResultCode() == 0) ? "注册成功" : "注册失败";
        } else {
            log = message.getReason();
        }
        Logger2.log("mipushxxx onReceiveRegisterResult:%s",log);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    @SuppressLint("SimpleDateFormat")
    private static String currentTimestamp(){
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    public String joinStrings(String[] parts){
        // The result starts and ends with a space: {"a","b"} gives " a b " and an empty array
        // gives " ". A null array throws in the loop.
        String out = " ";
        for (String part : parts){
            out += part + " ";
        }
        return out;
    }
}
