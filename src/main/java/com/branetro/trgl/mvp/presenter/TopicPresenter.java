/*
 * Loads a topic's articles page by page and sends them to the view. requestArticles either starts
 * over or, when loading more, compares a value derived from the caller's index with pageIndex and
 * stops early with a message. Otherwise the request runs on the IO scheduler with a loading
 * indicator, and the result is handled on the main thread. A success converts each
 * ArticleOutputBean into a MultiArticle, shows the topic title and note only on refresh, and
 * copies the response Page into pageIndex and pageCount, which later calls depend on.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.TopicContract;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.TopicArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.regular.MultiArticle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.di.scope.ActivityScope
public class TopicPresenter extends BasePresenter<TopicContract.Model, TopicContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    @Inject
    com.jess.arms.integration.AppManager appManager;
    @Inject
    AuthStore userSession;

    /**
     * The index last reported by a response's Page. It is reset to 1 on refresh and checked before
     * each load-more.
     */
    private int pageIndex = 1;
    /**
     * The count from the last response's Page, sent with every request. It stays 0 until a
     * response carries a Page and is not reset by refresh.
     */
    private int pageCount = 0;

    @Inject
    public TopicPresenter(TopicContract.Model model, TopicContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * index is the caller's paging value. refresh overrides it with 0 and also decides whether
     * topic info is shown and how showArticles is told to treat the list.
     */
    public void requestArticles(String topicId, final boolean refresh, int index){
        // Starting over sets pageIndex to 1 and sends index 0, while pageCount keeps whatever the
        // last response set.
        if(refresh) {
            pageIndex = 1;
            index = 0;
        }else{
            // Nothing more to load once the current page has reached the last one
            if (CryptoHttpUtils.pageCount(index) <= pageIndex){
                // Gives the view an empty list with refresh false and a fixed message, then
                // returns without sending any request.
                mRootView.showArticles(new ArrayList<MultiArticle>(),false);
                mRootView.showMessage("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u9875");
                return;
            }
        }
        // The token is read from userSession when the chain is built. doOnSubscribe shows loading
        // as soon as the chain is subscribed, and doFinally hides it after success, error or
        // disposal. bindToLifecycle disposes the request with the view.
        mModel.getTopicArticles(topicId,userSession.getToken(),index, pageCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {showLoading(disposable);})
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<TopicArticleOutputBean>>(errorHandler) {
                    @Override
                    public void onNext(SecureResponse<TopicArticleOutputBean> ret) {
                        // Result code 0 is the only success path. Any other code shows a fixed
                        // error message and leaves the list, pageIndex and pageCount unchanged.
                        if(ret.getResultCode() ==  0) {
                            TopicArticleOutputBean data = ret.getData();
                            // With no data there is no list update and no paging update. Only a
                            // fixed message is shown.
                            if (data == null) {
                                mRootView.showMessage("\u672a\u80fd\u83b7\u53d6\u6570\u636e");
                                return;
                            }
                            // Title and note are pushed only when starting over, so loading more
                            // never replaces the header.
                            if(refresh) {
                                String title = data.getTitle();
                                String note = data.getNote();
                                mRootView.showTopicInfo(title, note);
                            }

                            List<ArticleOutputBean> list = data.getArticles();
                            List<MultiArticle> entities = new ArrayList();
                            // A null article list becomes an empty list, so showArticles is still
                            // called and the Page values below are still applied.
                            if (list != null) {
                                for (ArticleOutputBean item : list) {
                                    entities.add(new MultiArticle(item));
                                }
                            }
                            mRootView.showArticles(entities,refresh);
                            Page page = ret.getPage();
                            // Without a Page, the previous pageIndex and pageCount stay. For
                            // example, Page index 2 and count 5 make the next request send
                            // pageCount 5 and the next load-more check compare against 2.
                            if (page != null) {
                                pageIndex = page.getIndex();
                                pageCount = page.getCount();
                            }
                        }else{
                            mRootView.showMessage("\u52a0\u8f7d\u6587\u7ae0\u51fa\u9519\uff0c\u8bf7\u4e0b\u62c9\u91cd\u8bd5\uff01");
                        }
                    }
                });
    }

    /**
     * Fits the doOnSubscribe lambda, whose Consumer type may throw checked exceptions.
     */
    private void showLoading(Disposable d) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        // Called from doFinally, so it runs once per request however the request ends.
        mRootView.hideLoading();
    }

}
