/*
 * Produces the Context for RegisterModule on request. get() routes the held view provider through
 * the static provide overloads into RegisterModule.provideContext.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.branetro.trgl.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<RegisterContract.View> viewProvider;

  public RegisterModule_ProvideContextFactory(Provider<RegisterContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provide(viewProvider);
  }

  /**
   * A null from the module method throws a NullPointerException with this message, so consumers
   * never see a null Context.
   */
  public static Context provide(RegisterContract.View view) {
    return Preconditions.checkNotNull(RegisterModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModule_ProvideContextFactory create(
      Provider<RegisterContract.View> viewProvider) {
    return new RegisterModule_ProvideContextFactory(viewProvider);
  }

  /**
   * Calls viewProvider.get() each time, because this factory holds no cached Context.
   */
  public static Context provide(Provider<RegisterContract.View> viewProvider) {
    return provide(viewProvider.get());
  }
}
