/*
 * Builds the login screen's RxPermissions on demand. get() resolves the view through the held
 * provider and calls LoginModule.provideRxPermissions.
 */
package com.branetro.trgl.di.module;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<LoginContract.View> viewProvider;

  public LoginModule_ProvideRxPermissionsFactory(Provider<LoginContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  /**
   * Nothing is cached here, so each call constructs a new RxPermissions around the view's
   * activity.
   */
  @Override
  public RxPermissions get() {
    return provide(viewProvider);
  }

  /**
   * The module method casts to FragmentActivity first, so a different activity type fails with
   * ClassCastException before this null check runs.
   */
  public static RxPermissions provide(LoginContract.View view) {
    return Preconditions.checkNotNull(LoginModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideRxPermissionsFactory create(
      Provider<LoginContract.View> viewProvider) {
    return new LoginModule_ProvideRxPermissionsFactory(viewProvider);
  }

  public static RxPermissions provide(Provider<LoginContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
