/*
 * Mutable body that only Gson reads, with one setter per field; callers set just the fields a
 * given request needs.
 */
package com.branetro.trgl.app.http;

import com.google.gson.annotations.SerializedName;

/**
 * Generic request body (the encrypted "obj"). Unset fields stay null and are left out of the JSON.
 */
public class CommonRequest {
    @SerializedName("id")
    private String id;
    /**
     * The page JSON string goes out under "reserved", like GiftInputBean's.
     */
    @SerializedName("reserved")
    private String page;
    @SerializedName("username")
    private String username;

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
