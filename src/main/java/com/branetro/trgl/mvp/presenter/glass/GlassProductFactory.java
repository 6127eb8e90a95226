/*
 * Creates a GlassProductPresenter on each request. The model and view from their providers go to
 * the constructor, and GlassProductMembersInjector's static methods then fill five fields. Besides
 * the four framework fields it also injects an AuthStore as the user session. get delegates to
 * createPresenter, which hands the stored providers to the static provideInstance; newInstance
 * skips all field injection.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.glass.ProductContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GlassProductFactory implements Factory {

    private final Provider<ProductContract.Model> modelProvider;
    private final Provider<ProductContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<AuthStore> userSessionProvider;

    /**
     * Declared to return Object, yet each call builds and returns a fresh GlassProductPresenter
     * through createPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * Keeps the seven providers in the order provideInstance expects them. None is called here, so
     * building the factory fetches no values.
     */
    public GlassProductFactory(Provider<ProductContract.Model> modelProvider, Provider<ProductContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public GlassProductPresenter createPresenter() {
        return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
    }

    /**
     * Reads the model and view first because the constructor needs them, then the remaining five
     * in a fixed order. The user session is set last, so a failure in any earlier provider leaves
     * it unassigned. The constructor runs before any of these fields hold a value.
     */
    public static GlassProductPresenter provideInstance(Provider<ProductContract.Model> modelProvider, Provider<ProductContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        GlassProductPresenter instance = new GlassProductPresenter(modelProvider.get(), viewProvider.get());
        GlassProductMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        GlassProductMembersInjector.injectApplication(instance, applicationProvider.get());
        GlassProductMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        GlassProductMembersInjector.injectAppManager(instance, appManagerProvider.get());
        GlassProductMembersInjector.injectUserSession(instance, userSessionProvider.get());
        return instance;
    }

    public static GlassProductFactory create(Provider<ProductContract.Model> modelProvider, Provider<ProductContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        return new GlassProductFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
    }

    /**
     * Builds the presenter from values the caller already holds, without reading any provider and
     * without setting the five injected fields.
     */
    public static GlassProductPresenter newInstance(ProductContract.Model model, ProductContract.View view) {
        return new GlassProductPresenter(model, view);
    }
}
