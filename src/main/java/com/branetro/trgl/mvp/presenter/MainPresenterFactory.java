/*
 * Builds MainPresenter instances for Dagger. The Model and View values go into the constructor,
 * then seven more values are written into the new presenter's fields through the static setters of
 * MainPresenterMembersInjector. The nine providers are fixed when the factory is made, and get()
 * and createPresenter() both go through newMainPresenter, so either call returns a presenter with
 * all seven fields assigned. provideMainPresenter is the one path here that skips the field step.
 * Whether the objects inside a presenter are shared between presenters depends on the providers
 * passed in.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.DataStore;
import com.branetro.trgl.mvp.contract.MainContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * As a Dagger Factory it can be used wherever a Provider<MainPresenter> is needed. Its only state
 * is the nine final provider references.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> sessionProvider;

  private final Provider<DataStore> dataCacheProvider;

  /**
   * Supplies the String-to-Object cache that newMainPresenter passes to injectExtras.
   */
  private final Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider;

  /**
   * Only stores the providers. No get() is called here, so nothing is resolved until a presenter
   * is requested.
   */
  public MainPresenterFactory(Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> sessionProvider,
      Provider<DataStore> dataCacheProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.sessionProvider = sessionProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.extrasProvider = extrasProvider;
  }

  /**
   * Delegates to newMainPresenter, so every call constructs a new MainPresenter and calls get()
   * once on each of the nine providers.
   */
  @Override
  public MainPresenter get() {
    return newMainPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider, dataCacheProvider, extrasProvider);
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static MainPresenterFactory create(Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> sessionProvider,
      Provider<DataStore> dataCacheProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    return new MainPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider, dataCacheProvider, extrasProvider);
  }

  /**
   * Gives the same result as get(). No presenter is kept between calls, so each call builds
   * another one.
   */
  public MainPresenter createPresenter() {
    return newMainPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider, dataCacheProvider, extrasProvider);
  }

  public static MainPresenter newMainPresenter(Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> sessionProvider,
      Provider<DataStore> dataCacheProvider,
      Provider<com.jess.arms.integration.cache.Cache<String, Object>> extrasProvider) {
    // The constructor runs before any field is injected, so the presenter's constructor cannot use
    // the fields assigned below. The Model value goes first and the View value second.
    MainPresenter mainPresenter = new MainPresenter(modelProvider.get(), viewProvider.get());

    // Fields are filled in a fixed order, error handler first and extras last. A provider that
    // throws here ends the method before the presenter is returned, and the fields after it stay
    // unset.
    MainPresenterMembersInjector.injectRxErrorHandler(mainPresenter, rxErrorHandlerProvider.get());
    MainPresenterMembersInjector.injectApplication(mainPresenter, applicationProvider.get());
    MainPresenterMembersInjector.injectImageLoader(mainPresenter, imageLoaderProvider.get());
    MainPresenterMembersInjector.injectAppManager(mainPresenter, appManagerProvider.get());
    MainPresenterMembersInjector.injectSession(mainPresenter, sessionProvider.get());
    MainPresenterMembersInjector.injectDataCache(mainPresenter, dataCacheProvider.get());
    // The Cache from extrasProvider ends up in the presenter's field named cache.
    MainPresenterMembersInjector.injectExtras(mainPresenter, extrasProvider.get());
    return mainPresenter;
  }

  /**
   * Builds from Model and View values that are already resolved, and sets none of the seven fields
   * that newMainPresenter fills. Calling MainPresenterMembersInjector.injectMembers on the result
   * afterwards performs those same assignments.
   */
  public static MainPresenter provideMainPresenter(MainContract.Model model,
      MainContract.View view) {
    return new MainPresenter(model, view);
  }
}
