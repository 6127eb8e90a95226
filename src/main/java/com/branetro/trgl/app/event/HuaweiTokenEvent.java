/*
 * Holds a push token string as an event payload; HwPushReceiver posts one on the default EventBus
 * after saving the token.
 */
package com.branetro.trgl.app.event;

public class HuaweiTokenEvent {
    private String token;

    public HuaweiTokenEvent(String token) {
        this.token = token;
    }

    public HuaweiTokenEvent() {

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
