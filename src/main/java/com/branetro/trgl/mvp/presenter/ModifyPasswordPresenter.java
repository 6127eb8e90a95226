/*
 * Changes the signed-in user's password. changePassword checks login first, then sends the new
 * password with the session's des key and token and shows loading while the request runs. On
 * success it shows a toast and closes the view. The injected helpers are released in onDestroy.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.mvp.contract.ResultContract;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ModifyPasswordPresenter extends BasePresenter<ResultContract.Model, ResultContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Source of the login state and of the des key and token sent with the change request.
     */
    @Inject
    AuthStore session;

    @Inject
    public ModifyPasswordPresenter(ResultContract.Model model, ResultContract.View rootView) {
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

    /*
     * 修改密码
     * */
    public void changePassword(String password) {
        // With no logged-in session the login screen opens and no request is made.
        if (!session.isLoggedIn()) {
            ArmsUtils.startActivity(LoginActivity.class);
            return;
        }

        // The trailing subscribeOn(mainThread) covers only doOnSubscribe, so showLoading runs on
        // the main thread while the request is subscribed on io; doFinally hides loading after
        // success, error or disposal.
        mModel.modifyPassword(password, session.getDesKey(), session.getToken())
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
                .subscribe(new ErrorHandleSubscriber<ResponseBase>(errorHandler) {
                               @Override
                               public void onNext(ResponseBase response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(ResponseBase response) {
                                   if (response.getResultCode() == 0) {
                                       // The toast is made with the application context, so it
                                       // remains valid after killMyself closes the view.
                                       ArmsUtils.makeText(application, "密码修改成功");
                                       mRootView.killMyself();
                                   } else {
                                       // Any non-zero result code shows the server's message and
                                       // leaves the view open.
                                       mRootView.showMessage(response.getErrorMessage());
                                   }
                               }
                           }
                );
    }

    /**
     * These helpers declare throws Exception to fit the Rx Consumer and Action lambdas that call
     * them.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }
}
