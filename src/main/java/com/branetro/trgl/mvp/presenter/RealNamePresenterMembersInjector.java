package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the injectable fields of a RealNamePresenter that already exists; it never constructs one.
 * The static methods below assign each target field directly, so those fields must stay reachable
 * from this package.
 */
public final class RealNamePresenterMembersInjector implements MembersInjector<RealNamePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<com.jess.arms.di.component.AppComponent> cacheServiceProvider;

  private final Provider<AuthStore> appHelperProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so creating this
   * object fetches no dependencies.
   */
  public RealNamePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheServiceProvider, Provider<AuthStore> appHelperProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.appHelperProvider = appHelperProvider;
  }

  public static MembersInjector<RealNamePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheServiceProvider,
      Provider<AuthStore> appHelperProvider) {
    return new RealNamePresenterMembersInjector(errorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider, cacheServiceProvider, appHelperProvider);
  }

  @Override
  public void injectMembers(RealNamePresenter instance) {
    // The providers are queried in this order. If one throws, the fields set before it keep their
    // values and the later ones are not assigned. A null from a provider is stored as-is.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectCacheService(instance, cacheServiceProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
  }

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

  public static void injectCacheService(RealNamePresenter instance,
      com.jess.arms.di.component.AppComponent cacheService) {
    // The cache service goes into the field cacheManager, not a field named cacheService.
    instance.cacheManager = cacheService;
  }

  public static void injectAppHelper(RealNamePresenter instance, AuthStore appHelper) {
    // The AuthStore lands in dataManager. Renaming that field means changing this line too.
    instance.dataManager = appHelper;
  }
}
