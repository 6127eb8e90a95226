/*
 * Pairs a topic page view with a model that pages a topic's articles by category and token,
 * without a desKey. The view gets the topic name and description apart from the articles, which
 * arrive as MultiArticle items rather than TopicArticleOutputBean.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.TopicArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.regular.MultiArticle;

import io.reactivex.Observable;

import java.util.List;

public interface TopicContract {

    interface View extends IView {

        void showTopicInfo(String topicName, String topicDesc);

        void showArticles(List<MultiArticle> articles, boolean isRefresh);

        Activity getActivity();
    }

    interface Model extends IModel {

        Observable<SecureResponse<TopicArticleOutputBean>> getTopicArticles(String category, String token, int start, int count);
    }
}
