/*
 * Supplies a MainActivity with its presenter, a Gson instance, an AuthStore and an RxErrorHandler
 * through Dagger's MembersInjector interface. Four providers are kept from construction.
 * injectMembers reads each one once per call, passes the presenter to the base activity's setter
 * and assigns the other three to the activity's fields through the static inject helpers.
 */
package com.branetro.trgl.mvp.ui.activity;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthStore> authStoreProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<Gson> gsonProvider, Provider<AuthStore> authStoreProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.presenterProvider = presenterProvider;
    this.gsonProvider = gsonProvider;
    this.authStoreProvider = authStoreProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<Gson> gsonProvider, Provider<AuthStore> authStoreProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new MainActivity_MembersInjector(presenterProvider, gsonProvider, authStoreProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectGson(instance, gsonProvider.get());
    // The AuthStore goes into the field named userManager, so this helper carries the field's
    // name, not the type's.
    injectUserManager(instance, authStoreProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * These static helpers do only a plain assignment, so one dependency can be set without building
   * a whole injector.
   */
  public static void injectGson(MainActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserManager(MainActivity instance, AuthStore userManager) {
    instance.userManager = userManager;
  }

  public static void injectErrorHandler(MainActivity instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
