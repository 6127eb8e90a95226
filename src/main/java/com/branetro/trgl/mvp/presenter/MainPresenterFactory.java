package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.DataStore;
import com.branetro.trgl.mvp.contract.MainContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a MainPresenter from nine providers. Nothing here caches a presenter, so every call to
 * get or createPresenter returns a new one.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * This field holds the MainContract.Model provider. Its value becomes the presenter's first
   * constructor argument.
   */
  private final Provider<MainContract.Model> view;

  /**
   * This field holds the MainContract.View provider. Its value becomes the second constructor
   * argument.
   */
  private final Provider<MainContract.View> model;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> appCacheProvider;

  private final Provider<DataStore> appConfigProvider;

  private final Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider;

  public MainPresenterFactory(Provider<MainContract.Model> view,
      Provider<MainContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> appCacheProvider,
      Provider<DataStore> appConfigProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    this.view = view;
    this.model = model;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.appCacheProvider = appCacheProvider;
    this.appConfigProvider = appConfigProvider;
    this.extrasProvider = extrasProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call asks every provider for a value again. Whether presenters share those values
    // depends only on how each provider is scoped.
    return newMainPresenter(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appCacheProvider, appConfigProvider, extrasProvider);
  }

  public static MainPresenterFactory create(Provider<MainContract.Model> view,
      Provider<MainContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> appCacheProvider,
      Provider<DataStore> appConfigProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    return new MainPresenterFactory(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appCacheProvider, appConfigProvider, extrasProvider);
  }

  /**
   * Gives the same result as get, for callers that hold the factory itself rather than a Provider.
   */
  public MainPresenter createPresenter() {
    return newMainPresenter(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appCacheProvider, appConfigProvider, extrasProvider);
  }

  public static MainPresenter newMainPresenter(Provider<MainContract.Model> view,
      Provider<MainContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> appCacheProvider,
      Provider<DataStore> appConfigProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    // The constructor runs before any field is injected, so the presenter's constructor cannot use
    // the fields assigned below. The Model value goes first and the View value second.
    MainPresenter mainPresenter = new MainPresenter(view.get(), model.get());

    // If any provider throws from here on, the partly filled presenter is dropped and never
    // returned. Keep this sequence in step with MainPresenterMembersInjector.injectMembers so both
    // paths set the same seven fields.
    MainPresenterMembersInjector.injectRxErrorHandler(mainPresenter, rxErrorHandlerProvider.get());
    MainPresenterMembersInjector.injectApplication(mainPresenter, applicationProvider.get());
    MainPresenterMembersInjector.injectImageLoader(mainPresenter, imageLoaderProvider.get());
    MainPresenterMembersInjector.injectAppManager(mainPresenter, appManagerProvider.get());
    MainPresenterMembersInjector.injectAppCache(mainPresenter, appCacheProvider.get());
    MainPresenterMembersInjector.injectAppConfig(mainPresenter, appConfigProvider.get());
    MainPresenterMembersInjector.injectExtras(mainPresenter, extrasProvider.get());
    return mainPresenter;
  }

  /**
   * This skips member injection entirely. The seven injected fields keep whatever the constructor
   * left in them.
   */
  public static MainPresenter provideMainPresenter(MainContract.Model view,
      MainContract.View model) {
    return new MainPresenter(view, model);
  }
}
