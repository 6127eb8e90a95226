/*
 * Supplies the login Context. get() passes the view provider to the static provide overload, which
 * resolves the view and delegates to LoginModule.provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<LoginContract.View> viewProvider;

  public LoginModule_ProvideContextFactory(Provider<LoginContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException with this message.
   */
  public static Context provide(LoginContract.View view) {
    return Preconditions.checkNotNull(LoginModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation entry point; the returned factory holds the provider without calling it.
   */
  public static LoginModule_ProvideContextFactory create(Provider<LoginContract.View> viewProvider) {
    return new LoginModule_ProvideContextFactory(viewProvider);
  }

  public static Context provide(Provider<LoginContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
