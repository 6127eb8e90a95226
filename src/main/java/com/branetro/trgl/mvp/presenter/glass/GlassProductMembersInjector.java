/*
 * Fills five injected fields of an existing GlassProductPresenter: the error handler, application,
 * image loader, app manager and the AuthStore user session. injectMembers reads each stored
 * provider once and passes the value to a static method that writes the presenter field directly.
 * GlassProductFactory reuses these static methods right after it constructs a presenter, so both
 * paths keep the same field assignments.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GlassProductMembersInjector implements MembersInjector<GlassProductPresenter> {

    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
    private final Provider<AuthStore> userSessionProvider;

    /**
     * Stores the providers without calling them; values are fetched only per injectMembers call.
     */
    public GlassProductMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static MembersInjector<GlassProductPresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        return new GlassProductMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
    }

    /**
     * Each call fetches new values from all five providers in the order shown. The user session
     * comes last, so it stays unassigned if an earlier get throws.
     */
    @Override
    public void injectMembers(GlassProductPresenter instance) {
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectUserSession(instance, userSessionProvider.get());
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
     * Overwrites the presenter's userSession with the given AuthStore, null included. The field
     * must be reachable from this package because no setter is used.
     */
    public static void injectUserSession(GlassProductPresenter instance, AuthStore userSession) {
        instance.userSession = userSession;
    }
}
