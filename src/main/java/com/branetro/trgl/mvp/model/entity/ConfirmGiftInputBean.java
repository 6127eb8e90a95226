/*
 * Request body that Gson writes under the keys "objids" and "type". objIds is one String, so
 * several ids have to be joined into one value before it is set.
 */
package com.branetro.trgl.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

public class ConfirmGiftInputBean {

    @SerializedName("objids")
    private String objIds;

    @SerializedName("type")
    private String type;

    public String getObjIds() {
        return objIds;
    }

    public void setObjIds(String objIds) {
        this.objIds = objIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
