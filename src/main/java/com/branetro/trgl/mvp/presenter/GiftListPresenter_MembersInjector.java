/*
 * Fills the five field-injected dependencies of a GiftListPresenter that already exists.
 * injectMembers reads each stored provider once and writes the value straight into the matching
 * field through a static setter. GiftListPresenter_Factory calls the same static setters right
 * after construction, so both paths set the same fields in the same order. Calling injectMembers
 * again overwrites the fields with fresh provider values.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A {@link MembersInjector} for {@link GiftListPresenter}.
 */
public final class GiftListPresenter_MembersInjector implements MembersInjector<GiftListPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> userSessionProvider;

  /**
   * Holds the providers without reading them. Values are fetched only when injectMembers runs.
   */
  public GiftListPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<GiftListPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    return new GiftListPresenter_MembersInjector(
        errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(GiftListPresenter instance) {
    // Each provider is read here on every call. If one throws, the fields before it are already
    // set and the ones after it are left untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectErrorHandler(GiftListPresenter instance,
      RxErrorHandler errorHandler) {
    // Writes the presenter's field directly, so that field must be visible from this package. A
    // null argument is stored as is.
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(GiftListPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(GiftListPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(GiftListPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectUserSession(GiftListPresenter instance, AuthStore userSession) {
    // As with the other setters, this works on any presenter instance, whether or not it came from
    // the factory.
    instance.userSession = userSession;
  }
}
