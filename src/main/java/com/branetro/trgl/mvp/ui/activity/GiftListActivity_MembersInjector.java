/*
 * Gives a GiftListActivity its presenter through Dagger's MembersInjector interface. The provider
 * is kept from construction. Each injectMembers call asks it for a presenter and passes that to
 * the base activity's own presenter setter.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.mvp.presenter.GiftListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftListActivity_MembersInjector implements MembersInjector<GiftListActivity> {
  private final Provider<GiftListPresenter> presenterProvider;

  public GiftListActivity_MembersInjector(Provider<GiftListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftListActivity> create(Provider<GiftListPresenter> presenterProvider) {
    return new GiftListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
