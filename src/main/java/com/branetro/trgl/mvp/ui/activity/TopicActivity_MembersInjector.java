/*
 * Injects a TopicActivity from two providers that are kept for the injector's lifetime. Each
 * injectMembers call reads each provider once.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.presenter.TopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter through BaseActivity_MembersInjector, then the authStore field, of a TopicActivity.
 */
public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  private final Provider<TopicPresenter> presenterProvider;

  private final Provider<AuthStore> authStoreProvider;

  public TopicActivity_MembersInjector(Provider<TopicPresenter> presenterProvider, Provider<AuthStore> authStoreProvider) {
    this.presenterProvider = presenterProvider;
    this.authStoreProvider = authStoreProvider;
  }

  /**
   * Wraps the same two providers as the constructor. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<TopicActivity> create(Provider<TopicPresenter> presenterProvider,
      Provider<AuthStore> authStoreProvider) {
    return new TopicActivity_MembersInjector(presenterProvider, authStoreProvider);
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    // Because get is called here, the AuthStore is obtained at injection time, not when the
    // injector is built.
    injectAuthStore(instance, authStoreProvider.get());
  }

  /**
   * Direct field assignment, so authStore in TopicActivity must not be private.
   */
  public static void injectAuthStore(TopicActivity instance, AuthStore authStore) {
    instance.authStore = authStore;
  }
}
