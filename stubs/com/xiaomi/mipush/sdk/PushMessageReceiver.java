// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): PushMessageReceiver, only the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Receives the MiPush service's broadcasts and hands each to its callback:
 * ACTION_RECEIVE_MESSAGE with a MiPushMessage (Serializable extra EXTRA_MESSAGE) goes to
 * onNotificationMessageClicked when notified, else to onReceivePassThroughMessage; with a
 * MiPushCommandMessage (extra EXTRA_COMMAND) it goes to onCommandResult, and a "register" command
 * also to onReceiveRegisterResult after a successful reg id is stored; ACTION_MESSAGE_ARRIVED with
 * a MiPushMessage goes to onNotificationMessageArrived; ACTION_ERROR with the missing permissions
 * (String[] extra EXTRA_PERMISSIONS) goes to onRequirePermissions.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    public static final String EXTRA_MESSAGE = "key_message";
    public static final String EXTRA_COMMAND = "key_command";
    public static final String EXTRA_PERMISSIONS = "key_permissions";

    private static final String TAG = "MiPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
            if (command != null) {
                boolean register = MiPushClient.COMMAND_REGISTER.equals(command.getCommand());
                List<String> arguments = command.getCommandArguments();
                if (register && command.getResultCode() == 0 && arguments != null && !arguments.isEmpty()) {
                    MiPushClient.saveRegId(context, arguments.get(0));
                }
                onCommandResult(context, command);
                if (register) {
                    onReceiveRegisterResult(context, command);
                }
            } else if (message != null) {
                if (message.isNotified()) {
                    onNotificationMessageClicked(context, message);
                } else {
                    onReceivePassThroughMessage(context, message);
                }
            }
        } else if (ACTION_MESSAGE_ARRIVED.equals(action) && message != null) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_ERROR.equals(action)) {
            onRequirePermissions(context, intent.getStringArrayExtra(EXTRA_PERMISSIONS));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /**
     * MiPush cannot run without these permissions; by default they are logged.
     */
    public void onRequirePermissions(Context context, String[] permissions) {
        Log.w(TAG, "MiPush needs permissions: " + Arrays.toString(permissions));
    }
}
