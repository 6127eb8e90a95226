/*
 * Injects a WxBindActivity from two stored providers. Each injectMembers call asks each provider
 * once for a value.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.mvp.presenter.WxBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter through BaseActivity_MembersInjector, then the dialogHelper field, of a WxBindActivity.
 */
public final class WxBindActivity_MembersInjector implements MembersInjector<WxBindActivity> {
  private final Provider<WxBindPresenter> presenterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public WxBindActivity_MembersInjector(Provider<WxBindPresenter> presenterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Only stores the providers in a new injector. No presenter or DialogHelper is created until
   * injection.
   */
  public static MembersInjector<WxBindActivity> create(Provider<WxBindPresenter> presenterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new WxBindActivity_MembersInjector(presenterProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(WxBindActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
  }

  /**
   * Usable on its own to set a ready DialogHelper. No null check is made, so null is stored as
   * given.
   */
  public static void injectDialogHelper(WxBindActivity instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
