package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.glass.PurchaseContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a GlassPurchasePresenter. The model and view are passed to the constructor, and then
 * five fields, including the AuthStore, are assigned through GlassPurchaseMembersInjector's static
 * setters. Every call returns a new presenter.
 */
public final class GlassPurchaseFactory implements Factory {

    private final Provider<PurchaseContract.Model> modelProvider;
    private final Provider<PurchaseContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<AuthStore> appConfigProvider;

    /**
     * Factory is used without a type argument, so get() returns Object and callers must cast it to
     * GlassPurchasePresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public GlassPurchaseFactory(Provider<PurchaseContract.Model> provider, Provider<PurchaseContract.View> provider2, Provider<RxErrorHandler> provider3, Provider<Application> provider4, Provider<com.jess.arms.http.imageloader.ImageLoader> provider5, Provider<com.jess.arms.integration.AppManager> provider6, Provider<AuthStore> provider7) {
        this.modelProvider = provider;
        this.viewProvider = provider2;
        this.errorHandlerProvider = provider3;
        this.applicationProvider = provider4;
        this.imageLoaderProvider = provider5;
        this.appManagerProvider = provider6;
        this.appConfigProvider = provider7;
    }

    public GlassPurchasePresenter createPresenter() {
        return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appConfigProvider);
    }

    public static GlassPurchasePresenter provideInstance(Provider<PurchaseContract.Model> provider, Provider<PurchaseContract.View> provider2, Provider<RxErrorHandler> provider3, Provider<Application> provider4, Provider<com.jess.arms.http.imageloader.ImageLoader> provider5, Provider<com.jess.arms.integration.AppManager> provider6, Provider<AuthStore> provider7) {
        // errorHandler, application, imageLoader, appManager and userSession are only set after
        // this constructor returns, so the constructor must not use them.
        GlassPurchasePresenter instance = new GlassPurchasePresenter(provider.get(), provider2.get());
        GlassPurchaseMembersInjector.injectErrorHandler(instance, provider3.get());
        GlassPurchaseMembersInjector.injectApplication(instance, provider4.get());
        GlassPurchaseMembersInjector.injectImageLoader(instance, provider5.get());
        GlassPurchaseMembersInjector.injectAppManager(instance, provider6.get());
        // The AuthStore is stored in userSession, despite the appConfig naming of the provider.
        GlassPurchaseMembersInjector.injectAppConfig(instance, provider7.get());
        return instance;
    }

    public static GlassPurchaseFactory create(Provider<PurchaseContract.Model> provider, Provider<PurchaseContract.View> provider2, Provider<RxErrorHandler> provider3, Provider<Application> provider4, Provider<com.jess.arms.http.imageloader.ImageLoader> provider5, Provider<com.jess.arms.integration.AppManager> provider6, Provider<AuthStore> provider7) {
        return new GlassPurchaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Constructs the presenter without setting any of the five injected fields. They stay unset
     * until a caller injects them.
     */
    public static GlassPurchasePresenter newInstance(PurchaseContract.Model model, PurchaseContract.View view) {
        return new GlassPurchasePresenter(model, view);
    }
}
