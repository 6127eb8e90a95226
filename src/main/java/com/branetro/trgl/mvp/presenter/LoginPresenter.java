/*
 * Runs the login screen's two sign-in routes and finishes both the same way. Password login first
 * asks for external storage permission, then calls the model. WeChat login sends an auth request
 * through the SDK, and the reply comes back as a WxRespEvent on EventBus. On result code 0 the
 * user is stored in AuthStore, MainActivity can be opened after clearing other activities, a
 * JsCallbackEvent can be posted, and the view is closed. onCreate must run before sendWechatAuth
 * because it creates wxApi and registers for events, and onDestroy undoes the registration.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.event.JsCallbackEvent;
import com.branetro.trgl.app.event.WxRespEvent;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.AppUtils;
import com.branetro.trgl.mvp.contract.LoginContract;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.activity.WxBindActivity;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    AuthStore userSession;

    /**
     * Null until onCreate runs, so sendWechatAuth throws a NullPointerException if it is called
     * earlier.
     */
    private IWXAPI wxApi;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        wxApi = WXAPIFactory.createWXAPI(mRootView.getActivity(), SdkKeys.WX_APP_ID, true);
        wxApi.registerApp(SdkKeys.WX_APP_ID);
        // useEventBus returns false, so registration is done here by hand; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    public void login(String username, String password, boolean toMain, boolean jsCallback) {
        // Permission outcome decides the flow: only a grant reaches loginByPassword, and both
        // failure paths hide loading, since the caller may already have shown it.
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                loginByPassword(username, password, toMain, jsCallback);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage("Request permissions failure");
                mRootView.hideLoading();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("Need to go to the settings");
                mRootView.hideLoading();
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    public void sendWechatAuth(boolean toMain, boolean jsCallback) {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The two flags travel through the WeChat round trip inside state; for example, toMain
        // true and jsCallback false give "wechat_sdk_sample_true;callback_false", which onWxResp
        // splits back apart.
        req.state = "wechat_sdk_sample_" + toMain + ";callback_" + jsCallback;
        wxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxResp(WxRespEvent event) {
        // A blank auth code stops here, so no login request is made.
        if (StringUtils.isTrimEmpty(event.getCode())) {
            return;
        }

        String toMainFlag = "";
        String jsCallbackFlag = "";
        String state = event.getState();
        if (!StringUtils.isTrimEmpty(state)) {
            // For "wechat_sdk_sample_true;callback_false", the split gives two parts and stripping
            // the prefixes leaves "true" and "false". A missing part leaves its flag as "", which
            // compares as false.
            String[] arr = state.split(";");
            if (arr.length > 0) {
                toMainFlag = arr[0].replace("wechat_sdk_sample_", "");
            }
            if (arr.length > 1) {
                jsCallbackFlag = arr[1].replace("callback_", "");
            }
        }

        loginByWechat(event.getCode(), "true".equals(toMainFlag), "true".equals(jsCallbackFlag));
    }

    private void loginByWechat(String code, boolean toMain, boolean jsCallback) {
        final String deviceId = AppUtils.getDeviceId();
        // The request runs on the io scheduler. The later subscribeOn(mainThread) makes
        // doOnSubscribe, and so showLoading, run on the main thread. doFinally hides loading after
        // success, error or disposal, and bindToLifecycle disposes the stream with the view.
        mModel.wxLogin(code, deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onWechatLoginSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideWechatLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        // The subscriber is raw, so onNext receives Object and the response is
                        // cast unchecked.
                        handleResponse((SecureResponse<User>) response);
                    }

                    public void handleResponse(SecureResponse<User> response) {
                        // Code 0 still needs data; null data is reported as an interface error
                        // instead of being stored.
                        if (response.getResultCode() == 0) {
                            User user = response.getData();
                            if (user == null) {
                                mRootView.showMessage("接口错误：返回数据为空");
                                return;
                            }
                            // A needbinding value of 0 means the account can log in now. Any other
                            // value opens WxBindActivity with the unionId and both flags, so the
                            // bind screen can finish the same flow. This screen is not closed in
                            // that branch.
                            if (user.getNeedbinding() == 0) {
                                saveUser(response.getData(), deviceId);
                                mRootView.showMessage("登录成功");

                                //打开主页
                                if (toMain) {
                                    // Other activities are closed before MainActivity starts, so
                                    // it becomes the only screen in the stack.
                                    appManager.killAll();
                                    ArmsUtils.startActivity(MainActivity.class);
                                }
                                //回调登录信息给JS
                                if (jsCallback) {
                                    // The id and token are read back from userSession after
                                    // saveUser, so this must stay after the save.
                                    EventBus.getDefault().post(new JsCallbackEvent(userSession.getUserId(), userSession.getToken()));
                                }
                                mRootView.killMyself();
                            } else {
                                //转到微信绑定页面进行绑定
                                Intent intent = new Intent(mRootView.getActivity(), WxBindActivity.class);
                                intent.putExtra("unionId", user.getUnionid());
                                intent.putExtra("toMain", toMain);
                                intent.putExtra("jsCallback", jsCallback);
                                ArmsUtils.startActivity(intent);
                            }
                        } else {
                            // A non-zero result code shows the server's message and keeps the
                            // screen open.
                            mRootView.showMessage(response.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Declared to throw Exception to fit the lambda passed to doOnSubscribe; the disposable is not
     * used.
     */
    private void onWechatLoginSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideWechatLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void loginByPassword(String username, String password, boolean toMain, boolean jsCallback) {
        final String deviceId = AppUtils.getDeviceId();
        // Same scheduling and lifecycle chain as loginByWechat. A successful response goes
        // straight to saving and navigation, with no binding check.
        mModel.login(username, password, deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onPasswordLoginSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hidePasswordLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((SecureResponse<User>) response);
                    }

                    public void handleResponse(SecureResponse<User> response) {
                        if (response.getResultCode() == 0) {
                            if (response.getData() == null) {
                                mRootView.showMessage("接口错误：返回数据为空");
                                return;
                            }
                            // Only the user id is logged here, before the user is stored.
                            Timber.d("user id:%s", response.getData().getUserid());
                            saveUser(response.getData(), deviceId);
                            mRootView.showMessage("登录成功");

                            //打开主页
                            if (toMain) {
                                appManager.killAll();
                                ArmsUtils.startActivity(MainActivity.class);
                            }
                            //回调登录信息给JS
                            if (jsCallback) {
                                EventBus.getDefault().post(new JsCallbackEvent(userSession.getUserId(), userSession.getToken()));
                            }
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage(response.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because of the subscribeOn(mainThread) placed after doOnSubscribe.
     */
    private void onPasswordLoginSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hidePasswordLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * The device id from the request is stored with the user, so the saved session matches the
     * device that logged in.
     */
    private void saveUser(User user, String deviceId) {
        userSession.saveUser(user, deviceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are cleared after the base teardown. Unregistering stops further
        // WxRespEvent delivery to this destroyed presenter.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean useEventBus() {
        // Returning false keeps the base class from registering this presenter, which avoids a
        // second registration alongside the one in onCreate.
        return false;
    }
}
