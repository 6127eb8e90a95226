/*
 * Builds GiftListPresenter objects for Dagger. Each get() pulls one value from each of the seven
 * stored providers. The model and view go into the constructor, and the other five values go into
 * fields through GiftListPresenter_MembersInjector's static setters. The providers are asked again
 * on every get(), so whether two presenters share a dependency is up to the providers.
 * newGiftListPresenter runs only the constructor and leaves the five field-injected dependencies
 * unset.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.GiftContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory creating {@link GiftListPresenter} instances with their members injected.
 */
public final class GiftListPresenter_Factory implements Factory<GiftListPresenter> {
  /**
   * Supplies the first constructor argument. Like every provider here, it is read once per get()
   * and never cached by this class.
   */
  private final Provider<GiftContract.Model> modelProvider;

  private final Provider<GiftContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Its value ends up in the presenter's userSession field, the last of the five fields set after
   * construction.
   */
  private final Provider<AuthStore> userSessionProvider;

  /**
   * Only keeps the providers. Nothing is fetched until get(), so a provider that fails throws from
   * get() and not from here.
   */
  public GiftListPresenter_Factory(
      Provider<GiftContract.Model> modelProvider,
      Provider<GiftContract.View> viewProvider,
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
  public GiftListPresenter get() {
    // Delegates to the static builder with the stored providers, so a factory instance and a
    // direct call to provideGiftListPresenter build presenters the same way.
    return provideGiftListPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  public static GiftListPresenter_Factory create(
      Provider<GiftContract.Model> modelProvider,
      Provider<GiftContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    // Same as calling the constructor with these seven providers in this order.
    return new GiftListPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  public static GiftListPresenter provideGiftListPresenter(
      Provider<GiftContract.Model> modelProvider,
      Provider<GiftContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    // The constructor runs first with model and view, so the presenter exists before any setter
    // touches it. The five setters then fill its fields in a fixed order: error handler,
    // application, image loader, app manager, user session.
    GiftListPresenter instance = new GiftListPresenter(modelProvider.get(), viewProvider.get());
    GiftListPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    GiftListPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    GiftListPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    GiftListPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    GiftListPresenter_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    // Every field-injected dependency has been written by this point, so the caller gets a fully
    // wired presenter.
    return instance;
  }

  public static GiftListPresenter newGiftListPresenter(GiftContract.Model model,
      GiftContract.View view) {
    // Only the constructor runs here. rxErrorHandler, application, imageLoader, appManager and
    // userSession keep whatever the constructor leaves them until a MembersInjector fills them.
    return new GiftListPresenter(model, view);
  }
}
