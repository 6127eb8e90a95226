/*
 * Fills the injectable fields of a SplashActivity from five providers held by one injector
 * instance. The constructor or create only stores the providers. injectMembers then calls get on
 * each provider in a fixed order: the presenter goes to
 * BaseActivity_MembersInjector.injectMPresenter, and the other four values go to the static inject
 * methods, which assign fields directly. Those static methods can also be called alone with a
 * ready value, without any provider. The injector keeps no state besides the providers, so one
 * instance can inject any number of activities.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Feeds the activity field named loginManager, whose type is AuthStore.
   */
  private final Provider<AuthStore> loginManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider, Provider<RxPermissions> rxPermissionsProvider, Provider<AuthStore> loginManagerProvider, Provider<Application> applicationProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.applicationProvider = applicationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> presenterProvider, Provider<RxPermissions> rxPermissionsProvider, 
      Provider<AuthStore> loginManagerProvider, Provider<Application> applicationProvider, 
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, rxPermissionsProvider, loginManagerProvider, applicationProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The presenter is set first, through the base-activity injector rather than a method here.
    // Each get call returns whatever the provider's binding yields, which may be a shared or a
    // fresh instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    injectRxPermissions(instance, rxPermissionsProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * A plain field assignment with no null check, so the target field must not be private and a
   * null value is stored as given.
   */
  public static void injectRxPermissions(SplashActivity instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectLoginManager(SplashActivity instance, AuthStore loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectApplication(SplashActivity instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(SplashActivity instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
