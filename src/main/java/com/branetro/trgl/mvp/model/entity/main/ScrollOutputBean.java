/*
 * Holds one banner slide: its picture, what a tap does (type and value), a title, a share flag and
 * a usertoken field. Only the picture link is normalized for display.
 */
package com.branetro.trgl.mvp.model.entity.main;

import com.blankj.utilcode.util.StringUtils;
import com.branetro.trgl.app.utils.UrlUtils;

/**
 * A banner item. type is "url", "service" or "product"; value is the URL or code.
 */
public class ScrollOutputBean {

    private String imageurl;
    private String type;
    private String value;
    private String usertoken;
    private String title;
    private String canShare;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public String getTitle() {
        return title;
    }

    public String getCanShare() {
        return canShare;
    }

    /**
     * Never null: empty gives "", a value without "http" is put under the mobile page root.
     */
    public String getImageurlShow() {
        // An empty or missing imageurl yields "" instead of going to normalizeUrl, so a slide
        // without a picture never gets a URL under the page root.
        if (StringUtils.isEmpty(imageurl)) {
            return "";
        }
        return UrlUtils.normalizeUrl(imageurl);
    }
}
