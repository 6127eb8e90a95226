/*
 * Contract for permission requests: the view lends its RxPermissions and Activity, and the model
 * interface declares nothing of its own.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * View matches LoginContract.View; Model declares no calls.
 */
public interface PermissionAccessContract {
    interface View extends IView {
        RxPermissions getRxPermissions();

        Activity getActivity();
    }

    interface Model extends IModel  {
    }
}
