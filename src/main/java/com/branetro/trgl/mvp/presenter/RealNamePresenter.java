/*
 * Drives the real-name verification screen. On creation it resumes any SMS resend countdown that
 * is still running and asks the server for the account's current verification state; the view can
 * then send a code and submit a name and ID number. Each server call follows one pattern: the
 * model's Observable runs on an IO thread, a loading indicator is shown on subscribe and hidden in
 * doFinally, and the result is handled on the main thread only while the view's lifecycle allows.
 * The countdown state is shared by sendVerifyCode, startCountDown, cancelTimer and onDestroy
 * through the counting flag and the timer field. The send time is kept under TIME_KEY in the
 * component's extras cache, so a later presenter for this screen can pick up the remaining
 * seconds.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.CountDownTimer;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.contract.RealNameContract;
import com.branetro.trgl.mvp.model.entity.RealNameStatusOutputBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RealNamePresenter
        extends BasePresenter<RealNameContract.Model, RealNameContract.View> {
    /**
     * Key for the time of the last successful code send in the extras cache. It differs from the
     * keys used by the register and reset-password presenters, so each screen keeps its own
     * 60-second window.
     */
    private static final String TIME_KEY = "KEY_TIME_1";
    /**
     * True while a countdown is running. While it is set, sendVerifyCode refuses to send again,
     * and it is also the condition onTick checks before updating the label.
     */
    private boolean counting = false;
    /**
     * The single live countdown, replaced by startCountDown and cancelled by cancelTimer; it is
     * null when none is running.
     */
    private CountDownTimer timer;

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Used only for its extras() map, which holds the send timestamp that onCreate reads back.
     */
    @Inject
    AppComponent cacheManager;

    /**
     * Supplies the DES key and token that the status query and the submit call pass to the model.
     */
    @Inject
    AuthStore dataManager;

    @Inject
    public RealNamePresenter(RealNameContract.Model model, RealNameContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The stored value is the System.currentTimeMillis() of the last successful send; it is
        // null when no send was recorded.
        Long time = (Long) cacheManager.extras().get(TIME_KEY);
        if (null != time) {
            // Example: a code sent 20000 ms ago resumes a countdown with 40000 ms left. A code
            // sent 70000 ms ago is stale, so its entry is removed and not checked again.
            if (System.currentTimeMillis() - time < 60000) {
                startCountDown(time);
            } else {
                cacheManager.extras().remove(TIME_KEY);
            }
        }
        // The status is requested on every creation, after the countdown is restored, so a phone
        // number already on record can stop that countdown again in handleStatus.
        loadRealNameStatus();

    }

    /**
     * 查询实名认证状态
     */
    private void loadRealNameStatus() {
        // The first subscribeOn moves the network call to an IO thread; the second makes
        // doOnSubscribe, and so showLoading, run on the main thread. bindToLifecycle ties the
        // subscription to the view so results stop once it is gone, and failures go to the
        // RxErrorHandler instead of onNext.
        mModel.queryRealNameStatus(dataManager.getDesKey(), dataManager.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showStatusLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideStatusLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        // The model emits an untyped Object; this cast expects the status query to
                        // emit a SecureResponse of RealNameStatusOutputBean.
                        handleStatus((SecureResponse<RealNameStatusOutputBean>) t);
                    }

                    /**
                     * 转换结果
                     * @param t 实际的response
                     */
                    public void handleStatus(SecureResponse<RealNameStatusOutputBean> t) {
                        // A result code of 0 means success. Any other code only shows the server's
                        // error message, and a success with null data changes nothing.
                        if (t.getResultCode() == 0) {
                            RealNameStatusOutputBean data = t.getData();
                            if (data != null) {
                                // Each flag counts only when it equals the string "1", so null or
                                // any other value means not set. The two checks run independently,
                                // and both may show the phone number.
                                if ("1".equals(data.getHasPhoneNo())) {
                                    // When a phone number is already on record, any running
                                    // countdown is stopped and the button label is set back to its
                                    // default text.
                                    cancelTimer();
                                    mRootView.showCountdown("获取验证码");
                                    mRootView.showPhoneNo(data.getPhoneNo());
                                }
                                if ("1".equals(data.getHasIdNumber())) {
                                    mRootView.showPhoneNo(data.getPhoneNo());
                                    mRootView.showResult(data.getRealName(),data.getIdNumber());
                                }
                            }
                        } else {
                            //服务端错误码
                            mRootView.showMessage(t.getErrorMessage());
                        }
                    }
                });
    }

    private void showStatusLoading(Disposable t) throws Exception {
        mRootView.showLoading();
    }

    private void hideStatusLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Nulls the injected helpers and stops the countdown so no tick reaches the view after
     * destruction. The timestamp stays in the extras cache, which is what lets onCreate resume the
     * countdown later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        cancelTimer();
    }


    /**
     * 取消定时器
     */
    private void cancelTimer() {
        // Clearing counting means any later onTick skips the label update, even before the timer
        // is cancelled.
        counting = false;
        if (null != timer) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * 提交实名认证
     * @param phone
     * @param smsCode
     * @param name
     * @param idNumber
     */
    public void submitRealName(String phone, String smsCode, String name, String idNumber) {
        // Uses the same threading and loading pattern as loadRealNameStatus, sending the phone,
        // SMS code, name and ID number together with the stored key and token.
        mModel.submitRealName(phone, smsCode, name, idNumber, dataManager.getDesKey(), dataManager.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showSubmitLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideSubmitLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleSubmit((ResponseBase) t);
                    }

                    /**
                     * 转换结果
                     * @param t 实际的response
                     */
                    public void handleSubmit(ResponseBase t) {
                        // On success a toast appears and the screen closes itself; on failure the
                        // screen stays open with the server's message.
                        if (t.getResultCode() == 0) {
                            ArmsUtils.makeText(mRootView.getActivity(), "提交成功");
                            mRootView.killMyself();
                        } else {
                            //服务端错误码
                            mRootView.showMessage(t.getErrorMessage());
                        }
                    }
                });
    }

    private void showSubmitLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideSubmitLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * 发送验证码
     * @param phoneNumber
     */
    public void sendVerifyCode(String phoneNumber) {
        // While the 60-second window runs, only a toast is shown and no request is made.
        if (counting) {
            ArmsUtils.makeText(mRootView.getActivity(), "请稍后重试");
            return;
        }
        mModel.sendVerifyCode(phoneNumber)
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
                            // The send time is stored before the countdown starts, so reopening
                            // the screen within 60 seconds resumes from the same moment.
                            cacheManager.extras().put(TIME_KEY, System.currentTimeMillis());
                            startCountDown(System.currentTimeMillis());
                        } else {
                            //服务端错误码
                            mRootView.showMessage(t.getErrorMessage());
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
     * Starts or restores the countdown from the time a code was sent, subtracting the time already
     * elapsed.
     */
    private void startCountDown(long startTime) {
        long time = System.currentTimeMillis() - startTime;
        // A negative elapsed time, as when the device clock was set back, starts no timer; the
        // label is reset and sending is allowed.
        if (time < 0) {
            counting = false;
            mRootView.showCountdown("获取验证码");
        } else if (time < 60000) {
            // Any earlier timer is cancelled first, so only one timer ever drives the label.
            if (null != timer) {
                timer.cancel();
            }
            // The timer runs only for the time left and ticks every 1000 ms. For example, a start
            // 15000 ms ago gives a 45000 ms timer, and leftTime / 1000 rounds each tick down to
            // whole seconds, about 45, 44 and so on.
            timer = new CountDownTimer(60000 - time, 1000) {
                @Override
                public void onTick(long leftTime) {
                    if (counting) {
                        mRootView.showCountdown(String.format(Locale.CHINA, "%d秒后重试", leftTime / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out, the label returns to its default text and sending is
                    // allowed again.
                    mRootView.showCountdown("获取验证码");
                    counting = false;
                }
            };
            timer.start();
            // counting becomes true only on this branch, after start(). It stays false when the
            // elapsed time is negative or 60000 ms or more.
            counting = true;
        } else {
            mRootView.showCountdown("获取验证码");
            counting = false;
        }
    }

}
