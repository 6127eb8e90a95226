package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.ResponseBase;

import io.reactivex.Observable;

/**
 * Both calls emit ResponseBase only; resetPassword adds code and otherData to the phone.
 */
public interface CodeContract {

    interface View extends IView {
        Activity getActivity();

        void showCodeResult(String message);
    }

    interface Model extends IModel {
        Observable<ResponseBase> sendCode(String phone);

        Observable<ResponseBase> resetPassword(String phone, String code, String otherData);
    }
}
