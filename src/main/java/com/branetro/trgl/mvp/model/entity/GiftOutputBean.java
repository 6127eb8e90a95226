/*
 * Holds one record read from JSON by Gson, with each field filled from the key named in its
 * annotation. Apart from giveMoney, every field is a String, including the flag isTackOut and the
 * status giveStatus, so callers compare them as text. createDate and tackOutTime are kept
 * unparsed.
 */
package com.branetro.trgl.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class GiftOutputBean {

    @SerializedName("objid")
    private String id;
    @SerializedName("desttype")
    private String destType;
    /**
     * 可领取金额
     */
    @SerializedName("givemoney")
    private Double giveMoney;
    /**
     * policyNo, destType and giveStatus use the same keys and String type as the matching fields
     * of GiftInputBean.
     */
    @SerializedName("policyno")
    private String policyNo;
    /**
     * 是否可以领取
     */
    @SerializedName("istackout")
    private String isTackOut;
    /**
     * 领取时间
     */
    @SerializedName("tackouttime")
    private String tackOutTime;
    /**
     * 领取状态
     */
    @SerializedName("givestatus")
    private String giveStatus;
    /**
     * 类型
     */
    @SerializedName("type")
    private String type;
    /**
     * 提示文字
     */
    @SerializedName("typelable")
    private String typeLable;
    @SerializedName("createdate")
    private String createDate;
    /**
     * 保险公司名字
     */
    @SerializedName("insurancecompany")
    private String insuranceCompany;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDestType() {
        return destType;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    /**
     * A boxed Double, so it is null when the key is missing; unboxing it into a double without a
     * null check throws NullPointerException.
     */
    public Double getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(Double giveMoney) {
        this.giveMoney = giveMoney;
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

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    /**
     * Returned as the String from the response; this class defines no mapping from it to a
     * boolean.
     */
    public String getIsTackOut() {
        return isTackOut;
    }

    public void setIsTackOut(String isTackOut) {
        this.isTackOut = isTackOut;
    }

    public String getTackOutTime() {
        return tackOutTime;
    }

    public void setTackOutTime(String tackOutTime) {
        this.tackOutTime = tackOutTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getter keeps the field's spelling, so renaming it also changes the bean property name
     * that callers use.
     */
    public String getTypeLable() {
        return typeLable;
    }

    public void setTypeLable(String typeLable) {
        this.typeLable = typeLable;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
