/*
 * Pairs a news list view with a model that pages news by category. The view supplies its own
 * category through getCategory and receives each list with an isRefresh flag, while the model
 * emits a SecureResponse of news items.
 */
package com.branetro.trgl.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;

import io.reactivex.Observable;

import java.util.List;

public interface NewsContract {

    interface View extends IView {

        String getCategory();

        void showNewsList(List<NewsItemOutputBean> news, boolean isRefresh);
    }

    interface Model extends IModel {

        /**
         * Takes no DES key or token, only category and paging.
         */
        Observable<SecureResponse<NewsItemOutputBean>> getNewsList(String category, int start, int count);
    }
}
