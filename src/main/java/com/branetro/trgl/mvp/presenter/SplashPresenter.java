/*
 * Presenter typed to PermissionAccessContract's model and view. It receives four field-injected
 * services and clears them in onDestroy, and the shown class adds no request logic beyond what
 * BasePresenter provides.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.mvp.contract.PermissionAccessContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.ActivityScope
public class SplashPresenter extends BasePresenter<PermissionAccessContract.Model,PermissionAccessContract.View> {


    /**
     * 3 * 1000 = 3000 milliseconds. The lowercase l suffix makes the product a long.
     */
    private  final  static long DELAY_MILLIS= 3*1000l;

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    @Inject
    com.jess.arms.integration.AppManager appManager;


    @Inject
    public SplashPresenter(PermissionAccessContract.Model model, PermissionAccessContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Runs super.onDestroy() first and then drops the injected references, so anything here that reads
        // them afterwards gets null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
