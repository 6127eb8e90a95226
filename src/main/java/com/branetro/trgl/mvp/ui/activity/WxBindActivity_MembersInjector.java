package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.mvp.presenter.WxBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter through d.a, then the dialogHelper field, of a WxBindActivity.
 */
public final class WxBindActivity_MembersInjector implements MembersInjector<WxBindActivity> {
  private final Provider<WxBindPresenter> presenterProvider;

  private final Provider<DialogHelper> uiProvider;

  public WxBindActivity_MembersInjector(Provider<WxBindPresenter> presenterProvider,
      Provider<DialogHelper> uiProvider) {
    this.presenterProvider = presenterProvider;
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<WxBindActivity> create(Provider<WxBindPresenter> presenterProvider,
      Provider<DialogHelper> uiProvider) {
    return new WxBindActivity_MembersInjector(presenterProvider, uiProvider);
  }

  @Override
  public void injectMembers(WxBindActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectUi(instance, uiProvider.get());
  }

  /**
   * Named injectUi and fed by uiProvider, but it writes the dialogHelper field.
   */
  public static void injectUi(WxBindActivity instance, DialogHelper loadingDialog) {
    instance.dialogHelper = loadingDialog;
  }
}
