/*
 * Sets four fields of a GlassOrderListPresenter that already exists: the error handler,
 * application, image loader and app manager. Its providers are stored at construction and read
 * only in injectMembers, which passes each value to a static inject method that writes the field
 * directly. GlassOrderListFactory calls those same static methods after constructing the
 * presenter, so both routes assign the fields the same way.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GlassOrderListMembersInjector implements MembersInjector<GlassOrderListPresenter> {

    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

    public GlassOrderListMembersInjector(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
    }

    public static MembersInjector<GlassOrderListPresenter> create(Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
        return new GlassOrderListMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }

    /**
     * Calls get on each provider once per call, so injecting two presenters takes separate values
     * from each provider. A provider that throws stops the sequence and leaves the later fields
     * unchanged.
     */
    @Override
    public void injectMembers(GlassOrderListPresenter instance) {
        injectErrorHandler(instance, errorHandlerProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectAppManager(instance, appManagerProvider.get());
    }

    /**
     * A plain field write with no check. Calling it again overwrites the earlier handler, and the
     * field must be visible to this package.
     */
    public static void injectErrorHandler(GlassOrderListPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.errorHandler = rxErrorHandler;
    }

    public static void injectApplication(GlassOrderListPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(GlassOrderListPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(GlassOrderListPresenter instance, com.jess.arms.integration.AppManager appManager) {
        instance.appManager = appManager;
    }
}
