/*
 * Carries the id of the order the server created for a purchase.
 */
package com.branetro.trgl.mvp.model.entity.glass;

/**
 * The order created by a purchase.
 */
public class PurchaseOutBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
