/*
 * Builds QrScanModel instances lazily: create() and the constructor keep three providers, and each
 * get() calls them to make a brand-new model.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a QrScanModel in two steps: the constructor takes the repository manager, then gson and
 * application are assigned as fields.
 */
public final class QrScanModelFactory implements Factory<QrScanModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public QrScanModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public QrScanModel get() {
    // The order of setup is the constructor with the repository manager, then the gson field, then
    // the application field; the constructor runs before either field is written.
    QrScanModel instance = new QrScanModel(repositoryManagerProvider.get());
    // These direct field writes mean gson and application cannot be private in QrScanModel, and
    // renaming either field breaks this factory.
    instance.gson = gsonProvider.get();
    instance.application = applicationProvider.get();
    return instance;
  }

  public static QrScanModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new QrScanModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
