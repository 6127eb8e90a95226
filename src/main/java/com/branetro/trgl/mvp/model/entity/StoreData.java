/*
 * Pairs a stored value with the time it was stored in milliseconds, so each entry carries its own
 * timestamp.
 */
package com.branetro.trgl.mvp.model.entity;

/**
 * DataStore entry: the value and when it was stored (ms).
 */
public class StoreData {

    private long version;
    /**
     * Typed as Object, so a reader must cast it back to the type that was stored.
     */
    private Object data;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
