/*
 * Builds a ResetPasswordPresenter from a CodeContract model and view plus five injected fields.
 * get() passes the seven stored providers to provideResetPasswordPresenter. That method constructs
 * the presenter from model and view, then sets errorHandler, application, imageLoader, appManager
 * and cacheManager through ResetPasswordPresenterMembersInjector's static setters. Unlike the
 * register path, there is no AuthStore dependency here. Every get() produces a new presenter
 * object.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.mvp.contract.CodeContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final Provider<CodeContract.Model> modelProvider;

  private final Provider<CodeContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider;

  /**
   * Only stores the seven providers; nothing is resolved until get() is called.
   */
  public ResetPasswordPresenterFactory(Provider<CodeContract.Model> modelProvider,
      Provider<CodeContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Each call yields a separate presenter and calls each of the seven providers exactly once.
    return provideResetPasswordPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider);
  }

  public static ResetPasswordPresenter provideResetPasswordPresenter(
      Provider<CodeContract.Model> modelProvider,
      Provider<CodeContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider) {
    // model is fetched before view, and both are fetched before any other provider. The
    // constructor sees all five injected fields still null, because they are assigned only after
    // it returns.
    ResetPasswordPresenter instance = new ResetPasswordPresenter(modelProvider.get(), viewProvider.get());
    // Same setters and order as ResetPasswordPresenterMembersInjector.injectMembers. A failing
    // provider aborts the build, so no partly injected presenter is returned.
    ResetPasswordPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ResetPasswordPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    ResetPasswordPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ResetPasswordPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    ResetPasswordPresenterMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    return instance;
  }

  /**
   * Convenience equivalent of the constructor with the same seven providers.
   */
  public static ResetPasswordPresenterFactory create(
      Provider<CodeContract.Model> modelProvider,
      Provider<CodeContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider) {
    return new ResetPasswordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider);
  }

  /**
   * Constructor only; the five injected fields remain null until set by other means, such as
   * ResetPasswordPresenterMembersInjector.
   */
  public static ResetPasswordPresenter newInstance(CodeContract.Model model,
      CodeContract.View view) {
    return new ResetPasswordPresenter(model, view);
  }
}
