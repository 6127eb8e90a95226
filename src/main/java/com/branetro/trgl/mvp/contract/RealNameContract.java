/*
 * Pairs a real-name verification view with a model of three calls: sending a verify code to a
 * phone, submitting phone, code, name and ID number, and querying status. Only the status query
 * emits a SecureResponse bean; the others emit ResponseBase.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.RealNameStatusOutputBean;

import io.reactivex.Observable;

public interface RealNameContract {

    interface View extends IView {
        Activity getActivity();

        /**
         * The view takes ready-made text for the countdown, the phone number, the result and any
         * error.
         */
        void showCountdown(String text);

        void showPhoneNo(String phone);

        void showResult(String name, String idNumber);

        void showError(String error);
    }

    interface Model extends IModel {
        Observable<ResponseBase> sendVerifyCode(String phone);

        Observable<ResponseBase> submitRealName(String phone, String smsCode, String name, String idNumber, String desKey, String token);

        Observable<SecureResponse<RealNameStatusOutputBean>> queryRealNameStatus(String desKey, String token);
    }
}
