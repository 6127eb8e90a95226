/*
 * Loads a paged news list for the category the view reports. The first page is loaded on ON_CREATE
 * and again on pull-to-refresh. A load-more first compares CryptoHttpUtils.pageCount of the loaded
 * item count with the last page index, and it stops with a last-page message when nothing further
 * remains. Each successful response updates pageIndex and pageCount from its Page, and the next
 * request uses those values.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.NewsContract;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class NewsListPresenter extends BasePresenter<NewsContract.Model, NewsContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * pageIndex is the page of the last response, 1 before any; pageCount comes from the last Page
     * and is sent with each request, starting at 0.
     */
    private int pageIndex = 1;
    private int pageCount = 0;

    @Inject
    public NewsListPresenter(NewsContract.Model model, NewsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads the first page as soon as the owner is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestNews(true, 0);
    }

    /**
     * index is the number of items loaded so far. A refresh sends index 0 and resets pageIndex to
     * 1.
     */
    public void requestNews(boolean pullToRefresh, int index) {
        // A refresh ignores the index it was given and requests from item 0.
        if (pullToRefresh) {
            this.pageIndex = 1;
            index = 0;
        } else {
            // E.g. if pageCount(index) gives 3 while pageIndex is 3, no request is sent; the
            // result must exceed pageIndex for loading to continue.
            int nextPage = CryptoHttpUtils.pageCount(index);
            //总页数不大于当前最新页，则说明无更多数据
            if (nextPage <= this.pageIndex) {
                // An empty list with the refresh flag false is shown before the message, so the
                // view still gets a result for this load-more without a request.
                mRootView.showNewsList(new ArrayList(), false);
                mRootView.showMessage("已经是最后一页");
                return;
            }
        }

        // The trailing subscribeOn(mainThread) covers only doOnSubscribe, so loading is shown on
        // the main thread while the fetch is subscribed on io.
        mModel.getNewsList(mRootView.getCategory(), index, pageCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<NewsItemOutputBean>>(errorHandler) {
                               @Override
                               public void onNext(SecureResponse<NewsItemOutputBean> response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(SecureResponse<NewsItemOutputBean> response) {
                                   if (response.getResultCode() == 0) {
                                       Timber.i("成功：%d", response.getList() == null ? 0 : response.getList().size());
                                       List<NewsItemOutputBean> dataList = response.getList();
                                       // A null list becomes an empty one, so the view always gets
                                       // a list; the refresh flag is passed through unchanged.
                                       if (dataList == null) dataList = new ArrayList<>();
                                       mRootView.showNewsList(dataList, pullToRefresh);
                                       Page page = response.getPage();
                                       // Without a Page the counters keep their previous values
                                       // for the next load-more.
                                       if (page != null) {
                                           NewsListPresenter.this.pageIndex = page.getIndex();
                                           NewsListPresenter.this.pageCount = page.getCount();
                                       }
                                   } else {
                                       // Non-zero result codes are only logged; the view is not
                                       // told.
                                       Timber.i("失败：%s", response.getErrorMessage());
                                   }
                               }
                           }
                );
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first; then the injected helpers are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
