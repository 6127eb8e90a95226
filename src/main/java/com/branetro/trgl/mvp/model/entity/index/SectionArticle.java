/*
 * Row model for a sectioned list built on SectionEntity. A header row carries a title plus the
 * groupId, showTips and tips values that mirror the same-named fields of CategoricalArticle. An
 * item row wraps one ArticleOutputBean.
 */
package com.branetro.trgl.mvp.model.entity.index;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;

public class SectionArticle extends SectionEntity<ArticleOutputBean> {

    private String showTips;
    private String tips;
    private String groupId;

    /**
     * groupId comes before header in the parameter list. Both are Strings, so swapping them at a
     * call site still compiles but shows the id as the title.
     */
    public SectionArticle(boolean isHeader, String groupId, String header, String showTips, String tips) {
        super(isHeader, header);
        this.showTips = showTips;
        this.tips = tips;
        this.groupId = groupId;
    }

    /**
     * Item rows leave showTips, tips and groupId null, so read those values only from header rows.
     */
    public SectionArticle(ArticleOutputBean article) {
        super(article);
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
