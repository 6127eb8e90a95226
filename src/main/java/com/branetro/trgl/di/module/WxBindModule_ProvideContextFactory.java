/*
 * Resolves the Context for WxBindModule. get() hands the held view provider to the static provide
 * overload, which fetches the view and calls WxBindModule.provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.AccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WxBindModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<AccountContract.View> viewProvider;

  public WxBindModule_ProvideContextFactory(Provider<AccountContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * Rejects a null result with a NullPointerException and this message.
   */
  public static Context provide(AccountContract.View view) {
    return Preconditions.checkNotNull(WxBindModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WxBindModule_ProvideContextFactory create(
      Provider<AccountContract.View> viewProvider) {
    return new WxBindModule_ProvideContextFactory(viewProvider);
  }

  /**
   * Does a fresh view lookup on each call, because this factory caches nothing.
   */
  public static Context provide(Provider<AccountContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
