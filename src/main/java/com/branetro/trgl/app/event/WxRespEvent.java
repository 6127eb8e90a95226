/*
 * Immutable pair of strings set once in the constructor and read through its two getters.
 */
package com.branetro.trgl.app.event;

/**
 * Result of a WeChat auth request: the auth code and the state sent with the request.
 */
public class WxRespEvent {
    private String code;
    private String state;

    public WxRespEvent(String code, String state) {
        this.code = code;
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }
}
