/*
 * Holds the account fields the server returns after login, register or WeChat bind. Setters exist
 * for the id, name, avatar, token and display-name fields, but not for needbinding or unionid.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * Account data returned by login, register and WeChat bind; AuthStore keeps part of it.
 */
public class User {

    private String userid;
    private String username;
    private String headurl;
    private String token;
    private String cnname;
    /**
     * 0 when the WeChat account is bound to a system account; otherwise unionid names it for the bind screen.
     */
    private int needbinding;
    /**
     * Read only when needbinding is not 0. An int field left unset stays 0, and 0 reads as bound.
     */
    private String unionid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public int getNeedbinding() {
        return needbinding;
    }

    public String getUnionid() {
        return unionid;
    }
}
