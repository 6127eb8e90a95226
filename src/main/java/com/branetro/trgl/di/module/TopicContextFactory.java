/*
 * Supplies the Topic screen's Context. It pulls the View from the provider and delegates to
 * TopicModule.provideContext, rejecting a null result.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.TopicContract.View;

public final class TopicContextFactory implements Factory<Context> {
  /**
   * The provider is read only inside get(), so the View can be bound after this factory is built.
   */
  private final Provider<View> viewProvider;

  public TopicContextFactory(Provider<View> viewProvider) {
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
   * This overload fetches the View once and passes it to the single-View overload, which does the
   * real work.
   */
  public static Context provideContext(Provider<View> viewProvider) {
    return provideContext(viewProvider.get());
  }

  public static TopicContextFactory create(Provider<View> viewProvider) {
    return new TopicContextFactory(viewProvider);
  }

  public static Context provideContext(View view) {
    // A null from TopicModule.provideContext throws NullPointerException with this message.
    return Preconditions.checkNotNull(TopicModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
