/*
 * Supplies a Context for the permission screen. On each get() it reads the View from its provider
 * and passes it to PermissionAccessModule.provideContext. The static overloads do the same work
 * without needing an instance.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.PermissionAccessContract.View;

public final class PermissionContextFactory implements Factory<Context> {
  /**
   * The provider is queried on every call and never cached here, so a scoped View provider decides
   * whether the same View comes back.
   */
  private final Provider<View> viewProvider;

  public PermissionContextFactory(Provider<View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public    Context  get() {  return provideContext();  }

  public Context provideContext() {
    return provideContext(viewProvider);
  }

  /**
   * The chain is instance get() to this overload to the View overload, and every path ends in the
   * module method.
   */
  public static Context provideContext(Provider<View> viewProvider) {
    return provideContext(viewProvider.get());
  }

  public static PermissionContextFactory create(Provider<View> viewProvider) {
    return new PermissionContextFactory(viewProvider);
  }

  public static Context provideContext(View view) {
    // If the module method returns null, this fails right away with NullPointerException and this
    // message, so null is never handed to the injection site.
    return Preconditions.checkNotNull(PermissionAccessModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
