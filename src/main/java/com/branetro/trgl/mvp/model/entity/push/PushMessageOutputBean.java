/*
 * Holds one push-history entry: its date as text from the server, the message text and a web link.
 */
package com.branetro.trgl.mvp.model.entity.push;

/**
 * A push message in the history list.
 */
public class PushMessageOutputBean {

    private String createDate;
    private String message;
    private String webUrl;

    public String getCreateDate() {
        return createDate;
    }

    public String getMessage() {
        return message;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
