/*
 * Drives the gift list screen: loads pages of gifts through the model with the session's key and
 * token, and claims pending gifts with one confirm request. The first page loads on ON_CREATE;
 * later calls pass refresh=false with an item index, and pageIndex and pageCount, updated from
 * each successful response, decide whether another page is requested. Both requests run on the io
 * scheduler, show and hide the view's loading state on the main thread, and are disposed with the
 * view's lifecycle. Errors go to rxErrorHandler, while non-zero result codes become messages.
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
import com.branetro.trgl.mvp.contract.GiftContract;
import com.branetro.trgl.mvp.model.entity.ConfirmGiftOutputBean;
import com.branetro.trgl.mvp.model.entity.GiftOutputBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GiftListPresenter extends BasePresenter<GiftContract.Model, GiftContract.View> {

    /**
     * Last page index the server reported; reset to 1 on refresh.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last response with page data, sent as the count of the next getGiftList;
     * stays 0 until such a response arrives.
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
    public GiftListPresenter(GiftContract.Model model, GiftContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadGifts(true, 0);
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
     * refresh forces index 0 and pageIndex 1. Otherwise CryptoHttpUtils.pageCount turns the index
     * into a page number, and when that number isn't greater than pageIndex the view gets an empty
     * non-refresh list plus the last-page message and no request is made; for example, with
     * pageIndex 2, an index that maps to 2 stops here and one that maps to 3 loads.
     */
    public void loadGifts(boolean refresh, int index) {
        if (refresh) {
            pageIndex = 1;
            index = 0;
        } else {
            int reqPageIndex = CryptoHttpUtils.pageCount(index);
            if (reqPageIndex <= pageIndex) {
                mRootView.showGiftList(new ArrayList(), false);
                mRootView.showMessage("已经是最后一页");
                return;
            }
        }

        // The first subscribeOn puts the network call on io, and the later subscribeOn(mainThread)
        // makes doOnSubscribe run on the main thread so showLoading can touch the view; doFinally
        // hides the loading state after success, error or disposal.
        mModel.getGiftList(userSession.getDesKey(), userSession.getToken(), index, pageCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showListLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideListLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object data) {
                        handleGiftList((SecureResponse<GiftOutputBean>)data);
                    }

                    public void handleGiftList(SecureResponse<GiftOutputBean> response) {
                        // Only result code 0 counts as success: a null list reaches the view as
                        // empty, together with the refresh flag. Page data is recorded only when
                        // present, so a response without it leaves the paging state unchanged.
                        if(response.getResultCode() == 0) {
                            List<GiftOutputBean> lst = response.getList();
                            lst = (lst==null)?(new ArrayList<>()):lst;

                            Logger2.debug("成功：%d", lst.size());

                            mRootView.showGiftList(lst, refresh);

                            Page page = response.getPage();
                            if(page != null) {
                                pageIndex = page.getIndex();
                                pageCount = page.getCount();
                            }
                        } else {
                            mRootView.showMessage( "加载红包出错，请下拉重试！");
                        }
                    }
                });
    }

    private void showListLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideListLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * While the view reports a load in progress, no confirm request is sent, and the view shows
     * that there are no gifts waiting to be claimed.
     */
    public void receiveGifts() {
        if(mRootView.isLoading()) {
            mRootView.showMessage("没有待领取的红包");
            return;
        }

        mModel.confirmGift(userSession.getDesKey(), userSession.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showConfirmLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideConfirmLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object data) {
                        handleConfirmResult((SecureResponse<ConfirmGiftOutputBean>)data);
                    }

                    public void handleConfirmResult(SecureResponse<ConfirmGiftOutputBean> response) {
                        // On success the server's tips, if any, appear as a toast and the view is
                        // told the gifts were claimed; otherwise the server's error message is
                        // shown.
                        if(response.getResultCode() == 0) {
                            ConfirmGiftOutputBean obj = response.getData();

                            if(obj != null) {
                                com.jess.arms.utils.ArmsUtils.makeText(mRootView.getActivity(),
                                        obj.getTips());
                            }

                            mRootView.onGiftsReceived();
                        } else {
                            mRootView.showMessage(response.getErrorMessage());
                        }
                    }
                });
    }

    private void showConfirmLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideConfirmLoading() throws Exception {
        mRootView.hideLoading();
    }
}
