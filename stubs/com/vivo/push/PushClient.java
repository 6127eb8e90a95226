// Stand-in for Vivo push (com.vivo.push): PushClient, only the members this app calls.
package com.vivo.push;

import android.content.Context;

/**
 * The reg id Vivo push gave this install: stored when the push service's reg id broadcast reaches
 * the app's OpenClientPushMessageReceiver; null before that.
 */
public class PushClient {

    private static final String PREFS = "vivo_push";
    private static final String KEY_REG_ID = "regId";

    private static PushClient instance;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public String getRegId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }

    public void saveRegId(String regId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REG_ID, regId).apply();
    }
}
