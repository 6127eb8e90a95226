package com.branetro.trgl.app.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import timber.log.Timber;

/**
 * Handles the results of JPush tag, alias and mobile-number operations: each result is logged.
 */
public class JpushOperatorResultHandler {

    private static JpushOperatorResultHandler instance;

    public static synchronized JpushOperatorResultHandler getInstance() {
        if (instance == null) {
            instance = new JpushOperatorResultHandler();
        }
        return instance;
    }

    private JpushOperatorResultHandler() {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        isSuccess("tags", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        isSuccess("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        isSuccess("alias", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        isSuccess("mobile number", jPushMessage);
    }

    // Logs the result; error code 0 is success.
    private boolean isSuccess(String operation, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Timber.i("%s operation succeeded: %s", operation, jPushMessage);
            return true;
        }
        Timber.e("%s operation failed, sequence %d, errorCode %d", operation, jPushMessage.getSequence(),
                jPushMessage.getErrorCode());
        return false;
    }
}
