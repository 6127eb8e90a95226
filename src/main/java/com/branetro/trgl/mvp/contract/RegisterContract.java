package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

/**
 * Registration contract.
 */
public interface RegisterContract {

    interface View extends IView {
        Activity getActivity();

        void showCodeSent(String statusJson);
    }

    interface Model extends IModel {
        Observable<ResponseBase> sendVerifyCode(String phone);

        /**
         * phoneRegister and registerLegacy share one signature, so arguments keep the same order when
         * switching.
         */
        Observable<SecureResponse<User>> phoneRegister(String name, String passwd, String phone, String sex, String age, String minday, String otherData);

        /**
         * Deprecated; phoneRegister takes identical parameters.
         */
        @Deprecated
        Observable<SecureResponse<User>> registerLegacy(String name, String passwd, String phone, String sex, String age, String minday, String otherData);


    }
}
