// Stand-in for Vivo push (com.vivo.push): UPSNotificationMessage, only the members this app calls.
package com.vivo.push.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A Vivo notification; params are the custom key/value pairs sent with it.
 */
public class UPSNotificationMessage implements Serializable {
    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{params=" + params + "}";
    }
}
