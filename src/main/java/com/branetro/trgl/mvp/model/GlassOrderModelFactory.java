/*
 * Creates a new GlassOrderModel each time get() is called, reading its three dependencies from
 * providers only at that moment; construction and create() just store the providers.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GlassOrderModel in two steps: the constructor takes the repository manager, then gson and
 * application are assigned as fields.
 */
public final class GlassOrderModelFactory implements Factory<GlassOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public GlassOrderModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GlassOrderModel get() {
    // Providers are called in the order repository manager, Gson, Application; if one throws,
    // get() returns nothing and the partly set model is dropped.
    GlassOrderModel instance = new GlassOrderModel(repositoryManagerProvider.get());
    // Set after construction, so code in the GlassOrderModel constructor sees neither value yet.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static GlassOrderModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new GlassOrderModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
