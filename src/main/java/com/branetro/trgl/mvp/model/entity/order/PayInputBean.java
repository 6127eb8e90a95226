/*
 * Request body for paying an order: the order id and a pay-method code. It has setters only and no
 * getters.
 */
package com.branetro.trgl.mvp.model.entity.order;

/**
 * Pay request for an order; payWay "0" is WeChat pay.
 */
public class PayInputBean {

    private String id;
    private String payWay;

    public void setId(String id) {
        this.id = id;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
