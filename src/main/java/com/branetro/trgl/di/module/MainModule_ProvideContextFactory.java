/*
 * Resolves the main screen Context. get() feeds the held view provider into the static provide
 * overload, which fetches the view and delegates to MainModule.provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<MainContract.View> viewProvider;

  public MainModule_ProvideContextFactory(Provider<MainContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * Turns a null Context into a NullPointerException with this message.
   */
  public static Context provide(MainContract.View view) {
    return Preconditions.checkNotNull(MainModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideContextFactory create(Provider<MainContract.View> viewProvider) {
    return new MainModule_ProvideContextFactory(viewProvider);
  }

  /**
   * Looks the view up anew on each call; this factory stores no result.
   */
  public static Context provide(Provider<MainContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
