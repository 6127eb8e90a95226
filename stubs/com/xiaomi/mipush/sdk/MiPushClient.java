// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): MiPushClient, only the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * The reg id MiPush gave this install: stored when a successful "register" command result reaches
 * the app's PushMessageReceiver; null before that.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private static final String PREFS = "mipush";
    private static final String KEY_REG_ID = "regId";

    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }

    static void saveRegId(Context context, String regId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REG_ID, regId).apply();
    }
}
