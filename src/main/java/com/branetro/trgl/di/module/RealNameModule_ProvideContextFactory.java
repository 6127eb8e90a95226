/*
 * Supplies the Context for RealNameModule. get() passes the held view provider to the static
 * provide overload, which fetches the view and calls RealNameModule.provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.RealNameContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealNameModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<RealNameContract.View> viewProvider;

  public RealNameModule_ProvideContextFactory(Provider<RealNameContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * A null result is rejected with a NullPointerException carrying this message.
   */
  public static Context provide(RealNameContract.View view) {
    return Preconditions.checkNotNull(RealNameModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealNameModule_ProvideContextFactory create(
      Provider<RealNameContract.View> viewProvider) {
    return new RealNameModule_ProvideContextFactory(viewProvider);
  }

  /**
   * Resolves the view again on every call; this factory stores no value.
   */
  public static Context provide(Provider<RealNameContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
