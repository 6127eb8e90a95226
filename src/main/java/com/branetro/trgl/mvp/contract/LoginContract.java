package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

/**
 * The view exposes RxPermissions so the presenter can request runtime permissions.
 */
public interface LoginContract {

    interface View extends IView {

        RxPermissions getRxPermissions();

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<SecureResponse<User>> wxLogin(String phone, String otherData);

        /**
         * Captcha login takes the same phone and otherData as wxLogin, plus the captcha.
         */
        Observable<SecureResponse<User>> login(String phone, String captcha, String otherData);
    }
}
