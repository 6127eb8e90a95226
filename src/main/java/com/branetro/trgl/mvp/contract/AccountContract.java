/*
 * Pairs a view and a model for account binding: bindAccount sends username, password, unionId and
 * desKey and emits a SecureResponse wrapping a User, and the view offers onBindSuccess for the
 * success case.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

public interface AccountContract {

    interface View extends IView {

        Activity getActivity();

        void onBindSuccess();
    }

    interface Model extends IModel {

        Observable<SecureResponse<User>> bindAccount(String username, String password, String unionId, String desKey);
    }
}
