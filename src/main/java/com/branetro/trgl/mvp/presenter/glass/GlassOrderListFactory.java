/*
 * Builds a new GlassOrderListPresenter each time it is asked. The model and view providers feed
 * the constructor, then four more providers supply values that GlassOrderListMembersInjector's
 * static methods assign to the presenter's fields. get and createPresenter both route to the
 * static provideInstance, which does the actual work, while newInstance only runs the constructor.
 * The instance keeps the six providers and no presenter, so no result is cached.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.mvp.contract.glass.GlassContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GlassOrderListFactory implements Factory {

    private final Provider<GlassContract.Model> modelProvider;
    private final Provider<GlassContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    /**
     * Declared to return Object, yet the result is a GlassOrderListPresenter, and a new one on
     * every call.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public GlassOrderListFactory(Provider<GlassContract.Model> model, Provider<GlassContract.View> view, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        this.modelProvider = model;
        this.viewProvider = view;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public GlassOrderListPresenter createPresenter() {
        return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Calls model.get and view.get once each for the constructor, then fetches and injects the
     * other four values. Because injection follows construction, the presenter's constructor
     * cannot rely on these four fields.
     */
    public static GlassOrderListPresenter provideInstance(Provider<GlassContract.Model> model, Provider<GlassContract.View> view, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        GlassOrderListPresenter instance = new GlassOrderListPresenter(model.get(), view.get());
        GlassOrderListMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        GlassOrderListMembersInjector.injectApplication(instance, applicationProvider.get());
        GlassOrderListMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        GlassOrderListMembersInjector.injectAppManager(instance, appManagerProvider.get());
        return instance;
    }

    public static GlassOrderListFactory create(Provider<GlassContract.Model> model, Provider<GlassContract.View> view, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new GlassOrderListFactory(model, view, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Runs only the constructor with ready values. The error handler, application, image loader
     * and app manager fields are left unassigned for the caller to fill, for example through
     * GlassOrderListMembersInjector.
     */
    public static GlassOrderListPresenter newInstance(GlassContract.Model model, GlassContract.View view) {
        return new GlassOrderListPresenter(model, view);
    }
}
