/*
 * Immutable pair of a key and a payload. Because data is untyped, each subscriber checks the key
 * and casts the payload itself.
 */
package com.branetro.trgl.app.event;

/**
 * Posted by MainPresenter with the data loaded for a key; subscribers pick their own key.
 */
public class DataResultEvent {
    private String key;
    private Object data;

    public DataResultEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
