/*
 * Pairs the login view with a model offering two sign-in paths, a code-based wxLogin and a
 * username and password login, both emitting a SecureResponse wrapping a User.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

public interface LoginContract {

    interface View extends IView {

        /**
         * The view lends its RxPermissions instance, so runtime permission requests go through the
         * view's own host.
         */
        RxPermissions getRxPermissions();

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<SecureResponse<User>> wxLogin(String code, String desKey);

        /**
         * Password login sends the same device DES key as wxLogin.
         */
        Observable<SecureResponse<User>> login(String username, String password, String desKey);
    }
}
