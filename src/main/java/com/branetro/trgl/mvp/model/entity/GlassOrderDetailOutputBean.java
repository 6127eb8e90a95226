/*
 * Read-only holder for one order's detail; it has no setters or constructor arguments, so its
 * fields are filled only reflectively, as a JSON mapper such as Gson does, and read through
 * getters.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * Order detail. status "0" means not paid yet.
 */
public class GlassOrderDetailOutputBean {

    private String id;
    private String orderNo;
    private String status;
    private String statusDictLabel;
    private String insuranceNo;
    /**
     * Primitive int, so a value that is never filled reads as 0.
     */
    private int quantity;
    /**
     * Boxed Double: getPremium() returns null when the value is absent, and unboxing that into a
     * double throws NullPointerException.
     */
    private Double premium;
    private String applicantName;
    private String applicantMobile;
    private String productName;
    private String productTupianUrl;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDictLabel() {
        return statusDictLabel;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public int getQuantity() {
        return quantity;
    }

    public Double getPremium() {
        return premium;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getApplicantMobile() {
        return applicantMobile;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTupianUrl() {
        return productTupianUrl;
    }
}
