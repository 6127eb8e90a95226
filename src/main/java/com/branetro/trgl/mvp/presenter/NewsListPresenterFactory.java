/*
 * Produces NewsListPresenter instances. The NewsContract model and view go into the constructor.
 * Then the error handler, application, image loader and app manager are written into fields, in
 * that order, through NewsListPresenterMembersInjector's static setters. get() and
 * createPresenter() both go through newNewsListPresenter, so each call returns a new presenter.
 * provideNewsListPresenter builds one without the field step.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.mvp.contract.NewsContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a NewsListPresenter from the NewsContract Model and View and injects four fields. No
 * AuthStore or DataStore is involved.
 */
public final class NewsListPresenterFactory implements Factory<NewsListPresenter> {
  private final Provider<NewsContract.Model> modelProvider;

  private final Provider<NewsContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Keeps references only. No provider is queried until a presenter is requested.
   */
  public NewsListPresenterFactory(Provider<NewsContract.Model> modelProvider,
      Provider<NewsContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call constructs a new presenter and calls get() once on each of the six providers.
   */
  @Override
  public NewsListPresenter get() {
    return newNewsListPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static NewsListPresenterFactory create(Provider<NewsContract.Model> modelProvider,
      Provider<NewsContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new NewsListPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Identical to get(). Each call builds a separate presenter.
   */
  public NewsListPresenter createPresenter() {
    return newNewsListPresenter(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static NewsListPresenter newNewsListPresenter(Provider<NewsContract.Model> modelProvider,
      Provider<NewsContract.View> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The model and view are resolved before any field value. If either of their providers throws,
    // the build stops before the other four providers are called.
    NewsListPresenter newsListPresenter = new NewsListPresenter(modelProvider.get(), viewProvider.get());

    // Setters run in a fixed order, error handler first and app manager last, matching
    // NewsListPresenterMembersInjector.injectMembers.
    NewsListPresenterMembersInjector.injectRxErrorHandler(newsListPresenter, rxErrorHandlerProvider.get());
    NewsListPresenterMembersInjector.injectApplication(newsListPresenter, applicationProvider.get());
    NewsListPresenterMembersInjector.injectImageLoader(newsListPresenter, imageLoaderProvider.get());
    NewsListPresenterMembersInjector.injectAppManager(newsListPresenter, appManagerProvider.get());
    return newsListPresenter;
  }

  /**
   * Sets none of the four fields that newNewsListPresenter assigns.
   */
  public static NewsListPresenter provideNewsListPresenter(NewsContract.Model model,
      NewsContract.View view) {
    return new NewsListPresenter(model, view);
  }
}
