package com.branetro.trgl.mvp.contract.glass;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.glass.ProductOutputBean;

import io.reactivex.Observable;

public interface ProductContract {

    interface View extends IView {

        /**
         * The view shows the product page at the given address, not the whole bean.
         */
        void showUrl(String url);

        Activity getActivity();

        void showError(String error);
    }

    interface Model extends IModel {

        /**
         * getProduct takes no arguments; the model adds the token itself.
         */
        Observable<SecureResponse<ProductOutputBean>> getProduct();
    }
}
