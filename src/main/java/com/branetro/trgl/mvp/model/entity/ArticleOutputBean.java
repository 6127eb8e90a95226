/*
 * Holds one article record read from JSON: Gson fills each annotated field from the key named in
 * its annotation, while category is transient, so Gson skips it and it holds only what setCategory
 * stores. The plain getters return the stored values unchanged. The three Show getters turn
 * listImage, webUrl and videoUrl into displayable addresses: they return "" for null or empty
 * input and otherwise pass the value to UrlUtils.normalizeUrl.
 */
package com.branetro.trgl.mvp.model.entity;

import com.blankj.utilcode.util.StringUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.google.gson.annotations.SerializedName;

public class ArticleOutputBean {

    @SerializedName("objid")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("note")
    private String note;
    /**
     * Kept as the String from the response; no date parsing or formatting happens in this class.
     */
    @SerializedName("publishtime")
    private String publishTime;
    /**
     * A String rather than a number, so the value reaches the caller exactly as the server sent
     * it, and any parsing is left to the caller.
     */
    @SerializedName("lowprice")
    private String lowPrice;
    @SerializedName("listimage")
    private String listImage;
    @SerializedName("videourl")
    private String videoUrl;
    @SerializedName("weburl")
    private String webUrl;
    /**
     * showType, textPos, showShare and useToken are primitive ints, so a missing key leaves 0, and
     * callers cannot tell an absent value from an explicit 0.
     */
    @SerializedName("showtype")
    private int showType;
    @SerializedName("textpos")
    private int textPos;
    //分类名
    private transient String category;
    /**
     * 是否显示分享按钮
     */
    @SerializedName("showshare")
    private int showShare;
    /**
     * 是否需要使用令牌
     */
    @SerializedName("usetoken")
    private int useToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    /**
     * Stored value, which may be relative, empty or null; getListImageShow gives the full address.
     */
    public String getListImage() {
        return listImage;
    }

    /**
     * Never returns null: null or empty gives "". Values starting with "http" (which also covers
     * "https") are returned as they are. Any other value goes under the server's page root
     * (UrlUtils.normalizeUrl), so "a.jpg" becomes base + "/i/m/a.jpg".
     */
    public String getListImageShow() {
        // StringUtils.isEmpty treats null and "" alike, so normalizeUrl is never handed null from
        // here.
        if (StringUtils.isEmpty(listImage)) {
            return "";
        }
        return UrlUtils.normalizeUrl(listImage);
    }

    /**
     * Same rule as getListImageShow: empty gives "", and a value without "http" goes under the
     * same page root.
     */
    public String getWebUrlShow() {
        if (StringUtils.isEmpty(webUrl)) {
            return "";
        }
        return UrlUtils.normalizeUrl(webUrl);
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Same empty and "http" rule as getListImageShow, under the same page root.
     */
    public String getVideoUrlShow() {
        if (StringUtils.isEmpty(videoUrl)) {
            return "";
        }
        return UrlUtils.normalizeUrl(videoUrl);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Stored value; getWebUrlShow applies the empty and "http" handling.
     */
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getTextPos() {
        return textPos;
    }

    public void setTextPos(int textPos) {
        this.textPos = textPos;
    }

    /**
     * Never filled from JSON because the field is transient, so this returns null until
     * setCategory is called.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getShowShare() {
        return showShare;
    }

    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    public int getUseToken() {
        return useToken;
    }

    public void setUseToken(int useToken) {
        this.useToken = useToken;
    }
}
