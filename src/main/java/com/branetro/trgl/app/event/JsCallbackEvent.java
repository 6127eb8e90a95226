/*
 * Holds a login's user id and token with no getters, so the values leave only through Gson
 * serialization under the annotated names.
 */
package com.branetro.trgl.app.event;

import com.google.gson.annotations.SerializedName;

/**
 * Posted after a login. WebActivity hands it to the page as JSON through window.onAppLoginOK, so the
 * keys "userid" and "token" are part of the page contract.
 */
public class JsCallbackEvent {
    @SerializedName("userid")
    private String userId;
    @SerializedName("token")
    private String token;

    public JsCallbackEvent(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
