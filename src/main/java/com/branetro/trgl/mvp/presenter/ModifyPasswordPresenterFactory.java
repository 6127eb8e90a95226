package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.ResultContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a ModifyPasswordPresenter from a ResultContract Model and View plus five injected
 * values. Unlike MainPresenterFactory, it does not set appConfig or extras.
 */
public final class ModifyPasswordPresenterFactory implements Factory<ModifyPasswordPresenter> {
  /**
   * This field holds the ResultContract.Model provider, whose value is the first constructor
   * argument.
   */
  private final Provider<ResultContract.Model> view;

  /**
   * This field holds the ResultContract.View provider, whose value is the second constructor
   * argument.
   */
  private final Provider<ResultContract.View> model;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> appCacheProvider;

  public ModifyPasswordPresenterFactory(Provider<ResultContract.Model> view,
      Provider<ResultContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> appCacheProvider) {
    this.view = view;
    this.model = model;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public ModifyPasswordPresenter get() {
    // Each call builds a new presenter and asks all seven providers for values again.
    return newModifyPasswordPresenter(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appCacheProvider);
  }

  public static ModifyPasswordPresenterFactory create(Provider<ResultContract.Model> view,
      Provider<ResultContract.View> model, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<AuthStore> appCacheProvider) {
    return new ModifyPasswordPresenterFactory(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appCacheProvider);
  }

  public ModifyPasswordPresenter createPresenter() {
    return newModifyPasswordPresenter(view, model, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, appCacheProvider);
  }

  public static ModifyPasswordPresenter newModifyPasswordPresenter(
      Provider<ResultContract.Model> view, Provider<ResultContract.View> model,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> appCacheProvider) {
    // Construction comes first, so the presenter's constructor cannot see appCache or the other
    // injected fields.
    ModifyPasswordPresenter modifyPasswordPresenter = new ModifyPasswordPresenter(view.get(), model.get());

    // If a provider throws, the presenter is discarded. Keep these five calls matched with
    // ModifyPasswordPresenterMembersInjector.injectMembers.
    ModifyPasswordPresenterMembersInjector.injectRxErrorHandler(modifyPasswordPresenter, rxErrorHandlerProvider.get());
    ModifyPasswordPresenterMembersInjector.injectApplication(modifyPasswordPresenter, applicationProvider.get());
    ModifyPasswordPresenterMembersInjector.injectImageLoader(modifyPasswordPresenter, imageLoaderProvider.get());
    ModifyPasswordPresenterMembersInjector.injectAppManager(modifyPasswordPresenter, appManagerProvider.get());
    ModifyPasswordPresenterMembersInjector.injectAppCache(modifyPasswordPresenter, appCacheProvider.get());
    return modifyPasswordPresenter;
  }

  /**
   * No member injection happens here. The five injected fields stay as the constructor set them.
   */
  public static ModifyPasswordPresenter provideModifyPasswordPresenter(
      ResultContract.Model view, ResultContract.View model) {
    return new ModifyPasswordPresenter(view, model);
  }
}
