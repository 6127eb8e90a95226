/*
 * Request envelope that Gson serializes under the keys token, cv, obj and reserved. The payload in
 * obj is carried as a plain string, while reserved carries a Page object for paging. Accessors do
 * no validation.
 */
package com.branetro.trgl.app.http;

import com.google.gson.annotations.SerializedName;

public class RequestBase {
    @SerializedName("token")
    private String token;
    @SerializedName("cv")
    private String cv;
    @SerializedName("obj")
    private String obj;
    @SerializedName("reserved")
    private Page reserved;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCv() {
        return cv;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public Page getReserved() {
        return reserved;
    }

    public void setReserved(Page reserved) {
        this.reserved = reserved;
    }
}
