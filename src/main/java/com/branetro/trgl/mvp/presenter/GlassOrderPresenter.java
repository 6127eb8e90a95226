/*
 * Loads the glass order list page by page for its view, with the same paging rules and request
 * flow as the gift list. ON_CREATE loads the first page, and pageIndex and pageCount from each
 * response decide whether a later page is fetched. The request runs on io, the loading state is
 * shown and hidden on the main thread, and the request is disposed with the view's lifecycle; a
 * non-zero result code shows and logs the server's error message.
 */
package com.branetro.trgl.mvp.presenter;

import logging.core.Logger2;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.GlassOrderItemContract;
import com.branetro.trgl.mvp.model.entity.GlassOrderItemOutputBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GlassOrderPresenter extends BasePresenter<GlassOrderItemContract.Model, GlassOrderItemContract.View> {

    /**
     * Server-reported page index; set to 1 by refresh, and a later index is requested only when it
     * maps to a higher page.
     */
    private int pageIndex = 1;
    /**
     * 0 until the first response with page data; sent as the count of the next request.
     */
    private int pageCount = 0;
    @Inject
    RxErrorHandler rxErrorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;
    @Inject
    AuthStore userSession;

    @Inject
    public GlassOrderPresenter(GlassOrderItemContract.Model model, GlassOrderItemContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadOrders(true, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * refresh resets to index 0 and page 1. Otherwise, when pageCount(index) is at most pageIndex,
     * an empty list and the last-page message take the place of the request; for example,
     * pageIndex 3 with a requested page 3 stops here.
     */
    public void loadOrders(boolean refresh, int index) {
        if (refresh) {
            pageIndex = 1;
            index = 0;
        } else {
            int reqPageIndex = CryptoHttpUtils.pageCount(index);
            if (reqPageIndex <= pageIndex) {
                mRootView.showOrderItems(new ArrayList(), false);
                mRootView.showMessage("已经是最后一页");
                return;
            }
        }

        // The subscribeOn(io) nearest the source picks the request's thread; the second
        // subscribeOn only moves doOnSubscribe to the main thread, where the view's loading state
        // can be changed.
        mModel.getOrderItems(userSession.getDesKey(), userSession.getToken(), index, pageCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object data) {
                        handleOrderList((SecureResponse<GlassOrderItemOutputBean>)data);
                    }

                    public void handleOrderList(SecureResponse<GlassOrderItemOutputBean> response) {
                        // Code 0 is success: a null list becomes empty before it reaches the view,
                        // and the paging state changes only when the response carries a page.
                        if(response.getResultCode() == 0) {
                            List<GlassOrderItemOutputBean> lst = response.getList();
                            lst = (lst==null)?(new ArrayList<>()):lst;

                            Logger2.debug("成功：%d", lst.size());

                            mRootView.showOrderItems(lst, refresh);

                            Page page = response.getPage();
                            if(page != null) {
                                pageIndex = page.getIndex();
                                pageCount = page.getCount();
                            }
                        } else {
                            mRootView.showMessage(response.getErrorMessage());
                            Logger2.debug("失败：%s", response.getErrorMessage());
                        }
                    }
                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

}
