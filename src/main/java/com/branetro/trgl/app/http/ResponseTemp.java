/*
 * Holds the reply as generic maps, so an object of any shape can be stored. It has only setters,
 * so code fills mapData or mapList and nothing here reads them back.
 */
package com.branetro.trgl.app.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Untyped reply used while decrypting: "obj" is moved to "data" or "list", the keys SecureResponse
 * reads.
 */
public class ResponseTemp extends ResponseBase {
    @SerializedName("data")
    private Map<String, Object> mapData;
    @SerializedName("list")
    private List<Map<String, Object>> mapList;

    public void setMapData(Map<String, Object> mapData) {
        this.mapData = mapData;
    }

    public void setMapList(List<Map<String, Object>> mapList) {
        this.mapList = mapList;
    }
}
