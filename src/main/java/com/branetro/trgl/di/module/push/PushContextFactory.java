/*
 * Supplies the push screen's Context by pulling the View from the provider and delegating to
 * PushModule.provideContext, failing on a null result.
 */
package com.branetro.trgl.di.module.push;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.push.PushContract.View;

public final class PushContextFactory implements Factory<Context> {
  /**
   * The View provider is read on every call; this factory keeps no Context of its own.
   */
  private final Provider<View> viewProvider;

  public PushContextFactory(Provider<View> viewProvider) {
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
   * This overload resolves the View, then defers to the single-View overload.
   */
  public static Context provideContext(Provider<View> viewProvider) {
    return provideContext(viewProvider.get());
  }

  public static PushContextFactory create(Provider<View> viewProvider) {
    return new PushContextFactory(viewProvider);
  }

  public static Context provideContext(View view) {
    // A null Context from PushModule throws NullPointerException with this message.
    return Preconditions.checkNotNull(PushModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
