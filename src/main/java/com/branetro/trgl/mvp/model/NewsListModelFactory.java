/*
 * Makes a new NewsListModel on every get() from the repository manager, Gson and Application
 * providers; those providers are only stored until a model is requested.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NewsListModel in two steps: the constructor takes the repository manager, then gson and
 * application are assigned as fields.
 */
public final class NewsListModelFactory implements Factory<NewsListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public NewsListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewsListModel get() {
    // The constructor sees only the repository manager; gson and application are assigned after it
    // returns, so nothing the constructor does can use them.
    NewsListModel instance = new NewsListModel(repositoryManagerProvider.get());
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  /**
   * No caching is added here, so two get() calls give two distinct models.
   */
  public static NewsListModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new NewsListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
