/*
 * Receives JPush operation callbacks and logs each one through Timber, under a label naming the
 * operation. All four callbacks share logResult, which checks the error code. The only state kept
 * is the single instance, created on first use.
 */
package com.branetro.trgl.app.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import timber.log.Timber;

/**
 * Handles the results of JPush tag, alias and mobile-number operations: each result is logged.
 */
public class JpushOperatorResultHandler {

    private static JpushOperatorResultHandler instance;

    /**
     * Synchronized, so two threads calling it for the first time at once cannot each create an
     * instance; every later call returns the same object.
     */
    public static synchronized JpushOperatorResultHandler getInstance() {
        if (instance == null) {
            instance = new JpushOperatorResultHandler();
        }
        return instance;
    }

    private JpushOperatorResultHandler() {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("tags", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("alias", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("mobile number", jPushMessage);
    }

    // Logs the result; error code 0 is success.
    private void logResult(String operation, JPushMessage jPushMessage) {
        // A failure logs only the sequence and the error code, not the whole message.
        if (jPushMessage.getErrorCode() == 0) {
            Timber.i("%s operation succeeded: %s", operation, jPushMessage);
        } else {
            Timber.e("%s operation failed, sequence %d, errorCode %d", operation, jPushMessage.getSequence(),
                    jPushMessage.getErrorCode());
        }
    }
}
