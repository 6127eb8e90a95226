/*
 * Supplies a QrScanActivity with its presenter, an RxPermissions helper and an RxErrorHandler
 * through Dagger's MembersInjector interface. The constructor stores three providers.
 * injectMembers asks each one for a value in a fixed order: the presenter through the base
 * activity's setter, then the permissions helper and the error handler through the static helpers
 * that assign the activity's fields.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.mvp.presenter.QrScanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QrScanActivity_MembersInjector implements MembersInjector<QrScanActivity> {
  private final Provider<QrScanPresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public QrScanActivity_MembersInjector(Provider<QrScanPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<QrScanActivity> create(Provider<QrScanPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new QrScanActivity_MembersInjector(presenterProvider, rxPermissionsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(QrScanActivity instance) {
    // The presenter is set first and the two fields follow. Each provider is asked again on every
    // call to injectMembers.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectRxPermissions(QrScanActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  /**
   * This only assigns the field, so code holding an activity and a handler can set it without an
   * injector instance.
   */
  public static void injectErrorHandler(QrScanActivity instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
