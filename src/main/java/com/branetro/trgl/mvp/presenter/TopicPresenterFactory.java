/*
 * Builds a TopicPresenter from a TopicContract model and view, then injects five fields, one of
 * which is an AuthStore kept as userSession. get() passes the seven stored providers to
 * provideTopicPresenter. That method constructs the presenter and sets errorHandler, application,
 * imageLoader, appManager and userSession through TopicPresenterMembersInjector's static setters.
 * This path has no cacheManager. Each get() yields a new presenter.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.TopicContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TopicPresenterFactory implements Factory<TopicPresenter> {
  private final Provider<TopicContract.Model> modelProvider;

  private final Provider<TopicContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Supplies the AuthStore that ends up in the presenter's userSession field.
   */
  private final Provider<AuthStore> userSessionProvider;

  public TopicPresenterFactory(Provider<TopicContract.Model> modelProvider,
      Provider<TopicContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public TopicPresenter get() {
    // Each call builds a separate presenter, calling each of the seven providers once.
    return provideTopicPresenter(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  public static TopicPresenter provideTopicPresenter(
      Provider<TopicContract.Model> modelProvider,
      Provider<TopicContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    // model is fetched before view. The constructor runs before injection, so userSession and the
    // other injected fields are still null inside it.
    TopicPresenter instance = new TopicPresenter(modelProvider.get(), viewProvider.get());
    TopicPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    TopicPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    TopicPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    TopicPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    // userSession is injected last, matching TopicPresenterMembersInjector.injectMembers. A
    // failure in any earlier provider stops the build before this line.
    TopicPresenterMembersInjector.injectUserSession(instance, userSessionProvider.get());
    return instance;
  }

  public static TopicPresenterFactory create(
      Provider<TopicContract.Model> modelProvider,
      Provider<TopicContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider,
      Provider<AuthStore> userSessionProvider) {
    return new TopicPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, userSessionProvider);
  }

  /**
   * Constructor only; all five injected fields stay null unless set afterwards.
   */
  public static TopicPresenter newInstance(TopicContract.Model model, TopicContract.View view) {
    return new TopicPresenter(model, view);
  }
}
