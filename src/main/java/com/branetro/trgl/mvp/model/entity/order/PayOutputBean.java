/*
 * Carries the server's pay data as one JSON string, which the caller must parse into the WeChat
 * pay request fields.
 */
package com.branetro.trgl.mvp.model.entity.order;

/**
 * payData is a JSON string holding the WeChat pay request: appid, partnerid, prepayid, noncestr,
 * timestamp, package, sign.
 */
public class PayOutputBean {

    private String payData;

    public String getPayData() {
        return payData;
    }
}
