/*
 * Request body of five values that Gson writes under the keys shown: two numeric ids and three
 * contact Strings. The ids are boxed Longs, so they stay null until set instead of defaulting to 0
 * as a primitive long would.
 */
package com.branetro.trgl.mvp.model.entity.glass;

import com.google.gson.annotations.SerializedName;

public class PurchaseInputBean {


    /**
     * Here the field names match the JSON keys exactly, so the annotations keep the keys fixed
     * even if the fields are renamed.
     */
    @SerializedName("productid")
    private Long productid;
    @SerializedName("planid")
    private Long planid;
    /**
     * 车牌号码
     */
    @SerializedName("carnumber")
    private String carnumber;
    /**
     * 联系人
     */
    @SerializedName("applicantname")
    private String applicantname;
    /**
     * 联系电话
     */
    @SerializedName("applicantmobile")
    private String applicantmobile;


    public Long getProductid() {
        return productid;
    }

    public void setProductid(Long productid) {
        this.productid = productid;
    }

    public Long getPlanid() {
        return planid;
    }

    public void setPlanid(Long planid) {
        this.planid = planid;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getApplicantname() {
        return applicantname;
    }

    public void setApplicantname(String applicantname) {
        this.applicantname = applicantname;
    }

    public String getApplicantmobile() {
        return applicantmobile;
    }

    public void setApplicantmobile(String applicantmobile) {
        this.applicantmobile = applicantmobile;
    }
}
