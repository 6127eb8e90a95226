/*
 * Builds a PushHistoryPresenter for dependency injection. The model and view go through the
 * constructor; the five injected fields are then set directly, which works because they are
 * package-private and this class is in the same package. Each get() asks every provider again and
 * returns a new presenter, with nothing cached. create only wraps the constructor.
 */
package com.branetro.trgl.mvp.presenter.push;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.push.PushContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory creating {@link PushHistoryPresenter} instances with their members injected.
 */
public final class PushHistoryPresenterFactory implements Factory<PushHistoryPresenter> {
  private final Provider<PushContract.Model> modelProvider;

  private final Provider<PushContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AuthStore> authStoreProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() is called.
   */
  public PushHistoryPresenterFactory(
      Provider<PushContract.Model> modelProvider,
      Provider<PushContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AuthStore> authStoreProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.authStoreProvider = authStoreProvider;
  }

  @Override
  public PushHistoryPresenter get() {
    // The constructor runs first; the fields are assigned after it.
    PushHistoryPresenter instance = new PushHistoryPresenter(modelProvider.get(), viewProvider.get());
    // Any presenter code run from its constructor would see these five fields as null. onCreate is
    // a lifecycle callback and can only be reached after get() has returned the instance, so it
    // finds authStore set.
    instance.errorHandler = errorHandlerProvider.get();
    instance.application = applicationProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.appManager = appManagerProvider.get();
    instance.authStore = authStoreProvider.get();
    return instance;
  }

  public static PushHistoryPresenterFactory create(
      Provider<PushContract.Model> modelProvider,
      Provider<PushContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AuthStore> authStoreProvider) {
    // Returns a new factory holding the same providers the constructor takes.
    return new PushHistoryPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, authStoreProvider);
  }
}
