package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.presenter.TopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter through d.a, then the dataManager field, of a TopicActivity.
 */
public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  private final Provider<TopicPresenter> presenterProvider;

  private final Provider<AuthStore> dataManagerProvider;

  public TopicActivity_MembersInjector(Provider<TopicPresenter> presenterProvider, Provider<AuthStore> dataManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TopicActivity> create(Provider<TopicPresenter> presenterProvider,
      Provider<AuthStore> dataManagerProvider) {
    return new TopicActivity_MembersInjector(presenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Direct field assignment, so dataManager in TopicActivity must not be private.
   */
  public static void injectDataManager(TopicActivity instance, AuthStore dataHelper) {
    instance.authStore = dataHelper;
  }
}
