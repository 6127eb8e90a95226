/*
 * Fills the five member fields of an already constructed WxBindPresenter. An instance built from
 * five providers does this through injectMembers, and the static inject methods make the same
 * assignments for callers such as WxBindPresenterFactory that already hold the values. No
 * constructor argument is touched, so the model and view must come from whoever built the
 * presenter.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WxBindPresenterMembersInjector implements MembersInjector<WxBindPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<AuthStore> userSessionProvider;

    public WxBindPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
                                          Provider<Application> applicationProvider,
                                          Provider<ImageLoader> imageLoaderProvider,
                                          Provider<AppManager> appManagerProvider,
                                          Provider<AuthStore> userSessionProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Returns the injector under the MembersInjector interface type; the providers are only stored
     * here, not called.
     */
    public static MembersInjector<WxBindPresenter> create(Provider<RxErrorHandler> errorHandlerProvider,
                                                          Provider<Application> applicationProvider,
                                                          Provider<ImageLoader> imageLoaderProvider,
                                                          Provider<AppManager> appManagerProvider,
                                                          Provider<AuthStore> userSessionProvider) {
        return new WxBindPresenterMembersInjector(
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                userSessionProvider);
    }

    @Override
    public void injectMembers(WxBindPresenter instance) {
        // Each provider is asked once per call, in the same order WxBindPresenterFactory uses, so
        // injecting one presenter twice assigns whatever the providers return the second time.
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
        injectUserSession(instance, userSessionProvider.get());
    }

    /**
     * Each static method is a plain field assignment with no null check, so a null argument simply
     * leaves that field null; the presenter's fields must be reachable from this package for these
     * writes to compile.
     */
    public static void injectErrorHandler(WxBindPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectApplication(WxBindPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(WxBindPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(WxBindPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

    public static void injectUserSession(WxBindPresenter instance, AuthStore userSession) {
        instance.userSession = userSession;
    }
}
