/*
 * Resolves the glass order Context lazily. get() hands the held view provider to the static
 * provide overload, which fetches the view and calls GlassOrderModule.provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.GlassOrderItemContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlassOrderModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<GlassOrderItemContract.View> viewProvider;

  public GlassOrderModule_ProvideContextFactory(
      Provider<GlassOrderItemContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * A null Context from the module method throws a NullPointerException with this message, so it
   * never reaches consumers.
   */
  public static Context provide(GlassOrderItemContract.View view) {
    return Preconditions.checkNotNull(GlassOrderModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlassOrderModule_ProvideContextFactory create(
      Provider<GlassOrderItemContract.View> viewProvider) {
    return new GlassOrderModule_ProvideContextFactory(viewProvider);
  }

  /**
   * Calls viewProvider.get() on every invocation, so the view is looked up each time.
   */
  public static Context provide(Provider<GlassOrderItemContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
