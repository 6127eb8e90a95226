package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets five fields on a GlassProductPresenter that has already been constructed.
 * GlassProductFactory calls the static setters directly, so changing their names or signatures
 * breaks it as well.
 */
public final class GlassProductMembersInjector implements MembersInjector<GlassProductPresenter> {

    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<AuthStore> appConfigProvider;

    /**
     * Argument order matches the field each provider is stored in. No provider is queried here.
     */
    public GlassProductMembersInjector(Provider<RxErrorHandler> provider, Provider<Application> provider2, Provider<com.jess.arms.http.imageloader.ImageLoader> provider3, Provider<com.jess.arms.integration.AppManager> provider4, Provider<AuthStore> provider5) {
        this.errorHandlerProvider = provider;
        this.applicationProvider = provider2;
        this.imageLoaderProvider = provider3;
        this.appManagerProvider = provider4;
        this.appConfigProvider = provider5;
    }

    public static MembersInjector<GlassProductPresenter> create(Provider<RxErrorHandler> provider, Provider<Application> provider2, Provider<com.jess.arms.http.imageloader.ImageLoader> provider3, Provider<com.jess.arms.integration.AppManager> provider4, Provider<AuthStore> provider5) {
        return new GlassProductMembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public void injectMembers(GlassProductPresenter instance) {
        // Providers are queried on every call, in this order. If one throws, the remaining fields
        // keep whatever value they had before.
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectAppConfig(instance, appConfigProvider.get());
    }

    public static void injectErrorHandler(GlassProductPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void injectApplication(GlassProductPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(GlassProductPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(GlassProductPresenter instance, com.jess.arms.integration.AppManager appManager) {
        instance.appManager = appManager;
    }

    /**
     * The parameter is named appConfig, but the value is written to userSession.
     */
    public static void injectAppConfig(GlassProductPresenter instance, AuthStore appConfig) {
        instance.userSession = appConfig;
    }
}
