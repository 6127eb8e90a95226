/*
 * Serves the password-reset screen. It sends SMS codes with a 60-second resend countdown and
 * submits the new password; on success it closes every tracked screen and opens the login screen.
 * Unlike the register and real-name presenters, it reports server failures as toasts. The
 * countdown shares the counting flag and timer field between sendVerifyCode, startCountDown and
 * onDestroy. The send time is kept under TIME_KEY in the extras cache so that onCreate can restore
 * the remaining seconds.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.os.CountDownTimer;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.mvp.contract.CodeContract;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ResetPasswordPresenter extends BasePresenter<CodeContract.Model, CodeContract.View> {
    /**
     * Key for this screen's last send time in the extras cache, distinct from the keys of the
     * real-name and register screens.
     */
    private static final String TIME_KEY = "KEY_TIME";
    /**
     * True while a countdown is running; sendVerifyCode refuses to send and onTick only updates
     * the label while it is set.
     */
    private boolean counting = false;
    private CountDownTimer timer;

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    AppComponent cacheManager;

    @Inject
    public ResetPasswordPresenter(CodeContract.Model model, CodeContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The stored value is the System.currentTimeMillis() of the last successful send; it is
        // null when no send was recorded.
        Long time = (Long) cacheManager.extras().get(TIME_KEY);
        if (null != time) {
            // Example: a code sent 10000 ms ago restores a 50000 ms countdown. An entry 60000 ms
            // or older is removed.
            if (System.currentTimeMillis() - time < 60000) {
                startCountDown(time);
            } else {
                cacheManager.extras().remove(TIME_KEY);
            }
        }

    }

    /**
     * Nulls the injected helpers and stops the countdown inline. The stored timestamp is left in
     * place so the next creation can resume it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        counting = false;
        if (null != timer) {
            timer.cancel();
        }
        timer = null;
    }


    /**
     * 发送验证码
     * @param phone
     */
    public void sendVerifyCode(String phone) {
        // While the 60-second window runs, only a toast is shown and no request is made.
        if (counting) {
            ArmsUtils.makeText(mRootView.getActivity(), "请稍后重试");
            return;
        }
        // The first subscribeOn moves the request to an IO thread; the second makes
        // showCodeLoading run on the main thread. The subscription is bound to the view's
        // lifecycle, and errors go to the RxErrorHandler.
        mModel.sendCode(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showCodeLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideCodeLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleSendCode((ResponseBase) t);
                    }

                    /**
                     * 转换结果
                     * @param t 实际的response
                     */
                    public void handleSendCode(ResponseBase t) {
                        if (t.getResultCode() == 0) {
                            ArmsUtils.makeText(mRootView.getActivity(), "验证码发送成功");
                            // The send time is stored before the countdown starts, so the screen
                            // can resume it if it is reopened within 60 seconds.
                            cacheManager.extras().put(TIME_KEY, System.currentTimeMillis());
                            startCountDown(System.currentTimeMillis());
                        } else {
                            //服务端错误码
                            ArmsUtils.makeText(mRootView.getActivity(), t.getErrorMessage());
                        }
                    }
                });
    }

    private void showCodeLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideCodeLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 设置倒计时
     * @param startTime
     */
    private void startCountDown(long startTime) {
        // Elapsed time since the send. A negative value starts no timer and resets the label, and
        // 60000 ms or more ends the window.
        long time = System.currentTimeMillis() - startTime;
        if (time < 0) {
            counting = false;
            mRootView.showCodeResult("获取验证码");
        } else if (time < 60000) {
            if (null != timer) {
                timer.cancel();
            }
            // Runs for the time left, ticking every 1000 ms. For example, a send 25000 ms ago
            // gives 35000 ms, and leftTime / 1000 shows whole seconds rounded down.
            timer = new CountDownTimer(60000 - time, 1000) {
                @Override
                public void onTick(long leftTime) {
                    if (counting) {
                        mRootView.showCodeResult(String.format(Locale.CHINA, "%d秒后重试", leftTime / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    mRootView.showCodeResult("获取验证码");
                    counting = false;
                }
            };
            timer.start();
            // counting becomes true only here, after the timer has started.
            counting = true;
        } else {
            mRootView.showCodeResult("获取验证码");
            counting = false;
        }
    }

    /**
     * Submits the phone, the SMS code and the new password through the model, using the same
     * threading and loading pattern as sendVerifyCode.
     */
    public void resetPassword(String phone, String code, String newPassword) {
        mModel.resetPassword(phone, code, newPassword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showResetLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideResetLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleReset((ResponseBase) t);
                    }

                    /**
                     * 转换结果
                     * @param t 实际的response
                     */
                    public void handleReset(ResponseBase t) {
                        // On success every tracked activity is finished before LoginActivity is
                        // started with the toMain extra set to true. The Intent is built from the
                        // application context because the screens are being finished.
                        if (t.getResultCode() == 0) {
                            ArmsUtils.makeText(mRootView.getActivity(), "密码修改成功，请重新登录");
                            appManager.killAll();
                            Intent intent = new Intent(application, LoginActivity.class);
                            intent.putExtra("toMain", true);
                            ArmsUtils.startActivity(intent);
                        } else {
                            //服务端错误码
                            ArmsUtils.makeText(mRootView.getActivity(), t.getErrorMessage());
                        }
                    }
                });
    }

    private void showResetLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideResetLoading() throws Exception {
        mRootView.hideLoading();
    }
}
