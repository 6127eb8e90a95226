/*
 * Drives the glass order detail screen: loadOrderDetail fetches one order and shows it or an
 * error, and payOrder asks the server for payment data for an order and hands it to the WeChat SDK
 * as a PayReq. Both requests read the key and token from the injected AuthStore, run on an io
 * thread, show and hide the view's loading indicator on the main thread, and are bound to the
 * view's lifecycle. payOrder relies on the injected Gson to turn the server's payData JSON into a
 * map and on the injected IWXAPI to send it. A result code of 0 marks success in each response.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.contract.glass.GlassOrderPayContract;
import com.branetro.trgl.mvp.model.entity.GlassOrderDetailOutputBean;
import com.branetro.trgl.mvp.model.entity.order.PayOutputBean;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.di.scope.ActivityScope
public class GlassOrderDetailPresenter extends BasePresenter<GlassOrderPayContract.Model, GlassOrderPayContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * gson parses payData in payOrder and wxApi sends the resulting PayReq; neither is used by
     * loadOrderDetail, and onDestroy leaves both, and userSession, in place.
     */
    @Inject
    Gson gson;
    @Inject
    AuthStore userSession;
    @Inject
    IWXAPI wxApi;

    @Inject
    public GlassOrderDetailPresenter(GlassOrderPayContract.Model model, GlassOrderPayContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Calls super.onDestroy() first, then drops errorHandler, appManager, imageLoader and application.
     * payOrder and loadOrderDetail pass errorHandler to their subscribers, so call them before
     * this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    // ---------------------------------------------------- 支付订单
    public void payOrder(final String orderId) {
        // The model takes the order id first, then the key and token, while loadOrderDetail's call
        // puts the id last. doOnSubscribe sits between the two subscribeOn calls, so the loading
        // indicator is shown on the main thread while the request itself is subscribed on an io
        // thread; doFinally comes after observeOn, so it hides the indicator on the main thread
        // whether the call succeeds, fails or is disposed.
        mModel.payOrder(
                orderId,
                userSession.getDesKey(),
                userSession.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingForPay)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForPay)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<PayOutputBean>>(errorHandler) {
                    @Override
                    public void onNext(SecureResponse secureResponse) {
                        handlePayResponse(secureResponse);
                    }

                    public void handlePayResponse(SecureResponse<PayOutputBean> response) {
                        // A nonzero result code shows the server's error message as a toast; with
                        // 0, the payData string from the response body decides whether a payment
                        // request is sent.
                        if (response.getResultCode() == 0) {
                            final String payData = response.getData().getPayData();
                            Timber.i("payData:%s", payData);
                            // When StringUtils.isTrimEmpty accepts payData, the user is asked to retry and no payment
                            // request is sent.
                            if (StringUtils.isTrimEmpty(payData)) {
                                com.jess.arms.utils.ArmsUtils.makeText(mRootView.getActivity(), "下单失败请重试");
                                return;
                            }

                            // Gson parses payData into a plain HashMap, so its keys must match the
                            // names sendWxPay reads: appid, partnerid, prepayid, noncestr,
                            // timestamp, package and sign.
                            Map dataMap = gson.fromJson(payData, HashMap.class);
                            sendWxPay(orderId, dataMap);

                        } else {
                            com.jess.arms.utils.ArmsUtils.makeText(mRootView.getActivity(), response.getErrorMessage());
                        }
                    }
                });
    }

    private void showLoadingForPay(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForPay() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * Copies the seven entries into a PayReq and puts the order id in extData, so the order
     * travels with the request to the WeChat app; an absent key leaves that PayReq field null, and
     * sendReq is called regardless.
     */
    private void sendWxPay(final String extData, final Map<String, String> dataMap) {
        final PayReq req = new PayReq();
        req.appId = dataMap.get("appid");
        req.partnerId = dataMap.get("partnerid");
        req.prepayId = dataMap.get("prepayid");
        req.nonceStr = dataMap.get("noncestr");
        req.timeStamp = dataMap.get("timestamp");
        req.packageValue = dataMap.get("package");
        req.sign = dataMap.get("sign");
        req.extData = extData;
        wxApi.sendReq(req);
    }

    // ----------------------------------------------- 加载订单详情
    public void loadOrderDetail(String orderId) {

        // An order id accepted by StringUtils.isTrimEmpty returns here, with no request made and no change to the
        // view.
        if (StringUtils.isTrimEmpty(orderId)) {
            return;
        }

        mModel.getOrderDetail(
                userSession.getDesKey(),
                userSession.getToken(),
                orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingForDetail)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingForDetail)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<GlassOrderDetailOutputBean>>(errorHandler) {
                    @Override
                    public void onNext(SecureResponse secureResponse) {
                        handleDetailResponse(secureResponse);
                    }

                    public void handleDetailResponse(SecureResponse<GlassOrderDetailOutputBean> response) {
                        // Three outcomes reach the view: result 0 with a body shows the detail,
                        // result 0 with a null body shows a fixed load-failure message, and any
                        // other code shows the server's message and logs it.
                        if (response.getResultCode() ==0) {
                            final GlassOrderDetailOutputBean orderDetail = response.getData();

                            if (orderDetail == null) {
                                mRootView.showError("加载失败");
                            } else {
                                mRootView.showOrderDetail(orderDetail);
                            }
                        } else {
                            mRootView.showError(response.getErrorMessage());
                            Timber.i("失败：%s", response.getErrorMessage());
                        }
                    }
                });
    }

    private void showLoadingForDetail(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForDetail() throws Exception {
        mRootView.hideLoading();
    }

}
