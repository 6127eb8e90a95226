/*
 * Presenter for the QR scan screen, built on the permission contract; it receives its injected
 * helpers, leaves onStart to the base class and drops those helpers after onDestroy.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.mvp.contract.PermissionContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class QrScanPresenter extends BasePresenter<PermissionContract.Model, PermissionContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    private ZXingView scanView;

    @Inject
    public QrScanPresenter(PermissionContract.Model model, PermissionContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first; then the injected references are cleared so the presenter
        // no longer holds them.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}
