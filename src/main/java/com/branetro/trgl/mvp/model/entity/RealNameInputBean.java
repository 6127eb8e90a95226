/*
 * Write-only request body for real-name and registration calls, built field by field through
 * setters, with no constructor arguments or getters.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * Real-name and register request. Unset fields stay null and are left out of the JSON.
 */
public class RealNameInputBean {

    private String phoneNo;
    private String smsCode;
    private String name;
    private String idNumber;
    private String password;
    /**
     * 推荐人
     */
    private String upUserId;
    private String src;
    private String srcId;
    /**
     * osName and desKey are camel-cased here but all-lowercase in LoginInputBean; under default
     * field naming the two requests send different keys for similar values, so renaming needs
     * care.
     */
    private String osName;
    private String desKey;
    private String jgclientid;
    private String pushdevicetype;
    /**
     * maindeviceid and deviceId are separate fields with separate setters; setting one does not
     * fill the other.
     */
    private String maindeviceid;
    private String deviceId;

    /**
     * The setters do no validation: empty or malformed phone numbers, ID numbers or codes are
     * passed through unchanged.
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUpUserId(String upUserId) {
        this.upUserId = upUserId;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setDesKey(String desKey) {
        this.desKey = desKey;
    }

    public void setJgclientid(String jgclientid) {
        this.jgclientid = jgclientid;
    }

    public void setPushdevicetype(String pushdevicetype) {
        this.pushdevicetype = pushdevicetype;
    }

    public void setMaindeviceid(String maindeviceid) {
        this.maindeviceid = maindeviceid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
