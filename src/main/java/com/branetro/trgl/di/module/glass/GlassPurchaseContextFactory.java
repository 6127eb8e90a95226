/*
 * Supplies the Context for the glass purchase screen. It gets the View from the provider on each
 * get() and passes it to GlassPurchaseModule.provideContext.
 */
package com.branetro.trgl.di.module.glass;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.glass.PurchaseContract.View;

public final class GlassPurchaseContextFactory implements Factory<Context> {
  /**
   * The provider is read lazily inside get(), never at construction.
   */
  private final Provider<View> viewProvider;

  public GlassPurchaseContextFactory(Provider<View> viewProvider) {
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
   * This overload fetches the View once and forwards it, so the null check below covers every
   * path.
   */
  public static Context provideContext(Provider<View> viewProvider) {
    return provideContext(viewProvider.get());
  }

  public static GlassPurchaseContextFactory create(Provider<View> viewProvider) {
    return new GlassPurchaseContextFactory(viewProvider);
  }

  public static Context provideContext(View view) {
    // A null Context from GlassPurchaseModule becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(GlassPurchaseModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
