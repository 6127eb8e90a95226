/*
 * Supplies a ModifyPasswordActivity with its presenter and a DialogHelper through Dagger's
 * MembersInjector interface. Both providers are kept from construction. Each injectMembers call
 * fetches one value from each: the presenter goes through the base activity's setter, the helper
 * onto the activity's loadingDialog field.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.mvp.presenter.ModifyPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPasswordActivity_MembersInjector implements MembersInjector<ModifyPasswordActivity> {
  private final Provider<ModifyPasswordPresenter> presenterProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public ModifyPasswordActivity_MembersInjector(
      Provider<ModifyPasswordPresenter> presenterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(
      Provider<ModifyPasswordPresenter> presenterProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new ModifyPasswordActivity_MembersInjector(presenterProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectLoadingDialog(instance, dialogHelperProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null argument leaves loadingDialog null.
   */
  public static void injectLoadingDialog(ModifyPasswordActivity instance,
      DialogHelper loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
