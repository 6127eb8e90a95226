/*
 * Holds one titled group of articles read from JSON. The list arrives under the key "data" and
 * groupId under "groupid". name and tips have no annotation, so they are read under their own
 * field names. showTips is a String flag rather than a boolean, so callers test its text.
 */
package com.branetro.trgl.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoricalArticle {

    private String name;
    /**
     * 真实的数据
     */
    @SerializedName("data")
    private List<ArticleOutputBean> list;
    /**
     * 是否显示辅助栏
     */
    @SerializedName("showtips")
    private String showTips;
    /**
     * 辅助栏显示的文字
     */
    private String tips;
    @SerializedName("groupid")
    private String groupId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null when the response has no "data" key; this class does not replace it with an empty list.
     */
    public List<ArticleOutputBean> getList() {
        return list;
    }

    public void setList(List<ArticleOutputBean> list) {
        this.list = list;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
