/*
 * Creates GlassOrderPresenter objects for Dagger from seven providers. Two providers supply the
 * GlassOrderItemContract model and view for the constructor. The other five supply the error
 * handler, application, image loader, app manager and AuthStore, which are written into fields by
 * GlassOrderPresenter_MembersInjector's static setters after construction. get() and the static
 * provideGlassOrderPresenter share one code path. newGlassOrderPresenter skips the field setters.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.GlassOrderItemContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory creating {@link GlassOrderPresenter} instances with their members injected.
 */
public final class GlassOrderPresenter_Factory implements Factory<GlassOrderPresenter> {
  /**
   * Supplies the model passed as the first constructor argument. It is typed to
   * GlassOrderItemContract, not to a contract named after the presenter.
   */
  private final Provider<GlassOrderItemContract.Model> modelProvider;

  /**
   * Supplies the view for the second constructor argument, read on each get() together with the
   * model.
   */
  private final Provider<GlassOrderItemContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private final Provider<AuthStore> userSessionProvider;

  /**
   * Just stores the seven providers. No value is requested until get() or
   * provideGlassOrderPresenter runs.
   */
  public GlassOrderPresenter_Factory(
      Provider<GlassOrderItemContract.Model> modelProvider,
      Provider<GlassOrderItemContract.View> viewProvider,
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
  public GlassOrderPresenter get() {
    // Forwards all stored providers, so each get() returns a newly constructed presenter unless
    // the caller caches it.
    return provideGlassOrderPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  public static GlassOrderPresenter_Factory create(
      Provider<GlassOrderItemContract.Model> modelProvider,
      Provider<GlassOrderItemContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    // Equivalent to the constructor, taking the same providers in the same order.
    return new GlassOrderPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  public static GlassOrderPresenter provideGlassOrderPresenter(
      Provider<GlassOrderItemContract.Model> modelProvider,
      Provider<GlassOrderItemContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    // Model and view go through the constructor first, so the presenter exists before the setters
    // below run. The setters then fill rxErrorHandler, application, imageLoader, appManager and
    // userSession, in that order.
    GlassOrderPresenter instance = new GlassOrderPresenter(modelProvider.get(), viewProvider.get());
    GlassOrderPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    GlassOrderPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    GlassOrderPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    GlassOrderPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    // The user session is set last. Any provider that throws before this point leaves the
    // half-built instance unreturned.
    GlassOrderPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    return instance;
  }

  public static GlassOrderPresenter newGlassOrderPresenter(GlassOrderItemContract.Model model,
      GlassOrderItemContract.View view) {
    // Constructor only. The five field-injected dependencies stay unset until a MembersInjector
    // runs on the result.
    return new GlassOrderPresenter(model, view);
  }
}
