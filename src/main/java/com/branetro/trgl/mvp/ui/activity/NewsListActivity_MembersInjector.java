/*
 * Gives a NewsListActivity its presenter through Dagger's MembersInjector interface. The single
 * provider is stored at construction. Every injectMembers call asks it for a presenter and hands
 * that to the base activity's setter.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.mvp.presenter.NewsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsListActivity_MembersInjector implements MembersInjector<NewsListActivity> {
  private final Provider<NewsListPresenter> presenterProvider;

  public NewsListActivity_MembersInjector(Provider<NewsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsListActivity> create(Provider<NewsListPresenter> presenterProvider) {
    return new NewsListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
  }
}
