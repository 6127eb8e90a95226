/*
 * Fills the six dependency fields of an existing RegisterPresenter. The constructor or create
 * keeps one Provider per field. injectMembers asks each Provider for a value once, in a fixed
 * order, and passes it to a static setter that only assigns the field. RegisterPresenterFactory
 * calls those same static setters after running the presenter's constructor, so injection logic
 * for this presenter lives in one place.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterPresenterMembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider;

  private final Provider<AuthStore> dataManagerProvider;

  /**
   * Stores the providers without calling them; values are fetched fresh on every injectMembers
   * call.
   */
  public RegisterPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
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
   * Static counterpart of the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<RegisterPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider,
      Provider<AuthStore> dataManagerProvider) {
    return new RegisterPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    // Order matters only when a provider throws: fields assigned before the failure stay set and
    // the rest keep their earlier values. Calling injectMembers twice on one presenter overwrites
    // every field with whatever the providers return the second time.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * No null check; a null argument is stored as null, and a null instance throws
   * NullPointerException.
   */
  public static void injectErrorHandler(RegisterPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(RegisterPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(RegisterPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(RegisterPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The value is an AppComponent even though the field is called cacheManager; it is assigned as
   * is.
   */
  public static void injectCacheManager(RegisterPresenter instance,
      com.jess.arms.di.component.AppComponent cacheManager) {
    instance.cacheManager = cacheManager;
  }

  /**
   * Stores the AuthStore in the presenter's dataManager field; this setter runs last in
   * injectMembers.
   */
  public static void injectDataManager(RegisterPresenter instance, AuthStore dataManager) {
    instance.dataManager = dataManager;
  }
}
