/*
 * Holds an activity-scoped presenter for the glass order list that keeps the model and view from
 * its constructor plus four injected framework references; beyond construction, its only behaviour
 * is releasing those references in onDestroy.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.mvp.contract.glass.GlassContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.ActivityScope
public class GlassOrderListPresenter extends BasePresenter<GlassContract.Model, GlassContract.View> {
    /**
     * errorHandler and the three fields below are written by injection after construction and read
     * by no method in this class.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public GlassOrderListPresenter(GlassContract.Model model, GlassContract.View rootView) {
        super(model, rootView);
    }

    /**
     * After super.onDestroy(), drops the four injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
