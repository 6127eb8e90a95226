/*
 * Supplies the gift list Context on demand. get() reads the view from the held provider and passes
 * it to GiftListModule.provideContext, which rejects a null result with a NullPointerException.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.GiftContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiftListModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<GiftContract.View> viewProvider;

  public GiftListModule_ProvideContextFactory(Provider<GiftContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  /**
   * Nothing is cached here, so each call runs provideContext again.
   */
  @Override
  public Context get() {
    return provide(viewProvider);
  }

  public static Context provide(GiftContract.View view) {
    return Preconditions.checkNotNull(GiftListModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GiftListModule_ProvideContextFactory create(
      Provider<GiftContract.View> viewProvider) {
    return new GiftListModule_ProvideContextFactory(viewProvider);
  }

  public static Context provide(Provider<GiftContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
