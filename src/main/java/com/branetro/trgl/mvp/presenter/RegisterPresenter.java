/*
 * Drives phone registration. It sends SMS codes with a 60-second resend countdown and submits
 * registrations; on success it stores the returned user and restarts the app at the main screen.
 * There are two submit paths: a deprecated one that also sends name and ID number through
 * registerLegacy, and the current one that sends source fields through phoneRegister. Both read
 * the device ID once and handle the response the same way. The counting flag and timer field are
 * shared by sendVerifyCode, startCountDown, cancelTimer and onDestroy. The send time is kept under
 * TIME_KEY in the extras cache, so onCreate can resume a countdown left by an earlier instance.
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
import com.branetro.trgl.app.utils.AppUtils;
import com.branetro.trgl.mvp.contract.RegisterContract;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.ui.activity.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RegisterPresenter
        extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    /**
     * Key for this screen's last send time in the extras cache, separate from the keys of the
     * real-name and reset-password screens.
     */
    private static final String TIME_KEY = "KEY_TIME_2";
    /**
     * True while a countdown is running; it blocks sendVerifyCode and gates the label updates in
     * onTick.
     */
    private boolean counting = false;
    /**
     * The only live countdown timer; it is null when none is running.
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
     * Used only for its extras() map, which holds the send timestamp across presenter instances.
     */
    @Inject
    AppComponent cacheManager;

    /**
     * Receives the registered user together with the device ID through saveUser.
     */
    @Inject
    AuthStore dataManager;

    @Inject
    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The stored value is the System.currentTimeMillis() of the last successful send; it is
        // null when no send was recorded.
        Long time = (Long) cacheManager.extras().get(TIME_KEY);
        if (null != time) {
            // Example: a code sent 30000 ms ago restores a 30000 ms countdown. A code sent 60000
            // ms or more ago has its entry removed.
            if (System.currentTimeMillis() - time < 60000) {
                startCountDown(time);
            } else {
                cacheManager.extras().remove(TIME_KEY);
            }
        }

    }

    /**
     * Nulls the injected helpers and stops the countdown, but leaves the timestamp in the extras
     * cache so the next creation can resume it.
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
        // Clearing counting makes any later onTick skip the label update and lets a new send go
        // ahead.
        counting = false;
        if (null != timer) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * 注册提交
     * @param phone
     * @param smsCode
     * @param name
     * @param idNumber
     * @param password
     * @param upUserId
     */
    @Deprecated
    public void submitRegisterDeprecated(String phone, String smsCode, String name, String idNumber, String password, String upUserId) {
        // The device ID is read once and used both in the request and when saving the user, so the
        // stored user carries the same ID the server received.
        String deviceId = AppUtils.getDeviceId();
        // The first subscribeOn puts the network call on an IO thread; the second makes
        // doOnSubscribe show loading on the main thread. Results are delivered on the main thread
        // only while the view's lifecycle allows, and errors go to the RxErrorHandler.
        mModel.registerLegacy(phone, smsCode, name, idNumber, password, upUserId, deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showRegisterLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideRegisterLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        // The model emits an untyped Object; this cast expects a SecureResponse
                        // wrapping a User.
                        handleRegister((SecureResponse<User>) t);
                    }

                    /**
                     * 转换结果
                     * @param t 实际的response
                     */
                    public void handleRegister(SecureResponse<User> t) {
                        if (t.getResultCode() == 0) {
                            // A success code with no user body is reported as an interface error,
                            // and nothing is saved and no navigation happens.
                            if (t.getData() == null) {
                                mRootView.showMessage("接口错误：返回数据为空");
                                return;
                            }
                            // The user is saved first. Then every tracked activity is finished
                            // before MainActivity starts, so the main screen opens with no earlier
                            // screen behind it.
                            saveUser(t.getData(), deviceId);
                            mRootView.showMessage("登录成功");
                            appManager.killAll();
                            ArmsUtils.startActivity(MainActivity.class);
                        } else {
                            //服务端错误码
                            mRootView.showMessage(t.getErrorMessage());
                        }
                    }
                });
    }

    private void showRegisterLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideRegisterLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * 注册提交
     * @param phone
     * @param smsCode
     * @param password
     * @param upUserId
     * @param src
     * @param srcId
     */
    public void submitRegister(String phone, String smsCode, String password, String upUserId, String src, String srcId) {
        String deviceId = AppUtils.getDeviceId();
        // The current registration path has the same threading, loading and lifecycle binding as
        // the deprecated one; src and srcId are passed to the model unchanged.
        mModel.phoneRegister(phone, smsCode, password, upUserId, src, srcId, deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showSubmitLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideSubmitLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                        handleRegister((SecureResponse<User>) t);
                    }

                    /**
                     * 转换结果
                     * @param t 实际的response
                     */
                    public void handleRegister(SecureResponse<User> t) {
                        // Handles the response the same way as the deprecated path: 0 with a user
                        // saves and navigates, 0 without one reports an error, and any other code
                        // shows the server's message.
                        if (t.getResultCode() == 0) {
                            if (t.getData() == null) {
                                mRootView.showMessage("接口错误：返回数据为空");
                                return;
                            }
                            saveUser(t.getData(), deviceId);
                            mRootView.showMessage("登录成功");
                            appManager.killAll();
                            ArmsUtils.startActivity(MainActivity.class);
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
     * @param phone
     */
    public void sendVerifyCode(String phone) {
        // While the 60-second window runs, only a toast is shown and no request is made.
        if (counting) {
            ArmsUtils.makeText(mRootView.getActivity(), "请稍后重试");
            return;
        }
        // Follows the same Observable pattern as the submit calls, with its own pair of loading
        // callbacks.
        mModel.sendVerifyCode(phone)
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
                            // this screen within 60 seconds resumes the remaining time.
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
     * The one place where a registered user is written to AuthStore, together with the device ID
     * sent in the request.
     */
    private void saveUser(User t, String deviceId) {
        dataManager.saveUser(t, deviceId);
    }

    /**
     * Starts or restores the countdown from the send time, subtracting the time already elapsed;
     * this screen updates its label through showCodeSent.
     */
    private void startCountDown(long startTime) {
        long time = System.currentTimeMillis() - startTime;
        // A negative elapsed time, as after the device clock was set back, starts no timer and
        // allows sending again.
        if (time < 0) {
            counting = false;
            mRootView.showCodeSent("获取验证码");
        } else if (time < 60000) {
            // Any earlier timer is cancelled so only one timer updates the label.
            if (null != timer) {
                timer.cancel();
            }
            // The timer runs for the time left, ticking every 1000 ms. For example, a send 59000
            // ms ago gives a 1000 ms timer, so the label shows at most about 1 second before
            // onFinish resets it.
            timer = new CountDownTimer(60000 - time, 1000) {
                @Override
                public void onTick(long leftTime) {
                    if (counting) {
                        mRootView.showCodeSent(String.format(Locale.CHINA, "%d秒后重试", leftTime / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    mRootView.showCodeSent("获取验证码");
                    counting = false;
                }
            };
            timer.start();
            // counting becomes true only here, after the timer has started.
            counting = true;
        } else {
            mRootView.showCodeSent("获取验证码");
            counting = false;
        }
    }
}
