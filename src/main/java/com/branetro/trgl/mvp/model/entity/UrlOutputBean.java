/*
 * Carries a single URL sent back by the server, read-only.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * URL resolved by the server, e.g. from a scanned QR text.
 */
public class UrlOutputBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
