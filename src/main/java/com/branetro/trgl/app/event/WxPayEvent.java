/*
 * Immutable pair of strings set once in the constructor: the payment result code and the extra
 * data returned with it.
 */
package com.branetro.trgl.app.event;

/**
 * Result of a WeChat payment. Code "0" means paid; ext is the extData given with the pay request.
 */
public class WxPayEvent {
    private String code;
    private String ext;

    public WxPayEvent(String code, String ext) {
        this.code = code;
        this.ext = ext;
    }

    public String getCode() {
        return code;
    }

    public String getExt() {
        return ext;
    }
}
