/*
 * Constructs RealNamePresenter objects for the graph. The RealNameContract model and view feed the
 * constructor, then six more values are written into the presenter through static setters on
 * RealNamePresenterMembersInjector. Eight providers are stored. get() and createPresenter() both
 * delegate to newRealNamePresenter, so each call builds a new presenter and calls get() once on
 * each provider. Besides the four framework values that the other presenters here also receive, it
 * passes in an AppComponent and an AuthStore. provideRealNamePresenter builds a presenter without
 * any of these six values.
 */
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
  private final Provider<RealNameContract.Model> modelProvider;

  private final Provider<RealNameContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * This type is com.jess.arms.di.component.AppComponent, not the com.jess.arms.integration.cache.Cache used for MainPresenter
   * extras. The two come from different packages.
   */
  private final Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider;

  /**
   * Supplies the AuthStore handed to injectDataManager, which is the last setter called.
   */
  private final Provider<AuthStore> dataManagerProvider;

  /**
   * Stores all eight providers. None is resolved until a presenter is requested.
   */
  public RealNamePresenterFactory(Provider<RealNameContract.Model> modelProvider,
      Provider<RealNameContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider,
      Provider<AuthStore> dataManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Each call constructs a new RealNamePresenter and resolves every provider once.
   */
  @Override
  public RealNamePresenter get() {
    return newRealNamePresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider, dataManagerProvider);
  }

  /**
   * Static counterpart of the constructor, with matching parameter order.
   */
  public static RealNamePresenterFactory create(Provider<RealNameContract.Model> modelProvider,
      Provider<RealNameContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider,
      Provider<AuthStore> dataManagerProvider) {
    return new RealNamePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider, dataManagerProvider);
  }

  /**
   * Same behavior as get(). No presenter is kept between calls.
   */
  public RealNamePresenter createPresenter() {
    return newRealNamePresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider, dataManagerProvider);
  }

  public static RealNamePresenter newRealNamePresenter(Provider<RealNameContract.Model> modelProvider,
      Provider<RealNameContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider,
      Provider<AuthStore> dataManagerProvider) {
    // The model provider is queried before the view provider, and both before any field value. A
    // failure in either stops the build before the six field providers are called.
    RealNamePresenter realNamePresenter = new RealNamePresenter(modelProvider.get(), viewProvider.get());

    // If any provider throws, the presenter is dropped.
    RealNamePresenterMembersInjector.injectErrorHandler(realNamePresenter, rxErrorHandlerProvider.get());
    RealNamePresenterMembersInjector.injectApplication(realNamePresenter, applicationProvider.get());
    RealNamePresenterMembersInjector.injectImageLoader(realNamePresenter, imageLoaderProvider.get());
    RealNamePresenterMembersInjector.injectAppManager(realNamePresenter, appManagerProvider.get());
    // The AppComponent is set fifth, after the four values that every presenter built in this
    // package receives.
    RealNamePresenterMembersInjector.injectCacheManager(realNamePresenter, cacheManagerProvider.get());
    // The AuthStore is set last, so its provider is called only after all seven earlier get()
    // calls have returned.
    RealNamePresenterMembersInjector.injectDataManager(realNamePresenter, dataManagerProvider.get());
    return realNamePresenter;
  }

  /**
   * Sets none of the six fields that newRealNamePresenter assigns.
   */
  public static RealNamePresenter provideRealNamePresenter(RealNameContract.Model model,
      RealNameContract.View view) {
    return new RealNamePresenter(model, view);
  }
}
