package com.branetro.trgl.mvp.model.entity;

/**
 * Real-name state of the user; the has... flags are "1" for yes.
 */
public class RealNameStatusOutputBean {

    /**
     * A flag missing from the reply stays null, and null does not equal "1".
     */
    private String hasIdNumber;
    private String hasPhoneNo;
    private String phoneNo;
    /**
     * Holds a user's real-name verification state as read from the server: two yes/no flags kept
     * as text, plus the phone number, name and ID number they refer to.
     */
    private String realName;
    private String idNumber;

    public String getHasIdNumber() {
        return hasIdNumber;
    }

    public String getHasPhoneNo() {
        return hasPhoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
