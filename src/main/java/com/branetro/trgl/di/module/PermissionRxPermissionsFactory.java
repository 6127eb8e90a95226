/*
 * Builds RxPermissions for the permission screen. It takes the View from its provider and hands it
 * to PermissionAccessModule.provideRxPermissions.
 */
package com.branetro.trgl.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.PermissionAccessContract.View;

public final class PermissionRxPermissionsFactory implements Factory<RxPermissions> {
  /**
   * Holds a provider rather than a View, so which View is used is fixed only when get() runs.
   */
  private final Provider<View> viewProvider;

  public PermissionRxPermissionsFactory(Provider<View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public    RxPermissions  get() {  return provideRxPermissions();  }

  public RxPermissions provideRxPermissions() {
    return provideRxPermissions(viewProvider);
  }

  public static RxPermissions provideRxPermissions(Provider<View> viewProvider) {
    return provideRxPermissions(viewProvider.get());
  }

  public static PermissionRxPermissionsFactory create(Provider<View> viewProvider) {
    return new PermissionRxPermissionsFactory(viewProvider);
  }

  public static RxPermissions provideRxPermissions(View view) {
    // A null result from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(PermissionAccessModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
