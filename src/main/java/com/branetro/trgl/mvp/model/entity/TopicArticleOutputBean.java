/*
 * Groups a topic's title and note with its list of articles as one read-only reply item.
 */
package com.branetro.trgl.mvp.model.entity;

import java.util.List;

/**
 * A topic with its articles.
 */
public class TopicArticleOutputBean {

    private String title;
    private String note;
    /**
     * Nothing in this class sets it, so it stays null unless the reply fills it.
     */
    private List<ArticleOutputBean> articles;

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public List<ArticleOutputBean> getArticles() {
        return articles;
    }
}
