/*
 * Builds a new TopicModel on every get() from three stored providers; unlike the sibling
 * factories, it sets Gson and Application through TopicModelMembersInjector's static helpers
 * instead of assigning fields itself.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TopicModel in two steps: the constructor takes the repository manager, then gson and
 * application are assigned as fields.
 */
public final class TopicModelFactory implements Factory<TopicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public TopicModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TopicModel get() {
    // The constructor runs first with only the repository manager, so it cannot use the Gson or
    // Application injected on the following lines.
    TopicModel instance = new TopicModel(repositoryManagerProvider.get());
    TopicModelMembersInjector.injectGson(instance, gsonProvider.get());
    TopicModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Same as the constructor, with no caching; wrap it to share one model.
   */
  public static TopicModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new TopicModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
