/*
 * Supplies a GlassOrderActivity with its presenter via Dagger's MembersInjector. The constructor
 * stores one provider. On every injectMembers call, the provider is asked for a
 * GlassOrderPresenter, which then goes through the base activity's presenter setter.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.mvp.presenter.GlassOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlassOrderActivity_MembersInjector implements MembersInjector<GlassOrderActivity> {
  private final Provider<GlassOrderPresenter> presenterProvider;

  public GlassOrderActivity_MembersInjector(Provider<GlassOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GlassOrderActivity> create(Provider<GlassOrderPresenter> presenterProvider) {
    return new GlassOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GlassOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
