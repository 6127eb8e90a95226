/*
 * Builds WxBindModel instances for a Dagger graph. The repository manager goes into the
 * constructor, and then gson and application are written as fields through
 * WxBindModelMembersInjector's static setters. get delegates to provideInstance, so both paths
 * return a fully injected model. newInstance only runs the constructor and leaves gson and
 * application unset.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WxBindModelFactory implements Factory<WxBindModel> {
  private final Provider<IRepositoryManager> baseDependencyProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public WxBindModelFactory(Provider<IRepositoryManager> baseDependencyProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WxBindModel get() {
    return provideInstance(baseDependencyProvider, gsonProvider, applicationProvider);
  }

  public static WxBindModel provideInstance(Provider<IRepositoryManager> baseDependencyProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    // The constructor has to run first, because the field setters need an instance to write into.
    WxBindModel instance = new WxBindModel(baseDependencyProvider.get());
    WxBindModelMembersInjector.injectGson(instance, gsonProvider.get());
    WxBindModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * create only stores the three providers; nothing is fetched from them until get is called.
   */
  public static WxBindModelFactory create(
      Provider<IRepositoryManager> baseDependencyProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WxBindModelFactory(baseDependencyProvider, gsonProvider, applicationProvider);
  }

  public static WxBindModel newInstance(IRepositoryManager baseDependency) {
    return new WxBindModel(baseDependency);
  }
}
