/*
 * Supplies the glass product screen's Context by fetching the View from the provider and
 * delegating to GlassProductModule.provideContext, rejecting null.
 */
package com.branetro.trgl.di.module.glass;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.glass.ProductContract.View;

public final class GlassProductContextFactory implements Factory<Context> {
  /**
   * Holds the View provider and reads it only when a Context is asked for.
   */
  private final Provider<View> viewProvider;

  public GlassProductContextFactory(Provider<View> viewProvider) {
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
   * This overload pulls one View and hands it to the single-View overload.
   */
  public static Context provideContext(Provider<View> viewProvider) {
    return provideContext(viewProvider.get());
  }

  public static GlassProductContextFactory create(Provider<View> viewProvider) {
    return new GlassProductContextFactory(viewProvider);
  }

  public static Context provideContext(View view) {
    // A null from the module method ends in NullPointerException with this message.
    return Preconditions.checkNotNull(GlassProductModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
