/*
 * Builds the object graph for TopicActivity. The builder collects an app component and a view.
 * initialize wraps each app-level service in a provider and chains them into cached model,
 * context, auth store and presenter providers. inject then pulls from those providers into the
 * activity. The view is the root of the local graph: the context is derived from it and the auth
 * store from the context. The presenter and the activity both read the cached authStoreProvider,
 * so they share one AuthStore for the life of this component.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.TopicContextFactory;
import com.branetro.trgl.mvp.contract.TopicContract;
import com.branetro.trgl.mvp.model.TopicModel;
import com.branetro.trgl.mvp.model.TopicModelFactory;
import com.branetro.trgl.mvp.presenter.TopicPresenter;
import com.branetro.trgl.mvp.presenter.TopicPresenterFactory;
import com.branetro.trgl.mvp.ui.activity.TopicActivity;
import com.branetro.trgl.mvp.ui.activity.TopicActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires TopicActivity from an app-level component and a TopicContract view. Besides the
 * presenter, the activity receives the auth store.
 */
public final class DaggerTopicComponent implements TopicComponent {
  /**
   * None of the six app-level providers caches; only the DoubleCheck-wrapped providers further
   * down keep their first result.
   */
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<TopicModel> topicModelProvider;

  private Provider<Context> contextProvider;

  /**
   * Wrapped in DoubleCheck, so the presenter factory and inject receive the same AuthStore
   * instance.
   */
  private Provider<AuthStore> authStoreProvider;

  private Provider<TopicPresenter> presenterProvider;

  private Provider<TopicContract.View> viewProvider;

  /**
   * Private, so an instance only comes from Builder.build(), which has already checked that both
   * inputs are non-null.
   */
  private DaggerTopicComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * build() fails with IllegalStateException unless both initialize and view were set first.
   */
  public static TopicComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each create() takes the field's current value, so every provider is assigned before its
   * users.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // InstanceFactory hands back the exact view passed to the builder on every get(). It must be
    // assigned before contextProvider, which is built from it.
    this.viewProvider = InstanceFactory.create(builder.view);
    // DoubleCheck caches the first result, so the model is created once per component however
    // often it is requested.
    this.topicModelProvider =
        DoubleCheck.provider(TopicModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Nothing is resolved yet. The context is only derived from the view when something first
    // calls get(), which happens inside inject.
    this.contextProvider =
        DoubleCheck.provider(TopicContextFactory.create(viewProvider));
    this.authStoreProvider =
        DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    // The raw (Provider) cast drops the model's type argument so the call compiles against the
    // factory's declared parameter type. The arguments are positional, so their order must match
    // the factory's create signature.
    this.presenterProvider =
        DoubleCheck.provider(TopicPresenterFactory.create(
            (Provider) topicModelProvider,
            viewProvider,
            errorHandlerProvider,
            applicationProvider,
            imageLoaderProvider,
            appManagerProvider,
            authStoreProvider));
  }

  @Override
  public void inject(TopicActivity activity) {
    // The first get() builds the model, the context and the auth store in turn. A later inject on
    // the same component gets the already cached presenter rather than a new one.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    // Returns the cached AuthStore that was already given to the presenter, so the activity and
    // the presenter hold the same object.
    TopicActivity_MembersInjector.injectAuthStore(activity, authStoreProvider.get());
  }

  /**
   * The setters may be called in any order, and calling one again overwrites the earlier value;
   * build() uses whatever is set last.
   */
  private static final class Builder implements TopicComponent.Builder {
    private AppComponent appComponent;

    private TopicContract.View view;

    @Override
    public Builder initialize(AppComponent appComponent) {
      // A null argument throws NullPointerException here, at the setter, instead of being stored
      // and caught later by build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(TopicContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TopicComponent build() {
      // Covers the case where a setter was never called, because the field is then still null. The
      // message uses the canonical name, e.g. "com.jess.arms.di.component.AppComponent must be
      // set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(TopicContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopicComponent(this);
    }
  }

  /**
   * Asks the app component on each get(). A null there throws NullPointerException with the
   * message below rather than being passed on.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApplicationProvider, for the repository manager; every get() calls
   * repositoryManager() again.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * In this component it is passed only to the model factory.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the presenter factory, not injected into the activity directly.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
