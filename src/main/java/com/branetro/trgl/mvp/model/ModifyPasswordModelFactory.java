/*
 * Turns three providers into a new ModifyPasswordModel on each get(): the repository manager goes
 * to the constructor, then Gson and Application are written into fields. Storing the providers
 * fetches nothing.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ModifyPasswordModel in two steps: the constructor takes the repository manager, then gson and
 * application are assigned as fields.
 */
public final class ModifyPasswordModelFactory implements Factory<ModifyPasswordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public ModifyPasswordModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ModifyPasswordModel get() {
    // A provider that throws here or below aborts get() and no model escapes, since the instance
    // is returned only after both writes.
    ModifyPasswordModel instance = new ModifyPasswordModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * Static shortcut for the constructor; callers that need one model per screen must add caching
   * themselves, for example with DoubleCheck.
   */
  public static ModifyPasswordModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ModifyPasswordModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
