/*
 * Request body of three Strings sent by Gson under keys identical to the field names, so the
 * annotations only keep the keys fixed if the fields are renamed. No constructor sets them; each
 * must be filled through its setter and stays null otherwise.
 */
package com.branetro.trgl.mvp.model.entity.main;

import com.google.gson.annotations.SerializedName;

public class MsgPushInBean {

    /**
     *  推送注册的clientId
     */
    @SerializedName("jgclientid")
    private String jgclientid;
    /**
     *  设备id
     */
    @SerializedName("maindeviceid")
    private String maindeviceid;
    /**
     *  推送设备类型
     */
    @SerializedName("pushdevicetype")
    private String pushdevicetype;


    public String getJgclientid() {
        return jgclientid;
    }

    public void setJgclientid(String jgclientid) {
        this.jgclientid = jgclientid;
    }

    public String getMaindeviceid() {
        return maindeviceid;
    }

    public void setMaindeviceid(String maindeviceid) {
        this.maindeviceid = maindeviceid;
    }

    public String getPushdevicetype() {
        return pushdevicetype;
    }

    public void setPushdevicetype(String pushdevicetype) {
        this.pushdevicetype = pushdevicetype;
    }
}
