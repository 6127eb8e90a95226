/*
 * Pairs an order payment view with a model that loads one order's details and pays for it, both
 * keyed by orderId with desKey and token and both emitting SecureResponse beans. The view shows
 * the detail bean or an error text.
 */
package com.branetro.trgl.mvp.contract.glass;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.GlassOrderDetailOutputBean;
import com.branetro.trgl.mvp.model.entity.order.PayOutputBean;

import io.reactivex.Observable;

public interface GlassOrderPayContract {

    interface View extends IView {

        void showOrderDetail(GlassOrderDetailOutputBean detail);

        void showError(String error);

        Activity getActivity();
    }

    interface Model extends IModel {

        Observable<SecureResponse<GlassOrderDetailOutputBean>> getOrderDetail(String desKey, String token, String orderId);

        /**
         * payOrder takes the order id first, getOrderDetail last.
         */
        Observable<SecureResponse<PayOutputBean>> payOrder(String orderId, String desKey, String token);
    }
}
