/*
 * Supplies the Context for ResetPasswordModule. get() passes the held CodeContract view provider
 * to the static provide overload, which resolves the view and calls provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.CodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<CodeContract.View> viewProvider;

  public ResetPasswordModule_ProvideContextFactory(Provider<CodeContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * A null Context fails fast with a NullPointerException carrying this message.
   */
  public static Context provide(CodeContract.View view) {
    return Preconditions.checkNotNull(ResetPasswordModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation entry point. It stores the provider without calling it, so the view is
   * resolved only when get() runs.
   */
  public static ResetPasswordModule_ProvideContextFactory create(
      Provider<CodeContract.View> viewProvider) {
    return new ResetPasswordModule_ProvideContextFactory(viewProvider);
  }

  public static Context provide(Provider<CodeContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
