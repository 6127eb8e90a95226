/*
 * Pairs a registration view with a model that sends a verify code and registers by phone.
 * Registration emits a SecureResponse wrapping a User, while sending the code emits only a
 * ResponseBase.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

public interface RegisterContract {

    interface View extends IView {
        Activity getActivity();

        void showCodeSent(String text);
    }

    interface Model extends IModel {
        Observable<ResponseBase> sendVerifyCode(String phone);

        /**
         * upUserId, src and srcId travel with the phone, code and password; sendVerifyCode takes
         * no desKey, but both registration calls do.
         */
        Observable<SecureResponse<User>> phoneRegister(String phone, String smsCode, String password, String upUserId, String src, String srcId, String desKey);

        /**
         * Deprecated; registers with the name and ID number, without src and srcId.
         */
        @Deprecated
        Observable<SecureResponse<User>> registerLegacy(String phone, String smsCode, String name, String idNumber, String password, String upUserId, String desKey);


    }
}
