/*
 * Produces QrScanPresenter instances. The PermissionContract model and view are resolved first and
 * passed to the constructor. Then the error handler, application, image loader and app manager are
 * written into fields, in that order, through QrScanPresenterMembersInjector's static setters.
 * get() and createPresenter() both delegate to newQrScanPresenter, so each call returns a new
 * presenter. provideQrScanPresenter builds one without any field assignment.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.mvp.contract.PermissionContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a QrScanPresenter from the PermissionContract Model and View plus four injected fields.
 */
public final class QrScanPresenterFactory implements Factory<QrScanPresenter> {
  private final Provider<PermissionContract.Model> modelProvider;

  private final Provider<PermissionContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Only keeps the six providers. None is queried until a presenter is requested.
   */
  public QrScanPresenterFactory(Provider<PermissionContract.Model> modelProvider,
      Provider<PermissionContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Every call builds a new presenter and calls get() once on each of the six providers.
   */
  @Override
  public QrScanPresenter get() {
    return newQrScanPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static QrScanPresenterFactory create(Provider<PermissionContract.Model> modelProvider,
      Provider<PermissionContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new QrScanPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Same result as get(). Nothing is cached between calls.
   */
  public QrScanPresenter createPresenter() {
    return newQrScanPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static QrScanPresenter newQrScanPresenter(Provider<PermissionContract.Model> modelProvider,
      Provider<PermissionContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The model provider is called before the view provider, and both before any field provider. A
    // failure here stops the build before any of the four field values are requested.
    QrScanPresenter qrScanPresenter = new QrScanPresenter(modelProvider.get(), viewProvider.get());

    // The setters run only after the constructor returns, in the same order that
    // QrScanPresenterMembersInjector.injectMembers uses.
    QrScanPresenterMembersInjector.injectRxErrorHandler(qrScanPresenter, rxErrorHandlerProvider.get());
    QrScanPresenterMembersInjector.injectApplication(qrScanPresenter, applicationProvider.get());
    QrScanPresenterMembersInjector.injectImageLoader(qrScanPresenter, imageLoaderProvider.get());
    QrScanPresenterMembersInjector.injectAppManager(qrScanPresenter, appManagerProvider.get());
    return qrScanPresenter;
  }

  /**
   * Sets none of the four fields that newQrScanPresenter fills in.
   */
  public static QrScanPresenter provideQrScanPresenter(PermissionContract.Model model,
      PermissionContract.View view) {
    return new QrScanPresenter(model, view);
  }
}
