package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.RealNameContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a RealNamePresenter and injects six fields through RealNamePresenterMembersInjector.
 * That class's method names differ from the other injectors in this package.
 */
public final class RealNamePresenterFactory implements Factory<RealNamePresenter> {
  /**
   * This field holds the RealNameContract.Model provider, which becomes the first constructor
   * argument.
   */
  private final Provider<RealNameContract.Model> view;

  /**
   * This field holds the RealNameContract.View provider, which becomes the second constructor
   * argument.
   */
  private final Provider<RealNameContract.View> model;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * This type is com.jess.arms.di.component.AppComponent, not the com.jess.arms.integration.cache.Cache used for MainPresenter
   * extras. The two come from different packages.
   */
  private final Provider<com.jess.arms.di.component.AppComponent> cacheProvider;

  private final Provider<AuthStore> appCacheProvider;

  public RealNamePresenterFactory(Provider<RealNameContract.Model> view,
      Provider<RealNameContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheProvider,
      Provider<AuthStore> appCacheProvider) {
    this.view = view;
    this.model = model;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.cacheProvider = cacheProvider;
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public RealNamePresenter get() {
    // Every call returns a new presenter and asks all eight providers for values again.
    return newRealNamePresenter(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheProvider, appCacheProvider);
  }

  public static RealNamePresenterFactory create(Provider<RealNameContract.Model> view,
      Provider<RealNameContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheProvider,
      Provider<AuthStore> appCacheProvider) {
    return new RealNamePresenterFactory(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheProvider, appCacheProvider);
  }

  public RealNamePresenter createPresenter() {
    return newRealNamePresenter(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheProvider, appCacheProvider);
  }

  public static RealNamePresenter newRealNamePresenter(Provider<RealNameContract.Model> view,
      Provider<RealNameContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheProvider,
      Provider<AuthStore> appCacheProvider) {
    // The constructor runs first, so none of the six injected fields are available inside it.
    RealNamePresenter realNamePresenter = new RealNamePresenter(view.get(), model.get());

    // If any provider throws, the presenter is dropped. The helper names differ from the other
    // injectors: the error handler goes to injectErrorHandler, cacheProvider to
    // injectCacheService, and appCacheProvider to injectAppHelper.
    RealNamePresenterMembersInjector.injectErrorHandler(realNamePresenter, rxErrorHandlerProvider.get());
    RealNamePresenterMembersInjector.injectApplication(realNamePresenter, applicationProvider.get());
    RealNamePresenterMembersInjector.injectImageLoader(realNamePresenter, imageLoaderProvider.get());
    RealNamePresenterMembersInjector.injectAppManager(realNamePresenter, appManagerProvider.get());
    RealNamePresenterMembersInjector.injectCacheService(realNamePresenter, cacheProvider.get());
    RealNamePresenterMembersInjector.injectAppHelper(realNamePresenter, appCacheProvider.get());
    return realNamePresenter;
  }

  /**
   * Skips all six member injections. Only the two constructor arguments are set.
   */
  public static RealNamePresenter provideRealNamePresenter(RealNameContract.Model view,
      RealNameContract.View model) {
    return new RealNamePresenter(view, model);
  }
}
