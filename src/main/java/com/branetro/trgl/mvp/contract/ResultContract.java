/*
 * Pairs a view that exposes its Activity with a model whose single call changes the password using
 * desKey and token.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.ResponseBase;

import io.reactivex.Observable;

public interface ResultContract {

    interface View extends IView {

        Activity getActivity();
    }

    interface Model extends IModel {

        /**
         * Emits ResponseBase only.
         */
        Observable<ResponseBase> modifyPassword(String password, String desKey, String token);
    }
}
