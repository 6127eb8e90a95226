/*
 * Gives a RealNameActivity its presenter through Dagger's MembersInjector interface. The provider
 * is kept from construction. Each injectMembers call asks it for a presenter and passes it to the
 * base activity's own setter.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.mvp.presenter.RealNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealNameActivity_MembersInjector implements MembersInjector<RealNameActivity> {
  private final Provider<RealNamePresenter> presenterProvider;

  public RealNameActivity_MembersInjector(Provider<RealNamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RealNameActivity> create(Provider<RealNamePresenter> presenterProvider) {
    return new RealNameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RealNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
