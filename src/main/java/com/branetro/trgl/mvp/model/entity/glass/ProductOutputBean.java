/*
 * Holds the product page URL to open, plus the productid and planid that a purchase form posts
 * back unchanged.
 */
package com.branetro.trgl.mvp.model.entity.glass;

/**
 * Product page to show, with the ids the purchase form sends back.
 */
public class ProductOutputBean {

    private String url;
    private String productid;
    private String planid;

    public String getUrl() {
        return url;
    }

    public String getProductid() {
        return productid;
    }

    public String getPlanid() {
        return planid;
    }
}
