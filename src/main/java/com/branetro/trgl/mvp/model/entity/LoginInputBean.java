/*
 * Write-only request body: fields are set through the constructors or setters and have no getters,
 * so only reflective serialization reads them.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * Login and WeChat login/bind request. Unset fields stay null and are left out of the JSON.
 */
public class LoginInputBean {

    private String username;
    private String password;
    /**
     * With default field naming, the keys are the field names as written (osname, deskey), unlike
     * osName and desKey in RealNameInputBean; renaming a field changes the key sent.
     */
    private String osname;
    /**
     * The DES key the server must use for this user from now on (AppUtils.getDeviceId()).
     */
    private String deskey;
    private String jgclientid;
    private String pushdevicetype;
    private String maindeviceid;
    /**
     * WeChat auth code
     */
    private String code;
    private String unionId;

    /**
     * Leaves every field null; callers set only the fields their flow needs, so a WeChat request
     * can carry code without a username.
     */
    public LoginInputBean() {
    }

    /**
     * Shortcut for password login; the remaining fields stay null until their setters run.
     */
    public LoginInputBean(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOsname(String osname) {
        this.osname = osname;
    }

    public void setDeskey(String deskey) {
        this.deskey = deskey;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
