/*
 * Builds a fully wired RegisterPresenter from eight providers. get() hands all stored providers to
 * provideRegisterPresenter. That method takes model and view from their providers for the
 * constructor, then fills the six remaining fields through RegisterPresenterMembersInjector's
 * static setters. Each get() call creates a new presenter and calls each provider once, so whether
 * dependencies are shared between presenters depends only on the providers. newInstance skips
 * field injection altogether.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.RegisterContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final Provider<RegisterContract.Model> modelProvider;

  private final Provider<RegisterContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider;

  private final Provider<AuthStore> dataManagerProvider;

  /**
   * Keeps references only; no provider is called here, so building the factory does not resolve
   * any dependency.
   */
  public RegisterPresenterFactory(Provider<RegisterContract.Model> modelProvider,
      Provider<RegisterContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider, Provider<AuthStore> dataManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Delegates to the static method so that the same construction path serves both this instance
    // and callers that hold only the providers.
    return provideRegisterPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider, dataManagerProvider);
  }

  public static RegisterPresenter provideRegisterPresenter(
      Provider<RegisterContract.Model> modelProvider,
      Provider<RegisterContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider, Provider<AuthStore> dataManagerProvider) {
    // Java evaluates modelProvider.get() before viewProvider.get(). The constructor runs before
    // any field is injected, so during construction errorHandler, application, imageLoader,
    // appManager, cacheManager and dataManager still hold their defaults (null).
    RegisterPresenter instance = new RegisterPresenter(modelProvider.get(), viewProvider.get());
    // These are the same setters in the same order as
    // RegisterPresenterMembersInjector.injectMembers. A presenter built here therefore ends in the
    // same state as one built by the constructor and then injected. If a provider throws partway
    // through, the presenter is never returned.
    RegisterPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    RegisterPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    RegisterPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    RegisterPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    RegisterPresenterMembersInjector.injectCacheManager(instance, cacheManagerProvider.get());
    RegisterPresenterMembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor with the same eight providers.
   */
  public static RegisterPresenterFactory create(
      Provider<RegisterContract.Model> modelProvider,
      Provider<RegisterContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<com.jess.arms.di.component.AppComponent> cacheManagerProvider, Provider<AuthStore> dataManagerProvider) {
    return new RegisterPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, cacheManagerProvider, dataManagerProvider);
  }

  /**
   * Runs only the constructor, so the six injected fields stay null unless they are set
   * afterwards, for example with RegisterPresenterMembersInjector.injectMembers.
   */
  public static RegisterPresenter newInstance(RegisterContract.Model model,
      RegisterContract.View view) {
    return new RegisterPresenter(model, view);
  }
}
