package com.branetro.trgl.mvp.model.entity.main;

import com.blankj.utilcode.util.StringUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.google.gson.annotations.SerializedName;

public class ImgRepotOutputBean {

    @SerializedName("reportimgurl")
    private String reportImgUrl;

    public String getReportImgUrl() {
        return reportImgUrl;
    }

    public void setReportImgUrl(String reportImgUrl) {
        this.reportImgUrl = reportImgUrl;
    }

    /**
     * Unlike the article getters, null or empty is returned unchanged, so null stays null. Other
     * values without "http" go under the server's page root (UrlUtils.normalizeUrl).
     */
    public String getReportImgUrlShow() {
        if (StringUtils.isEmpty(reportImgUrl)) {
            return reportImgUrl;
        }
        return UrlUtils.normalizeUrl(reportImgUrl);
    }
}
