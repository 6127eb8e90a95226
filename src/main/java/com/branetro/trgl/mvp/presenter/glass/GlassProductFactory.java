package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.glass.ProductContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a GlassProductPresenter. The model and view go through the constructor, and then five
 * fields, including the AuthStore, are set with GlassProductMembersInjector's static setters. Each
 * call creates a new presenter.
 */
public final class GlassProductFactory implements Factory {

    private final Provider<ProductContract.Model> modelProvider;
    private final Provider<ProductContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<AuthStore> appConfigProvider;

    /**
     * Factory is used without a type argument here, so get() returns Object and callers cast it to
     * GlassProductPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public GlassProductFactory(Provider<ProductContract.Model> provider, Provider<ProductContract.View> provider2, Provider<RxErrorHandler> provider3, Provider<Application> provider4, Provider<com.jess.arms.http.imageloader.ImageLoader> provider5, Provider<com.jess.arms.integration.AppManager> provider6, Provider<AuthStore> provider7) {
        this.modelProvider = provider;
        this.viewProvider = provider2;
        this.errorHandlerProvider = provider3;
        this.applicationProvider = provider4;
        this.imageLoaderProvider = provider5;
        this.appManagerProvider = provider6;
        this.appConfigProvider = provider7;
    }

    public GlassProductPresenter createPresenter() {
        return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appConfigProvider);
    }

    public static GlassProductPresenter provideInstance(Provider<ProductContract.Model> provider, Provider<ProductContract.View> provider2, Provider<RxErrorHandler> provider3, Provider<Application> provider4, Provider<com.jess.arms.http.imageloader.ImageLoader> provider5, Provider<com.jess.arms.integration.AppManager> provider6, Provider<AuthStore> provider7) {
        // Until the setters below run, errorHandler, application, imageLoader, appManager and
        // userSession are unset, so the constructor must not depend on them.
        GlassProductPresenter instance = new GlassProductPresenter(provider.get(), provider2.get());
        GlassProductMembersInjector.injectErrorHandler(instance, provider3.get());
        GlassProductMembersInjector.injectApplication(instance, provider4.get());
        GlassProductMembersInjector.injectImageLoader(instance, provider5.get());
        GlassProductMembersInjector.injectAppManager(instance, provider6.get());
        // The AuthStore ends up in userSession, not in a field named appConfig.
        GlassProductMembersInjector.injectAppConfig(instance, provider7.get());
        return instance;
    }

    public static GlassProductFactory create(Provider<ProductContract.Model> provider, Provider<ProductContract.View> provider2, Provider<RxErrorHandler> provider3, Provider<Application> provider4, Provider<com.jess.arms.http.imageloader.ImageLoader> provider5, Provider<com.jess.arms.integration.AppManager> provider6, Provider<AuthStore> provider7) {
        return new GlassProductFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Only constructs the presenter. None of the five fields are set, so a caller must inject them
     * before use.
     */
    public static GlassProductPresenter newInstance(ProductContract.Model model, ProductContract.View view) {
        return new GlassProductPresenter(model, view);
    }
}
