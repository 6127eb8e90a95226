/*
 * Produces a new GlassPurchasePresenter per request. The purchase model and view from their
 * providers go into the constructor, and GlassPurchaseMembersInjector's static methods write five
 * more provider values into its fields. The factory stores only providers, so each get yields a
 * separate presenter built from whatever the providers hand out at that moment. newInstance offers
 * construction alone for callers that inject the fields themselves.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.glass.PurchaseContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GlassPurchaseFactory implements Factory {

    private final Provider<PurchaseContract.Model> modelProvider;
    private final Provider<PurchaseContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<AuthStore> userSessionProvider;

    /**
     * Typed as Object through the Factory interface; callers that want the concrete
     * GlassPurchasePresenter type can call createPresenter instead.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public GlassPurchaseFactory(Provider<PurchaseContract.Model> modelProvider, Provider<PurchaseContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Passes this factory's stored providers to the static provideInstance, so the instance and
     * static routes share one construction path.
     */
    public GlassPurchasePresenter createPresenter() {
        return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
    }

    /**
     * Constructs first and injects afterwards, so the presenter's constructor sees none of the
     * error handler, application, image loader, app manager or user session. If
     * userSessionProvider throws, no presenter is returned at all, because the exception leaves
     * this method before the return.
     */
    public static GlassPurchasePresenter provideInstance(Provider<PurchaseContract.Model> modelProvider, Provider<PurchaseContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        GlassPurchasePresenter instance = new GlassPurchasePresenter(modelProvider.get(), viewProvider.get());
        GlassPurchaseMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        GlassPurchaseMembersInjector.injectApplication(instance, applicationProvider.get());
        GlassPurchaseMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        GlassPurchaseMembersInjector.injectAppManager(instance, appManagerProvider.get());
        GlassPurchaseMembersInjector.injectUserSession(instance, userSessionProvider.get());
        return instance;
    }

    public static GlassPurchaseFactory create(Provider<PurchaseContract.Model> modelProvider, Provider<PurchaseContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        return new GlassPurchaseFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
    }

    /**
     * Runs only the constructor; none of the five injected fields is assigned.
     */
    public static GlassPurchasePresenter newInstance(PurchaseContract.Model model, PurchaseContract.View view) {
        return new GlassPurchasePresenter(model, view);
    }
}
