/*
 * Submits a glass purchase and then opens the order detail screen for the created order, sending
 * the user to login first when the AuthStore reports no session. The order id from the first
 * successful submission is kept in a field, so later calls skip the server and reopen the detail
 * screen for that same order. The submit request runs on an io thread, with the loading indicator
 * toggled on the main thread, and is bound to the view's lifecycle.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;
import android.content.Intent;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.contract.glass.PurchaseContract;
import com.branetro.trgl.mvp.model.entity.glass.PurchaseOutBean;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.glass.GlassOrderDetailActivity;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.di.scope.ActivityScope
public class GlassPurchasePresenter extends BasePresenter<PurchaseContract.Model, PurchaseContract.View> {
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

    // 订单号
    private String orderId = null;

    @Inject
    public GlassPurchasePresenter(PurchaseContract.Model model, PurchaseContract.View rootView) {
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


    // ----------------------------------------- 提交购买
    public void purchaseGlass(String productId, String planId, String carNumber, String name, String mobile) {

        // A logged-out user goes to LoginActivity with toMain set to false and the purchase is
        // dropped; purchaseGlass has to be called again after login to submit.
        if (!userSession.isLoggedIn()) {
            Intent intent = new Intent(mRootView.getActivity(), LoginActivity.class);
            intent.putExtra("toMain", false);
            mRootView.launchActivity(intent);
            return;
        }

        // orderId is null until a code-0 submit stores one and is never reset here, so once an
        // order exists new arguments are ignored: a later call with a different carNumber, name or
        // mobile still opens the first order.
        if (orderId == null) {
            mModel.submitPurchase(productId, planId, carNumber, name, mobile, userSession.getDesKey(), userSession.getToken())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideLoading)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<SecureResponse<PurchaseOutBean>>(errorHandler) {
                        @Override
                        public void onNext(SecureResponse secureResponse) {
                            handlePurchaseResponse(secureResponse);
                        }

                        public void handlePurchaseResponse(SecureResponse<PurchaseOutBean> response) {

                            // On code 0 the new id is stored and verifyOrderId opens the detail
                            // screen; any other code shows a fixed message rather than the
                            // server's, and orderId stays null, so the next call submits again.
                            if (response.getResultCode() == 0) {
                                orderId = response.getData().getOrderId();
                                Timber.d("下单成功，orderID :%s", orderId);
                                verifyOrderId();
                            } else {
                                mRootView.showError("在创建订单时发生错误");
                            }
                        }
                    });
        } else {
            verifyOrderId();
        }
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Logs and returns when orderId is null. It is reached after a successful submit and on every
     * call once an order exists. Otherwise it opens the order detail screen, where the order is paid.
     */
    private void verifyOrderId() {

        if (orderId == null) {
            Timber.d("支付失败，orderID为空");
            return;
        }
        mRootView.launchActivity(GlassOrderDetailActivity.newIntent(mRootView.getActivity(), orderId));
    }


}
