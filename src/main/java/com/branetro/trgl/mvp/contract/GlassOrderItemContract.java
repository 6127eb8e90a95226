/*
 * Pairs a list view of glass order items with a model that fetches them page by page. The model
 * returns an RxJava Observable of SecureResponse, while the view takes a plain list of beans plus
 * an isRefresh flag and exposes its Activity.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.GlassOrderItemOutputBean;

import io.reactivex.Observable;

import java.util.List;

public interface GlassOrderItemContract {

    interface View extends IView {

        void showOrderItems(List<GlassOrderItemOutputBean> items, boolean isRefresh);

        Activity getActivity();
    }

    interface Model extends IModel {

        /**
         * Paged by start and count; each emission is one SecureResponse of order items.
         */
        Observable<SecureResponse<GlassOrderItemOutputBean>> getOrderItems(String desKey, String token, int start, int count);
    }
}
