/*
 * Builds PushHistoryActivityModel for Dagger: get() creates a new model on every call by passing
 * the repository manager to the constructor and then setting gson and application through the
 * members injector. The static create wraps the three providers, and each provider's get() runs
 * once per model built.
 */
package com.branetro.trgl.mvp.model.push;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushHistoryActivityModelFactory implements Factory<PushHistoryActivityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public PushHistoryActivityModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PushHistoryActivityModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static PushHistoryActivityModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new PushHistoryActivityModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Runs only the constructor, so the returned model keeps null gson and application until its
   * fields are injected separately.
   */
  public static PushHistoryActivityModel newInstance(IRepositoryManager repositoryManager) {
    return new PushHistoryActivityModel(repositoryManager);
  }

  /**
   * Field injection must follow construction because gson and application are not constructor
   * parameters; the order between the two doesn't matter.
   */
  public static PushHistoryActivityModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    PushHistoryActivityModel instance = new PushHistoryActivityModel(repositoryManagerProvider.get());
    PushHistoryActivityModelMembersInjector.injectGson(instance, gsonProvider.get());
    PushHistoryActivityModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
