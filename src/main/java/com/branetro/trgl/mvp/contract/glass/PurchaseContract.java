/*
 * Pairs a purchase view with a model whose one call submits product id, plan id, car number, name
 * and mobile along with desKey and token. The view offers only its Activity and an error display.
 */
package com.branetro.trgl.mvp.contract.glass;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.glass.PurchaseOutBean;

import io.reactivex.Observable;

public interface PurchaseContract {

    interface View extends IView {

        Activity getActivity();

        void showError(String error);
    }

    interface Model extends IModel {

        /**
         * All fields, including the ids, are strings; the model parses the ids.
         */
        Observable<SecureResponse<PurchaseOutBean>> submitPurchase(String productId, String planId, String carNumber, String name, String mobile, String desKey, String token);
    }
}
