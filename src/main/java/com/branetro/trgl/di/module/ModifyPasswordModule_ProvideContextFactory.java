/*
 * Supplies the Context for ModifyPasswordModule. get() passes the held ResultContract view
 * provider to the static provide overload, which resolves the view and calls provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.ResultContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifyPasswordModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<ResultContract.View> viewProvider;

  public ModifyPasswordModule_ProvideContextFactory(Provider<ResultContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * A null from provideContext throws a NullPointerException with this message rather than
   * reaching injection targets.
   */
  public static Context provide(ResultContract.View view) {
    return Preconditions.checkNotNull(ModifyPasswordModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModifyPasswordModule_ProvideContextFactory create(
      Provider<ResultContract.View> viewProvider) {
    return new ModifyPasswordModule_ProvideContextFactory(viewProvider);
  }

  /**
   * Calls viewProvider.get() every time; this factory caches nothing.
   */
  public static Context provide(Provider<ResultContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
