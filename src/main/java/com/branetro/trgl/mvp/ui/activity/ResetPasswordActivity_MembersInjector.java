/*
 * Supplies a ResetPasswordActivity with its presenter and a DialogHelper through Dagger's
 * MembersInjector interface. Both providers are stored at construction. Each injectMembers call
 * takes one value from each: the presenter goes through the base activity's setter, the helper
 * onto the loadingDialog field.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.mvp.presenter.ResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<ResetPasswordPresenter> presenterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ResetPasswordPresenter> presenterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new ResetPasswordActivity_MembersInjector(presenterProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectLoadingDialog(instance, dialogHelperProvider.get());
  }

  /**
   * This is a plain field assignment with no check, so whatever is passed, null included, replaces
   * the current loadingDialog.
   */
  public static void injectLoadingDialog(ResetPasswordActivity instance,
      DialogHelper loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
