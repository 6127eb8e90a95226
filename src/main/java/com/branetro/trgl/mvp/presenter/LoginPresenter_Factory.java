/*
 * Produces LoginPresenter objects for Dagger. The LoginContract model and view are passed to the
 * constructor, then five more dependencies are assigned to fields through
 * LoginPresenter_MembersInjector's static setters. Each get() asks all seven providers again, so
 * scoping is left to the providers. newLoginPresenter offers the bare constructor path without the
 * field setters.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory creating {@link LoginPresenter} instances with their members injected.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Model provider for the constructor's first argument. It is read once per get().
   */
  private final Provider<LoginContract.Model> modelProvider;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Supplies the AuthStore that ends up in the presenter's userSession field.
   */
  private final Provider<AuthStore> userSessionProvider;

  /**
   * Stores the providers only. No dependency is created until a presenter is requested.
   */
  public LoginPresenter_Factory(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public LoginPresenter get() {
    // Delegates to provideLoginPresenter with the stored providers, so both entry points build
    // presenters identically.
    return provideLoginPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  public static LoginPresenter_Factory create(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    // Same as calling the constructor directly with the providers in this order.
    return new LoginPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  public static LoginPresenter provideLoginPresenter(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    // The constructor receives model and view before any field is set. The five setters that
    // follow fill errorHandler, application, imageLoader, appManager and userSession, in that
    // order.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
    LoginPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    LoginPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    // Returned only after all five setters have run. A provider that throws stops construction
    // without returning an instance.
    return instance;
  }

  public static LoginPresenter newLoginPresenter(LoginContract.Model model,
      LoginContract.View view) {
    // Runs the constructor alone. The field-injected dependencies stay unset until
    // LoginPresenter_MembersInjector is applied.
    return new LoginPresenter(model, view);
  }
}
