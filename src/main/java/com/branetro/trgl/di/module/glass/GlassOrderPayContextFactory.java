/*
 * Supplies the Context for the glass order payment screen. It reads the View from the provider on
 * each get() and delegates to GlassOrderPayModule.provideContext.
 */
package com.branetro.trgl.di.module.glass;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.glass.GlassOrderPayContract.View;

public final class GlassOrderPayContextFactory implements Factory<Context> {
  /**
   * The View is pulled lazily on each call, not captured at construction.
   */
  private final Provider<View> viewProvider;

  public GlassOrderPayContextFactory(Provider<View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return provideContext(viewProvider);
  }

  /**
   * This overload fetches the View and forwards it, so all paths share the same null check.
   */
  public static Context provideContext(Provider<View> viewProvider) {
    return provideContext(viewProvider.get());
  }

  public static GlassOrderPayContextFactory create(Provider<View> viewProvider) {
    return new GlassOrderPayContextFactory(viewProvider);
  }

  public static Context provideContext(View view) {
    // A null Context from the module fails here as a NullPointerException with this message.
    return Preconditions.checkNotNull(GlassOrderPayModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
