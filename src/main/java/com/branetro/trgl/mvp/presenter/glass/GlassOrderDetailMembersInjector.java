/*
 * Fills seven fields of an already built GlassOrderDetailPresenter from seven providers, for
 * callers that construct the presenter elsewhere and only need its members set. The constructor or
 * create stores one provider per field. injectMembers then calls get on each provider and passes
 * the value to the matching static inject method, which assigns the presenter field directly. The
 * static inject methods hold no state, so code that already has the values can call them without
 * an injector instance.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only the providers and fetches no value until injectMembers runs. One injector can
 * therefore fill many presenters, each with whatever its providers return at that call.
 */
public final class GlassOrderDetailMembersInjector implements MembersInjector<GlassOrderDetailPresenter> {

    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<AuthStore> userSessionProvider;
    private final Provider<IWXAPI> wxApiProvider;

    /**
     * Stores the providers as given with no null check; a null provider fails only later, with a
     * NullPointerException when injectMembers calls get on it.
     */
    public GlassOrderDetailMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<com.google.gson.Gson> gsonProvider, Provider<AuthStore> userSessionProvider, Provider<IWXAPI> wxApiProvider) {
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.gsonProvider = gsonProvider;
        this.userSessionProvider = userSessionProvider;
        this.wxApiProvider = wxApiProvider;
    }

    /**
     * Does nothing beyond the constructor, but returns the MembersInjector interface so callers
     * depend only on injectMembers.
     */
    public static MembersInjector<GlassOrderDetailPresenter> create(Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<com.google.gson.Gson> gsonProvider, Provider<AuthStore> userSessionProvider, Provider<IWXAPI> wxApiProvider) {
        return new GlassOrderDetailMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, gsonProvider, userSessionProvider, wxApiProvider);
    }

    /**
     * Sets the fields in a fixed order, from the error handler first to the IWXAPI handle last. If
     * a provider's get throws, fields assigned before it keep their new values and later ones are
     * left as they were.
     */
    @Override
    public void injectMembers(GlassOrderDetailPresenter instance) {
        injectErrorHandler(instance, rxErrorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectUserSession(instance, userSessionProvider.get());
        injectWxApi(instance, wxApiProvider.get());
    }

    /**
     * Assigns straight to the presenter field, so that field must not be private. A null argument
     * is stored as is and replaces any earlier value.
     */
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

    public static void injectUserSession(GlassOrderDetailPresenter instance, AuthStore userSession) {
        instance.userSession = userSession;
    }

    public static void injectWxApi(GlassOrderDetailPresenter instance, IWXAPI api) {
        instance.wxApi = api;
    }
}
