/*
 * Builds GlassOrderDetailPresenter instances for Dagger from nine providers. The model and view go
 * to the constructor, and the seven others are then passed to the static inject methods of
 * GlassOrderDetailMembersInjector. The constructor and create only hold the providers, while get
 * and provideGlassOrderDetailPresenter ask each provider once per presenter and return a new
 * object every time. The injected Gson and IWXAPI are what payOrder uses to parse the payment data
 * and send the payment request, and the AuthStore supplies the key and token for both of the
 * presenter's server calls.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.glass.GlassOrderPayContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GlassOrderDetailPresenterFactory implements Factory<GlassOrderDetailPresenter> {
    private final Provider<GlassOrderPayContract.Model> modelProvider;
    private final Provider<GlassOrderPayContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AuthStore> userSessionProvider;
    private final Provider<IWXAPI> wxApiProvider;


    public GlassOrderDetailPresenterFactory(Provider<GlassOrderPayContract.Model> modelProvider,
                                            Provider<GlassOrderPayContract.View> viewProvider,
                                            Provider<RxErrorHandler> errorHandlerProvider,
                                            Provider<Application> applicationProvider,
                                            Provider<ImageLoader> imageLoaderProvider,
                                            Provider<AppManager> appManagerProvider,
                                            Provider<Gson> gsonProvider,
                                            Provider<AuthStore> userSessionProvider,
                                            Provider<IWXAPI> wxApiProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.gsonProvider = gsonProvider;
        this.userSessionProvider = userSessionProvider;
        this.wxApiProvider = wxApiProvider;
    }

    @Override
    public GlassOrderDetailPresenter get() {
        // Hands the stored providers to the static method; nothing is cached here, so each get()
        // yields a distinct presenter.
        return provideGlassOrderDetailPresenter(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                gsonProvider,
                userSessionProvider,
                wxApiProvider);
    }

    /**
     * Static counterpart of the constructor; it stores the nine providers without calling any of
     * them.
     */
    public static GlassOrderDetailPresenterFactory create(Provider<GlassOrderPayContract.Model> modelProvider,
                                                          Provider<GlassOrderPayContract.View> viewProvider,
                                                          Provider<RxErrorHandler> errorHandlerProvider,
                                                          Provider<Application> applicationProvider,
                                                          Provider<ImageLoader> imageLoaderProvider,
                                                          Provider<AppManager> appManagerProvider,
                                                          Provider<Gson> gsonProvider,
                                                          Provider<AuthStore> userSessionProvider,
                                                          Provider<IWXAPI> wxApiProvider) {
        return new GlassOrderDetailPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                gsonProvider,
                userSessionProvider,
                wxApiProvider);
    }

    public static GlassOrderDetailPresenter newGlassOrderDetailPresenter(GlassOrderPayContract.Model model, GlassOrderPayContract.View rootView) {
        return new GlassOrderDetailPresenter(model, rootView);
    }

    public static GlassOrderDetailPresenter provideGlassOrderDetailPresenter(
            Provider<GlassOrderPayContract.Model> modelProvider,
            Provider<GlassOrderPayContract.View> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider,
            Provider<Application> applicationProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<AppManager> appManagerProvider,
            Provider<Gson> gsonProvider,
            Provider<AuthStore> userSessionProvider,
            Provider<IWXAPI> wxApiProvider) {

        // The model and view are fetched first because the constructor needs them; the fields can
        // only be assigned once the instance exists.
        GlassOrderDetailPresenter instance = new GlassOrderDetailPresenter(modelProvider.get(), viewProvider.get());
        // Seven assignments follow in a fixed order, one get() per provider; if a provider throws,
        // the partly injected presenter is dropped and nothing is returned.
        GlassOrderDetailMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        GlassOrderDetailMembersInjector.injectApplication(instance, applicationProvider.get());
        GlassOrderDetailMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        GlassOrderDetailMembersInjector.injectAppManager(instance, appManagerProvider.get());
        GlassOrderDetailMembersInjector.injectGson(instance, gsonProvider.get());
        GlassOrderDetailMembersInjector.injectUserSession(instance, userSessionProvider.get());
        // wxApi is assigned last; the presenter reads it only when a payment request is sent after
        // a successful payOrder response.
        GlassOrderDetailMembersInjector.injectWxApi(instance, wxApiProvider.get());
        return instance;
    }
}
