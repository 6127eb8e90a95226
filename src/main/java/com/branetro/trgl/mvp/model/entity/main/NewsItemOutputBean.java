/*
 * Holds one news or product card. The two ...Show getters turn the raw image and detail links into
 * loadable URLs and never return null, so a view can bind them directly.
 */
package com.branetro.trgl.mvp.model.entity.main;

import com.blankj.utilcode.util.StringUtils;
import com.branetro.trgl.app.utils.UrlUtils;

/**
 * A news or product item. ext1 holds the price as text; openWeb "1" opens the detail in an
 * outside browser.
 */
public class NewsItemOutputBean {

    private String title;
    private String desc;
    private String imageUrl;
    private String detailUrl;
    private String openWeb;
    private String ext1;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getOpenWeb() {
        return openWeb;
    }

    public String getExt1() {
        return ext1;
    }

    /**
     * Never null: empty gives "", a value without "http" is put under the mobile page root.
     */
    public String getImageUrlShow() {
        // Null and "" both return "" here. A card without an image therefore gets an empty string
        // rather than a bare link under the page root.
        if (StringUtils.isEmpty(imageUrl)) {
            return "";
        }
        return UrlUtils.normalizeUrl(imageUrl);
    }

    /**
     * Same rule as getImageUrlShow.
     */
    public String getDetailUrlShow() {
        if (StringUtils.isEmpty(detailUrl)) {
            return "";
        }
        return UrlUtils.normalizeUrl(detailUrl);
    }
}
