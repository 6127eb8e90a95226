/*
 * Produces the login Activity on request. get() routes through the static provide overloads, which
 * take the view from the held provider and call LoginModule.provideActivity.
 */
package com.branetro.trgl.di.module;

import android.app.Activity;

import com.branetro.trgl.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideActivityFactory implements Factory<Activity> {
  private final Provider<LoginContract.View> viewProvider;

  public LoginModule_ProvideActivityFactory(Provider<LoginContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    return provide(viewProvider);
  }

  /**
   * Rejects a null Activity with a NullPointerException, because the provider method is not marked
   * nullable.
   */
  public static Activity provide(LoginContract.View view) {
    return Preconditions.checkNotNull(LoginModule.provideActivity(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideActivityFactory create(
      Provider<LoginContract.View> viewProvider) {
    return new LoginModule_ProvideActivityFactory(viewProvider);
  }

  /**
   * Looks the view up on each call; this factory caches nothing.
   */
  public static Activity provide(Provider<LoginContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
