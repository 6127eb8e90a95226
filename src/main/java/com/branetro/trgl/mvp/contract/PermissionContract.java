/*
 * Same shape as PermissionAccessContract, except the view also offers showPermissionRationale; the
 * model interface declares nothing.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface PermissionContract {

    interface View extends IView {

        RxPermissions getRxPermissions();

        Activity getActivity();

        void showPermissionRationale();
    }

    interface Model extends IModel {
    }
}
