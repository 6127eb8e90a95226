/*
 * Binds PermissionContract.Model to QrScanModel and provides one activity-scoped RxPermissions
 * built around the view's activity.
 */
package com.branetro.trgl.di.module;

import android.support.v4.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.mvp.contract.PermissionContract;
import com.branetro.trgl.mvp.model.QrScanModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class QrScanModule {
    @Binds
    abstract PermissionContract.Model bindModel(QrScanModel model);

    /**
     * Requires view.getActivity() to return a FragmentActivity; any other type throws
     * ClassCastException on first use.
     */
    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(PermissionContract.View view) {
        return new RxPermissions((FragmentActivity) view.getActivity());
    }
}
