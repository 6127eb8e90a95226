/*
 * Request body of six String parameters that Gson writes under lowercase keys. Times, status and
 * paging values all travel as text, so any formatting is up to the caller, and fields left unset
 * stay null.
 */
package com.branetro.trgl.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class GiftInputBean {

    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("policyno")
    private String policyNo;
    @SerializedName("givestatus")
    private String giveStatus;
    @SerializedName("desttype")
    private String destType;
    /**
     * The page value is sent under the key "reserved", not "page"; changing the annotation changes
     * what the server receives.
     */
    @SerializedName("reserved")
    private String page;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getGiveStatus() {
        return giveStatus;
    }

    public void setGiveStatus(String giveStatus) {
        this.giveStatus = giveStatus;
    }

    public String getDestType() {
        return destType;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
