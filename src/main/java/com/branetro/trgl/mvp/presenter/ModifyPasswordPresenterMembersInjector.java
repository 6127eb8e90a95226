/*
 * Fills five fields of a ModifyPasswordPresenter that already exists. injectMembers takes one
 * value from each provider and passes it to the matching static setter.
 * ModifyPasswordPresenterFactory calls those same setters right after construction. No dataCache
 * or cache field is written here, unlike the MainPresenter injector. Values are stored exactly as
 * provided, and repeat calls overwrite them.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ModifyPasswordPresenterMembersInjector implements MembersInjector<ModifyPasswordPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> sessionProvider;

  public ModifyPasswordPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> sessionProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Stores the providers only. Resolution waits until injectMembers is called.
   */
  public static MembersInjector<ModifyPasswordPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> sessionProvider) {
    return new ModifyPasswordPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider);
  }

  /**
   * Calls get() on each provider once per call, in field order. A null instance throws
   * NullPointerException at the first assignment, after the error handler provider has already
   * been called.
   */
  @Override
  public void injectMembers(ModifyPasswordPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Direct assignment. The field must stay writable from this package for both this setter and the
   * factory.
   */
  public static void injectRxErrorHandler(ModifyPasswordPresenter instance,
      RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(ModifyPasswordPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(ModifyPasswordPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(ModifyPasswordPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * Writes the AuthStore into the session field with no null check. It is the last field assigned
   * by both injectMembers and the factory.
   */
  public static void injectSession(ModifyPasswordPresenter instance, AuthStore session) {
    instance.session = session;
  }
}
