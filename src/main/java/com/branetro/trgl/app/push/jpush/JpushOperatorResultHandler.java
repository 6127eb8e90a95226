package com.branetro.trgl.app.push.jpush;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushMessage;

import java.util.HashSet;

import timber.log.Timber;

/**
 * Handles the results of JPush tag, alias and mobile-number operations: each result is logged,
 * and a successful one is remembered in the "jpush_operator" preferences (alias, tags, mobile
 * number, and whether a checked tag is bound).
 */
public class JpushOperatorResultHandler {

    private static final String PREFS = "jpush_operator";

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
        if (isSuccess("tags", jPushMessage)) {
            prefs(context).edit().putStringSet("tags", jPushMessage.getTags() == null
                    ? new HashSet<String>() : new HashSet<>(jPushMessage.getTags())).apply();
        }
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (isSuccess("check tag", jPushMessage)) {
            prefs(context).edit().putBoolean("tag_bound_" + jPushMessage.getCheckTag(),
                    jPushMessage.getTagCheckStateResult()).apply();
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (isSuccess("alias", jPushMessage)) {
            prefs(context).edit().putString("alias", jPushMessage.getAlias()).apply();
        }
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        if (isSuccess("mobile number", jPushMessage)) {
            prefs(context).edit().putString("mobile_number", jPushMessage.getMobileNumber()).apply();
        }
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

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
