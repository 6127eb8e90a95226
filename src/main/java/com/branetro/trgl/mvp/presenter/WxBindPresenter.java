/*
 * Binds an account to a unionId, then sets up the session from the result. bindWechat sends the
 * credentials and device id through the model and handles the reply on the main thread, with
 * loading shown until the call ends or the view's lifecycle disposes it. On result code 0 the user
 * is stored in userSession before any follow-up step runs, because the jsCallback event reads its
 * user id and token back from userSession. The view is notified of success last; any other code
 * shows the server's error message.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.app.event.JsCallbackEvent;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.AppUtils;
import com.branetro.trgl.mvp.contract.AccountContract;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.ui.activity.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import logging.core.Logger2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.di.scope.ActivityScope
public class WxBindPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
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

    @Inject
    public WxBindPresenter(AccountContract.Model model, AccountContract.View rootView) {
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
     * Binds the account given by username and password to the WeChat unionId, with this device's
     * id. On success it stores the user under that same id, and toMain and jsCallback select the
     * follow-up steps.
     */
    public void bindWechat(String username,String password,String unionId,boolean toMain,boolean jsCallback) {
        // Read once and reused for both the request and saveUser, so the stored user always
        // matches the id sent.
        String deviceId = AppUtils.getDeviceId();
        mModel.bindAccount(username,password,unionId,deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Loading is shown when the chain is subscribed. doFinally below hides it
                    // whether the call succeeds, fails or is disposed.
                    showLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<User>>(errorHandler) {
                    @Override
                    public void onNext(SecureResponse<User> ret) {
                        if (ret.getResultCode() ==  0) {
                            Logger2.debug("user id:%s",ret.getData().getUserid());
                            // Must run before the branches below, because the jsCallback event
                            // takes its user id and token from userSession, not from ret.
                            saveUser(ret.getData(),deviceId);
                            if(toMain){
                                // Finishes the activities AppManager tracks, then opens
                                // MainActivity through ArmsUtils.
                                appManager.killAll();
                                com.jess.arms.utils.ArmsUtils.startActivity(MainActivity.class);
                            }
                            if(jsCallback){
                                // Built from the values saveUser just stored and posted on the
                                // default EventBus, so subscribers see the new session.
                                JsCallbackEvent event = new JsCallbackEvent(userSession.getUserId(),userSession.getToken());
                                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                            }
                            // Runs after both optional steps, even when toMain has already
                            // finished the activities.
                            mRootView.onBindSuccess();
                        } else {
                            // Any non-zero code shows the server's message and stores nothing.
                            mRootView.showMessage(ret.getErrorMessage());
                        }
                    }
                });
    }

    private void showLoading(Disposable d) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void saveUser(User user,String deviceId){
        // The user and device id are passed through to AuthStore unchanged.
        userSession.saveUser(user,deviceId);
    }
}
