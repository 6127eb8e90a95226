/*
 * T is fixed by the type the caller parses into. Callers test data and list for null to see which
 * shape arrived, and setList lets code replace the parsed list.
 */
package com.branetro.trgl.app.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Typed reply. CryptoHttpUtils.decryptBody moves an object "obj" to "data" and an array "obj" to
 * "list" (see ResponseTemp), so exactly one of them is set, or neither.
 */
public class SecureResponse<T> extends ResponseBase {
    @SerializedName("data")
    private T data;
    @SerializedName("list")
    private List<T> list;

    public T getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
