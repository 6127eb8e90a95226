/*
 * Writes seven dependencies into a MainPresenter that already exists. injectMembers takes one
 * value from each stored provider and hands it to the matching static setter. MainPresenterFactory
 * calls the same setters directly after construction, so both paths assign the same fields in the
 * same order. Values are stored as given, with no null check, and a later call replaces earlier
 * values.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.DataStore;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> sessionProvider;

  private final Provider<DataStore> dataCacheProvider;

  private final Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider;

  public MainPresenterMembersInjector(Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> sessionProvider,
      Provider<DataStore> dataCacheProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.sessionProvider = sessionProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.extrasProvider = extrasProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. The providers are stored, not
   * resolved, until injectMembers runs.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> sessionProvider, Provider<DataStore> dataCacheProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    return new MainPresenterMembersInjector(rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider, dataCacheProvider, extrasProvider);
  }

  /**
   * Resolves each provider once per call, in field order. A second call on the same presenter
   * overwrites every field with newly obtained values. A null instance throws NullPointerException
   * at the first assignment, after the error handler provider has already been called.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
    injectExtras(instance, extrasProvider.get());
  }

  /**
   * Plain field assignment. The presenter's errorHandler must stay assignable from this package,
   * because this setter and the factory both write it directly.
   */
  public static void injectRxErrorHandler(MainPresenter instance, RxErrorHandler rxErrorHandler) {
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(MainPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(MainPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(MainPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectSession(MainPresenter instance, AuthStore session) {
    instance.session = session;
  }

  /**
   * Stores the DataStore into the dataCache field with no check, so a null from the provider is
   * kept as null.
   */
  public static void injectDataCache(MainPresenter instance, DataStore dataCache) {
    instance.dataCache = dataCache;
  }

  /**
   * The extras value is written to the field named cache. Renaming either the parameter or the
   * field must keep this pairing intact.
   */
  public static void injectExtras(MainPresenter instance,
      com.jess.arms.integration.cache.Cache<String, Object> extras) {
    instance.cache = extras;
  }
}
