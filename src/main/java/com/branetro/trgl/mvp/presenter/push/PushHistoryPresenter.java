/*
 * Loads the user's push message history page by page and hands each page to the view. onCreate
 * starts a refresh once the lifecycle reaches ON_CREATE, and later calls pass either refresh or a
 * start offset. The page info from each reply is kept in pageIndex and pageCount and shapes the
 * next call: pageCount is sent with the request, and pageIndex is compared with
 * CryptoHttpUtils.pageCount(start) to decide whether to load at all. The key and token come from
 * AuthStore on every call.
 */
package com.branetro.trgl.mvp.presenter.push;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.push.PushContract;
import com.branetro.trgl.mvp.model.entity.push.PushMessageOutputBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Pages through the user's push message history, like GiftListPresenter does for gifts.
 */
@ActivityScope
public class PushHistoryPresenter extends BasePresenter<PushContract.Model, PushContract.View> {

    /**
     * The 1-based index of the page last shown. It is reset to 1 on refresh and replaced by the
     * index in each reply's page info.
     */
    private int pageIndex = 1;
    /**
     * Starts at 0 and changes only from a reply's page info, so the first request sends 0.
     */
    private int pageCount = 0;

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    AuthStore authStore;

    @Inject
    public PushHistoryPresenter(PushContract.Model model, PushContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestPage(true, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base class cleanup, so the presenter stops referring to these once the
        // view is destroyed.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * A refresh starts again at offset 0; a load-more past the last page only says so.
     */
    public void requestPage(boolean refresh, int start) {
        if (refresh) {
            pageIndex = 1;
            start = 0;
        } else if (CryptoHttpUtils.pageCount(start) <= pageIndex) {
            // The view gets an empty list with refresh false, plus a toast, and no request is
            // made.
            mRootView.showPushMessages(new ArrayList<>(), false);
            mRootView.showMessage("已经是最后一页");
            return;
        }

        // doOnSubscribe runs on the thread named by the subscribeOn below it, the main thread, so
        // showLoading touches the view there. The request itself runs on io because the upper
        // subscribeOn governs upstream. doFinally hides loading on success, error or dispose.
        mModel.getPushMessages(authStore.getDesKey(), authStore.getToken(), start, pageCount)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<PushMessageOutputBean>>(errorHandler) {
                    @Override
                    public void onNext(SecureResponse<PushMessageOutputBean> response) {
                        // Only resultCode 0 counts as success. A null list is replaced with an
                        // empty one so the view always gets a list. Page fields change only when
                        // page info is present; otherwise the old values stay.
                        if (response.getResultCode() == 0) {
                            List<PushMessageOutputBean> list = response.getList();
                            mRootView.showPushMessages(list == null ? new ArrayList<>() : list, refresh);

                            Page page = response.getPage();
                            if (page != null) {
                                pageIndex = page.getIndex();
                                pageCount = page.getCount();
                            }
                        } else {
                            mRootView.showMessage("加载消息出错，请下拉重试！");
                        }
                    }
                });
    }
}
