/*
 * Assigns five fields on a GlassPurchasePresenter constructed elsewhere: the error handler,
 * application, image loader, app manager and an AuthStore user session. The instance form keeps
 * one provider per field. In injectMembers it pulls a value from each and forwards it to the
 * matching static method, which writes the field directly. GlassPurchaseFactory calls the same
 * static methods after construction, so renaming a presenter field here affects both routes.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The providers are final and never replaced, and the injector keeps no reference to any presenter
 * it fills.
 */
public final class GlassPurchaseMembersInjector implements MembersInjector<GlassPurchasePresenter> {

    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<AuthStore> userSessionProvider;

    public GlassPurchaseMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static MembersInjector<GlassPurchasePresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        return new GlassPurchaseMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
    }

    /**
     * Fetches and assigns one field at a time in a fixed order with no rollback. An exception from
     * a later provider leaves the earlier fields already set on the presenter.
     */
    @Override
    public void injectMembers(GlassPurchasePresenter instance) {
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectUserSession(instance, userSessionProvider.get());
    }

    /**
     * A direct write with no null check; a second call simply replaces the stored handler.
     */
    public static void injectErrorHandler(GlassPurchasePresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void injectApplication(GlassPurchasePresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(GlassPurchasePresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(GlassPurchasePresenter instance, com.jess.arms.integration.AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectUserSession(GlassPurchasePresenter instance, AuthStore userSession) {
        instance.userSession = userSession;
    }
}
