package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.jess.arms.b.d;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.mvp.contract.glass.GlassContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only injected helpers; this presenter makes no requests.
 */
@com.jess.arms.a.c.a_2
public class GlassOrderListPresenter extends BasePresenter<GlassContract.Model, GlassContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    c imageLoader;
    @Inject
    d appManager;

    @Inject
    public GlassOrderListPresenter(GlassContract.Model model, GlassContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * After super.b(), drops the four injected references.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
