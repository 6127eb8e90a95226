/*
 * Supplies a LoginActivity with its presenter, an RxPermissions helper and a DialogHelper through
 * Dagger's MembersInjector interface. The three providers are stored at construction.
 * injectMembers pulls one value from each and writes them in turn: the presenter through the base
 * activity's setter, the other two straight into the activity's fields.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<DialogHelper> dialogHelperProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, rxPermissionsProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get runs again on every injection. Whether a fresh object or a shared one arrives is up
    // to the provider's scope, not this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectLoadingDialog(instance, dialogHelperProvider.get());
  }

  public static void injectRxPermissions(LoginActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  /**
   * The DialogHelper lands in the field named loadingDialog, so the helper is named after the
   * field rather than the type.
   */
  public static void injectLoadingDialog(LoginActivity instance, DialogHelper loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }
}
