/*
 * Creates ModifyPasswordPresenter objects in two steps. The constructor receives the resolved
 * model and view, and then the other five providers supply values that are written in through
 * ModifyPasswordPresenterMembersInjector's static setters. get() and createPresenter() both
 * delegate to newModifyPasswordPresenter, which constructs a new presenter on each call.
 * provideModifyPasswordPresenter is the variant that skips the setters entirely.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.ResultContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a ModifyPasswordPresenter from a ResultContract Model and View plus five injected
 * values. Unlike MainPresenterFactory, it does not set dataCache or extras.
 */
public final class ModifyPasswordPresenterFactory implements Factory<ModifyPasswordPresenter> {
  private final Provider<ResultContract.Model> modelProvider;

  private final Provider<ResultContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Holds the AuthStore that ends up in the presenter's session field. It is the last value set,
   * so it is resolved after the other four.
   */
  private final Provider<AuthStore> sessionProvider;

  /**
   * Stores the seven providers without calling get() on any of them.
   */
  public ModifyPasswordPresenterFactory(Provider<ResultContract.Model> modelProvider,
      Provider<ResultContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> sessionProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call returns a new presenter and calls get() once on each of the seven providers.
   */
  @Override
  public ModifyPasswordPresenter get() {
    return newModifyPasswordPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider);
  }

  /**
   * Static counterpart of the constructor. The argument order matches the field order.
   */
  public static ModifyPasswordPresenterFactory create(Provider<ResultContract.Model> modelProvider,
      Provider<ResultContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> sessionProvider) {
    return new ModifyPasswordPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider);
  }

  /**
   * Same behavior as get(). No presenter is cached between calls.
   */
  public ModifyPasswordPresenter createPresenter() {
    return newModifyPasswordPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, sessionProvider);
  }

  public static ModifyPasswordPresenter newModifyPasswordPresenter(
      Provider<ResultContract.Model> modelProvider, Provider<ResultContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> sessionProvider) {
    // Construction comes first, so the presenter's constructor cannot see session or the other
    // injected fields.
    ModifyPasswordPresenter modifyPasswordPresenter = new ModifyPasswordPresenter(modelProvider.get(), viewProvider.get());

    // Values are written in a fixed order ending with session. If a provider throws, the build
    // stops there, the fields after it are never set, and nothing is returned.
    ModifyPasswordPresenterMembersInjector.injectRxErrorHandler(modifyPasswordPresenter, rxErrorHandlerProvider.get());
    ModifyPasswordPresenterMembersInjector.injectApplication(modifyPasswordPresenter, applicationProvider.get());
    ModifyPasswordPresenterMembersInjector.injectImageLoader(modifyPasswordPresenter, imageLoaderProvider.get());
    ModifyPasswordPresenterMembersInjector.injectAppManager(modifyPasswordPresenter, appManagerProvider.get());
    ModifyPasswordPresenterMembersInjector.injectSession(modifyPasswordPresenter, sessionProvider.get());
    return modifyPasswordPresenter;
  }

  /**
   * Builds from values that are already resolved and sets none of the five fields that
   * newModifyPasswordPresenter fills.
   */
  public static ModifyPasswordPresenter provideModifyPasswordPresenter(
      ResultContract.Model model, ResultContract.View view) {
    return new ModifyPasswordPresenter(model, view);
  }
}
