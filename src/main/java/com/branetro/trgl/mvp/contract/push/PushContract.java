/*
 * Pairs a push message list view with a model that pages the messages. The model emits a
 * SecureResponse of PushMessageOutputBean, and the view takes a plain list of those beans together
 * with an isRefresh flag and exposes its Activity.
 */
package com.branetro.trgl.mvp.contract.push;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.push.PushMessageOutputBean;

import io.reactivex.Observable;

import java.util.List;

public interface PushContract {

    interface View extends IView {

        Activity getActivity();

        void showPushMessages(List<PushMessageOutputBean> pushMessages, boolean isRefresh);
    }

    interface Model extends IModel {

        /**
         * Needs the DES key and token; start and count page the result.
         */
        Observable<SecureResponse<PushMessageOutputBean>> getPushMessages(String desKey, String token, int start, int count);
    }
}
