/*
 * Injects a PushHistoryActivity from two stored providers, with no other state. One instance can
 * inject any number of activities, and each call reads each provider once.
 */
package com.branetro.trgl.mvp.ui.activity.push;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.presenter.push.PushHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a PushHistoryActivity: the presenter through BaseActivity_MembersInjector first, then the dataManager field.
 */
public final class PushHistoryActivity_MembersInjector implements MembersInjector<PushHistoryActivity> {
  private final Provider<PushHistoryPresenter> presenterProvider;

  private final Provider<AuthStore> dataManagerProvider;

  public PushHistoryActivity_MembersInjector(Provider<PushHistoryPresenter> presenterProvider,
      Provider<AuthStore> dataManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Returns a new injector over the given providers. Neither provider is called until
   * injectMembers.
   */
  public static MembersInjector<PushHistoryActivity> create(Provider<PushHistoryPresenter> presenterProvider,
      Provider<AuthStore> dataManagerProvider) {
    return new PushHistoryActivity_MembersInjector(presenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(PushHistoryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Direct field assignment, so dataManager in PushHistoryActivity must not be private. null is
   * stored as given.
   */
  public static void injectDataManager(PushHistoryActivity instance, AuthStore dataManager) {
    instance.dataManager = dataManager;
  }
}
