/*
 * Gson-mapped holder whose int fields are 0 until set, so a caller must set index to 1 for the
 * first page. Size can be set but not read, and count can be read from a reply with getCount and
 * set on the next request with setCount.
 */
package com.branetro.trgl.app.http;

import com.google.gson.annotations.SerializedName;

/**
 * Paging info, sent and received as a JSON string: index is the 1-based page, size the page size,
 * count the server's opaque count echoed back in the next request.
 */
public class Page {
    @SerializedName("index")
    private int index;
    @SerializedName("size")
    private int size;
    @SerializedName("count")
    private int count;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
