/*
 * Write-only request body of username, new password and SMS code, set through setters and read
 * only by reflective serialization, since it has no getters.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * Password change and reset request.
 */
public class ModifyPasswordInputBean {

    private String username;
    private String password;
    private String smsCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
