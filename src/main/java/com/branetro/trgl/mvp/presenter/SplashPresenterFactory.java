/*
 * Builds a SplashPresenter whose model and view follow PermissionAccessContract, then injects four
 * more fields. get() forwards the six stored providers to provideSplashPresenter. That method
 * constructs the presenter from model and view and sets errorHandler, application, imageLoader and
 * appManager through SplashPresenterMembersInjector's static setters. This path has neither a
 * cacheManager nor an AuthStore dependency. Each get() call creates a new presenter.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.mvp.contract.PermissionAccessContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final Provider<PermissionAccessContract.Model> modelProvider;

  private final Provider<PermissionAccessContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Stores six providers only; none is called during construction of the factory.
   */
  public SplashPresenterFactory(Provider<PermissionAccessContract.Model> modelProvider,
      Provider<PermissionAccessContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Every call runs the full build below and returns a new presenter.
    return provideSplashPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static SplashPresenter provideSplashPresenter(
      Provider<PermissionAccessContract.Model> modelProvider,
      Provider<PermissionAccessContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Model and view are resolved first, in that order. The constructor cannot use errorHandler,
    // application, imageLoader or appManager, since they are set only afterwards.
    SplashPresenter instance = new SplashPresenter(modelProvider.get(), viewProvider.get());
    // Same four setters, in the same order, as SplashPresenterMembersInjector.injectMembers. If
    // any provider throws, no presenter is returned.
    SplashPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SplashPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SplashPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SplashPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SplashPresenterFactory create(
      Provider<PermissionAccessContract.Model> modelProvider,
      Provider<PermissionAccessContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SplashPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Runs only the constructor, leaving the four injected fields null.
   */
  public static SplashPresenter newInstance(PermissionAccessContract.Model model,
      PermissionAccessContract.View view) {
    return new SplashPresenter(model, view);
  }
}
