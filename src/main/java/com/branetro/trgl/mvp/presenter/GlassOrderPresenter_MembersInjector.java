/*
 * Writes the five field-injected dependencies into a GlassOrderPresenter that already exists.
 * injectMembers reads each provider once per call and passes the value to a static setter that
 * assigns the matching field. GlassOrderPresenter_Factory calls these same setters after
 * constructing a presenter. Running injectMembers twice replaces every field with fresh provider
 * values.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A {@link MembersInjector} for {@link GlassOrderPresenter}.
 */
public final class GlassOrderPresenter_MembersInjector implements MembersInjector<GlassOrderPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> userSessionProvider;

  /**
   * Keeps the providers only. Reading them is deferred to injectMembers.
   */
  public GlassOrderPresenter_MembersInjector(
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

  public static MembersInjector<GlassOrderPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    return new GlassOrderPresenter_MembersInjector(
        errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(GlassOrderPresenter instance) {
    // The order here matches the factory's order: error handler, application, image loader, app
    // manager, user session.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectErrorHandler(GlassOrderPresenter instance,
      RxErrorHandler errorHandler) {
    // The field is named rxErrorHandler on this presenter. A direct assignment needs it to be
    // accessible from this package, and null is stored unchanged.
    instance.rxErrorHandler = errorHandler;
  }

  public static void injectApplication(GlassOrderPresenter instance, Application application) {
    // A plain assignment with no checks, like the other setters in this class.
    instance.application = application;
  }

  public static void injectImageLoader(GlassOrderPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(GlassOrderPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectUserSession(GlassOrderPresenter instance, AuthStore userSession) {
    // AuthStore goes into the userSession field. Calling this again on the same instance replaces
    // the earlier value.
    instance.userSession = userSession;
  }
}
