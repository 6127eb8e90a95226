/*
 * Request body of two Strings that Gson writes under "phonetype" and "fundomain".
 */
package com.branetro.trgl.mvp.model.entity.main;

import com.google.gson.annotations.SerializedName;

public class MenuItemInfoInputBean {

    @SerializedName("phonetype")
    private String phoneType;
    @SerializedName("fundomain")
    private String funDomain;

    /**
     * Declared explicitly because the two-argument constructor removes Java's implicit no-argument
     * one. It leaves both fields null for the setters to fill.
     */
    public MenuItemInfoInputBean() {

    }

    public MenuItemInfoInputBean(String phoneType, String funDomain) {
        this.phoneType = phoneType;
        this.funDomain = funDomain;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getFunDomain() {
        return funDomain;
    }

    public void setFunDomain(String funDomain) {
        this.funDomain = funDomain;
    }
}
