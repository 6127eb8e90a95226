/*
 * Read-only holder for one order-list row, filled reflectively since it has no setters. It repeats
 * the detail bean's status, insurance number, quantity and premium, and adds a car number, a
 * creation date and a start/end period.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * One row of the order list.
 */
public class GlassOrderItemOutputBean {

    private String id;
    private String productName;
    /**
     * 产品图片
     */
    private String productTupianUrl;
    private String carNumber;
    /**
     * Dates are kept as the strings received; nothing here parses or checks their format.
     */
    private String createDate;
    private String status;
    private String statusDictLabel;
    private String startTime;
    private String endTime;
    private String insuranceNo;
    /**
     * quantity defaults to 0 and premium to null when never filled, so check premium for null
     * before unboxing it.
     */
    private int quantity;
    private Double premium;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTupianUrl() {
        return productTupianUrl;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDictLabel() {
        return statusDictLabel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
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
}
