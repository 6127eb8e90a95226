/*
 * Sets five dependency fields of an existing TopicPresenter, including the AuthStore held as
 * userSession. injectMembers asks each stored provider for one value, in a fixed order, and
 * assigns it through a static setter. TopicPresenterFactory reuses those setters after calling the
 * constructor.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TopicPresenterMembersInjector implements MembersInjector<TopicPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Provides the AuthStore written to the presenter's userSession field.
   */
  private final Provider<AuthStore> userSessionProvider;

  public TopicPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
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

  public static MembersInjector<TopicPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
    return new TopicPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(TopicPresenter instance) {
    // Order: errorHandler, application, imageLoader, appManager, userSession. A provider that
    // throws leaves the earlier fields assigned and userSession unchanged.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectErrorHandler(TopicPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(TopicPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(TopicPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(TopicPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * Stores the given AuthStore with no null check; calling it again replaces the previous value.
   */
  public static void injectUserSession(TopicPresenter instance, AuthStore userSession) {
    instance.userSession = userSession;
  }
}
