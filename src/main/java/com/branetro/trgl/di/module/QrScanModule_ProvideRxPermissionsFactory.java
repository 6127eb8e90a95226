/*
 * Creates RxPermissions for the scan screen on demand. get() resolves the view from the held
 * provider and calls QrScanModule.provideRxPermissions, then null-checks the result.
 */
package com.branetro.trgl.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.mvp.contract.PermissionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrScanModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<PermissionContract.View> viewProvider;

  public QrScanModule_ProvideRxPermissionsFactory(Provider<PermissionContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  /**
   * Each call builds a new RxPermissions, because this factory keeps no instance.
   */
  @Override
  public RxPermissions get() {
    return provide(viewProvider);
  }

  /**
   * The module method's FragmentActivity cast runs first, so a mismatched activity fails with
   * ClassCastException before this null check.
   */
  public static RxPermissions provide(PermissionContract.View view) {
    return Preconditions.checkNotNull(QrScanModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QrScanModule_ProvideRxPermissionsFactory create(
      Provider<PermissionContract.View> viewProvider) {
    return new QrScanModule_ProvideRxPermissionsFactory(viewProvider);
  }

  public static RxPermissions provide(Provider<PermissionContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
