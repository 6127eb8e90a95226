/*
 * Sets the six dependency fields of a RealNamePresenter that already exists, through Dagger's
 * MembersInjector interface. One Provider per field is stored when the injector is built. Each
 * injectMembers call asks every Provider for a value once, in a fixed order. It passes each value
 * to the matching static inject method, which only assigns the field on the presenter. The static
 * inject methods need no injector instance, so other code can set single fields with them
 * directly.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNamePresenterMembersInjector implements MembersInjector<RealNamePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Typed as AppComponent; whatever it returns is written, unchanged, into the presenter's
   * cacheManager field.
   */
  private final Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider;

  private final Provider<AuthStore> dataManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until
   * injectMembers runs.
   */
  public RealNamePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider, Provider<AuthStore> dataManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Same result as the constructor; it returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<RealNamePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider,
      Provider<AuthStore> dataManagerProvider) {
    return new RealNamePresenterMembersInjector(errorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider, cacheManagerProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(RealNamePresenter instance) {
    // The providers are queried in this order: errorHandler, application, imageLoader, appManager,
    // cacheManager, dataManager. If one get() throws, the fields already assigned keep their new
    // values and the later ones keep whatever they held before. A null instance throws
    // NullPointerException only after errorHandlerProvider.get() has run, because Java evaluates
    // arguments before the call.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Each static setter assigns its argument without checking it, so a null value simply leaves the
   * field null. The fields are written directly from this package, so they cannot be private.
   */
  public static void injectErrorHandler(RealNamePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(RealNamePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(RealNamePresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(RealNamePresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectCacheManager(RealNamePresenter instance,
      com.jess.arms.di.component.AppComponent cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectDataManager(RealNamePresenter instance, AuthStore dataManager) {
    instance.dataManager = dataManager;
  }
}
