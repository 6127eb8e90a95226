/*
 * Assigns the five dependency fields of an existing ResetPasswordPresenter from stored providers.
 * injectMembers fetches one value from each provider in a fixed order and writes it through a
 * static setter. ResetPasswordPresenterFactory reuses those setters after construction, so both
 * paths leave the presenter in the same state.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ResetPasswordPresenterMembersInjector implements MembersInjector<ResetPasswordPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider;

  /**
   * Keeps the five providers without calling them.
   */
  public ResetPasswordPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Equivalent to the constructor, typed as the interface.
   */
  public static MembersInjector<ResetPasswordPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider) {
    return new ResetPasswordPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(ResetPasswordPresenter instance) {
    // Order: errorHandler, application, imageLoader, appManager, cacheManager. An exception from a
    // later provider leaves the earlier fields already assigned.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Plain assignment with no checks; null values are stored as given.
   */
  public static void injectErrorHandler(ResetPasswordPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(ResetPasswordPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(ResetPasswordPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(ResetPasswordPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The argument type is AppComponent, stored into the field named cacheManager.
   */
  public static void injectCacheManager(ResetPasswordPresenter instance,
      com.jess.arms.di.component.AppComponent cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
