/*
 * Persists the signed-in user's fields, a login flag and a separate key string in the private
 * SharedPreferences file "auth", and reads them back. saveUser writes every field and sets the
 * flag true. logout blanks only the token and clears the flag, so user id, name and the other
 * strings stay on disk. getUser returns a User only while the flag is true, whereas getToken,
 * getUserId and getDesKey read their keys whatever the flag says.
 */
package com.branetro.trgl.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.branetro.trgl.mvp.model.entity.User;

import javax.inject.Inject;

/**
 * Instances are scoped per activity component, but every instance on the same app reads and writes
 * the one "auth" preferences file.
 */
@com.jess.arms.di.scope.ActivityScope
public class AuthStore {
    public static final String TOKEN_KEY = "KEY_TOKEN";
    public static final String USER_ID_KEY = "KEY_USER_ID";
    public static final String USER_NAME_KEY = "KEY_USER_NAME";
    public static final String USER_CNNAME_KEY = "KEY_USER_CNNAME";
    public static final String HAS_LOGIN_KEY = "KEY_HAS_LOGIN";
    public static final String HEADURL_KEY = "KEY_HEADURL";
    public static final String DESKEY_KEY = "KEY_DESKEY";
    private Context context;

    @Inject
    public AuthStore(Context context) {
        this.context = context;
    }

    /**
     * Does nothing for a null user. apply() writes to disk in the background, but
     * SharedPreferences updates its in-memory copy at once, so a following isLoggedIn in the same
     * process already sees true.
     */
    public void saveUser(User user, String deskey) {
        if (user == null) {
            return;
        }

        SharedPreferences pref = getPreferences();
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(USER_ID_KEY, user.getUserid());
            editor.putString(USER_NAME_KEY, user.getUsername());
            editor.putString(HEADURL_KEY, user.getHeadurl());
            editor.putString(TOKEN_KEY, user.getToken());
            editor.putString(USER_CNNAME_KEY, user.getCnname());
            editor.putBoolean(HAS_LOGIN_KEY, true);
            editor.putString(DESKEY_KEY, deskey);
            editor.apply();
        }
    }

    /**
     * Builds a fresh User from the stored strings, each defaulting to empty; the deskey is not
     * part of the User and is read through getDesKey.
     */
    public User getUser() {
        SharedPreferences pref = getPreferences();
        if (pref == null) {
            return null;
        }

        if (!pref.getBoolean(HAS_LOGIN_KEY, false)) {
            return null;
        }

        User user = new User();
        user.setUserid(pref.getString(USER_ID_KEY, ""));
        user.setUsername(pref.getString(USER_NAME_KEY, ""));
        user.setHeadurl(pref.getString(HEADURL_KEY, ""));
        user.setToken(pref.getString(TOKEN_KEY, ""));
        user.setCnname(pref.getString(USER_CNNAME_KEY, ""));

        return user;
    }

    public boolean isLoggedIn() {
        SharedPreferences pref = getPreferences();
        if (pref == null) {
            return false;
        }

        return pref.getBoolean(HAS_LOGIN_KEY, false);
    }

    /**
     * User id, name, head url, cnname and deskey survive; only the token is blanked and the login
     * flag set false.
     */
    public void logout() {
        SharedPreferences pref = getPreferences();
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(TOKEN_KEY, "");
            editor.putBoolean(HAS_LOGIN_KEY, false);
            editor.apply();
        }
    }

    public String getToken() {
        SharedPreferences pref = getPreferences();
        if (pref == null) {
            return "";
        }

        return pref.getString(TOKEN_KEY, "");
    }

    public String getUserId() {
        SharedPreferences pref = getPreferences();
        if (pref == null) {
            return "";
        }

        return pref.getString(USER_ID_KEY, "");
    }

    public String getDesKey() {
        SharedPreferences pref = getPreferences();
        if (pref == null) {
            return "";
        }

        return pref.getString(DESKEY_KEY, "");
    }

    /**
     * Returns null when no context was injected; every public method checks for that and falls
     * back to null, false or an empty string.
     */
    private SharedPreferences getPreferences() {
        if (context == null) {
            return null;
        }

        return context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }
}
