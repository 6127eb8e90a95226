package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the seven field-injected dependencies of a GlassOrderDetailPresenter after it has been
 * constructed. Nothing here runs before or inside the presenter's constructor, so that constructor
 * must not read these fields.
 */
public final class GlassOrderDetailMembersInjector implements MembersInjector<GlassOrderDetailPresenter> {

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<AuthStore> appConfigProvider;
    private final Provider<IWXAPI> wxApiProvider;

    /**
     * Argument positions are fixed. Each provider is stored as given and is not queried until
     * injectMembers runs.
     */
    public GlassOrderDetailMembersInjector(Provider<RxErrorHandler> provider, Provider<Application> provider2, Provider<com.jess.arms.http.imageloader.ImageLoader> provider3, Provider<com.jess.arms.integration.AppManager> provider4, Provider<com.google.gson.Gson> provider5, Provider<AuthStore> provider6, Provider<IWXAPI> provider7) {
        this.rxErrorHandlerProvider = provider;
        this.applicationProvider = provider2;
        this.imageLoaderProvider = provider3;
        this.appManagerProvider = provider4;
        this.gsonProvider = provider5;
        this.appConfigProvider = provider6;
        this.wxApiProvider = provider7;
    }

    public static MembersInjector<GlassOrderDetailPresenter> create(Provider<RxErrorHandler> provider, Provider<Application> provider2, Provider<com.jess.arms.http.imageloader.ImageLoader> provider3, Provider<com.jess.arms.integration.AppManager> provider4, Provider<com.google.gson.Gson> provider5, Provider<AuthStore> provider6, Provider<IWXAPI> provider7) {
        return new GlassOrderDetailMembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public void injectMembers(GlassOrderDetailPresenter instance) {
        // Every call asks each provider again, and whether the same object comes back depends on
        // how that binding is scoped. If a provider throws, injection stops partway and the later
        // fields are left unset.
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectAppConfig(instance, appConfigProvider.get());
        injectWxApi(instance, wxApiProvider.get());
    }

    public static void injectErrorHandler(GlassOrderDetailPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void injectApplication(GlassOrderDetailPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(GlassOrderDetailPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(GlassOrderDetailPresenter instance, com.jess.arms.integration.AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectGson(GlassOrderDetailPresenter instance, com.google.gson.Gson gson) {
        instance.gson = gson;
    }

    /**
     * The AuthStore is written to the presenter's userSession field, even though the parameter is
     * named appConfig.
     */
    public static void injectAppConfig(GlassOrderDetailPresenter instance, AuthStore appConfig) {
        instance.userSession = appConfig;
    }

    public static void injectWxApi(GlassOrderDetailPresenter instance, IWXAPI api) {
        instance.wxApi = api;
    }
}
