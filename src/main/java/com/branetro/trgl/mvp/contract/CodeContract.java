package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.ResponseBase;

import io.reactivex.Observable;

/**
 * Both calls emit ResponseBase only; resetPassword sends the SMS code with the new password.
 */
public interface CodeContract {

    interface View extends IView {
        Activity getActivity();

        void showCodeResult(String message);
    }

    interface Model extends IModel {
        Observable<ResponseBase> sendCode(String username);

        Observable<ResponseBase> resetPassword(String username, String smsCode, String password);
    }
}
