/*
 * Keeps the latest Huawei push token in the private preferences file hw_token under the key token.
 * saveToken overwrites it through apply, and getSavedToken reads it back.
 */
package com.branetro.trgl.app.push.huawei;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.support.api.push.PushReceiver;

public class HwTokenStore extends PushReceiver {

    public static void saveToken(Context context, String token) {
        // A null context turns saving into a silent no-op.
        if (context == null)
            return;
        SharedPreferences sp = context.getSharedPreferences("hw_token",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token).apply();
    }

    public static String getSavedToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("hw_token",
                Context.MODE_PRIVATE);
        // Returns an empty string when no token has been saved yet.
        return sp.getString("token", "");
    }

}
