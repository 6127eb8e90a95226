/*
 * Supplies the WeChat IWXAPI for the payment screen. It takes the View from the provider and calls
 * GlassOrderPayModule.provideWxApi.
 */
package com.branetro.trgl.di.module.glass;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.branetro.trgl.mvp.contract.glass.GlassOrderPayContract.View;

public final class GlassOrderPayWxApiFactory implements Factory<IWXAPI> {
  /**
   * The provider is read on each call, so the View in place at that moment decides which activity
   * the client is tied to.
   */
  private final Provider<View> viewProvider;

  public GlassOrderPayWxApiFactory(Provider<View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public IWXAPI get() {
    // No caching happens here: each call creates a new IWXAPI through WXAPIFactory.
    return provideWxApi();
  }

  public IWXAPI provideWxApi() {
    return provideWxApi(viewProvider);
  }

  public static IWXAPI provideWxApi(Provider<View> viewProvider) {
    return provideWxApi(viewProvider.get());
  }

  public static GlassOrderPayWxApiFactory create(Provider<View> viewProvider) {
    return new GlassOrderPayWxApiFactory(viewProvider);
  }

  public static IWXAPI provideWxApi(View view) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(GlassOrderPayModule.provideWxApi(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
