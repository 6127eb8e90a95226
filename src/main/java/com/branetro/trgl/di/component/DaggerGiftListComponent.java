/*
 * Builds the object graph for the gift list screen from an app-wide AppComponent and a
 * GiftContract.View, then gives a GiftListPresenter to a GiftListActivity. The Builder checks both
 * inputs, the constructor wires every provider once in initialize, and inject pulls the presenter
 * on demand. App-wide services come through small adapter providers that ask the AppComponent on
 * each get. The model, context, auth store and presenter are cached, so one component hands out
 * one of each. The context is taken from the view, and the auth store is built from that context.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.GiftListModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.GiftContract;
import com.branetro.trgl.mvp.model.GiftListModel;
import com.branetro.trgl.mvp.model.GiftListModelFactory;
import com.branetro.trgl.mvp.presenter.GiftListPresenter;
import com.branetro.trgl.mvp.presenter.GiftListPresenter_Factory;
import com.branetro.trgl.mvp.ui.activity.GiftListActivity;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fields are set only in initialize and never reassigned, so a component keeps its cached objects
 * for as long as it lives.
 */
public final class DaggerGiftListComponent implements GiftListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck: the first get builds the model from the repository manager, Gson and
   * Application providers, and every later get returns that same model.
   */
  private Provider<GiftListModel> giftListModelProvider;

  /**
   * Always yields the exact view passed to the Builder; it is never rebuilt.
   */
  private Provider<GiftContract.View> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Derived from the view by the module factory and cached, so the auth store sees one context per
   * component.
   */
  private Provider<Context> contextProvider;

  private Provider<AuthStore> authStoreProvider;

  private Provider<GiftListPresenter> giftListPresenterProvider;

  private DaggerGiftListComponent(Builder builder) {
    initialize(builder);
  }

  public static GiftListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before the factory that takes it, for example
   * viewProvider before contextProvider and contextProvider before authStoreProvider. Moving a
   * line below its user would pass that factory a null field. DoubleCheck defers creation until
   * the first get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.giftListModelProvider =
        dagger.internal.DoubleCheck.provider(
            GiftListModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(GiftListModule_ProvideContextFactory.create(viewProvider));
    this.authStoreProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    this.giftListPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            GiftListPresenter_Factory.create(
                (Provider) giftListModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                authStoreProvider));
  }

  @Override
  public void inject(GiftListActivity giftListActivity) {
    // The activity is filled in place and nothing is returned to the caller.
    injectActivity(giftListActivity);
  }

  private GiftListActivity injectActivity(GiftListActivity instance) {
    // The first get creates the presenter. A second activity injected through this same component
    // would receive that same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, giftListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GiftListComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private GiftContract.View view;

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument fails at once with NullPointerException, so build only has to catch a
      // setter that was never called.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(GiftContract.View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GiftListComponent build() {
      // Both inputs are required. A missing one fails here with IllegalStateException naming its
      // type, before any provider is wired.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            GiftContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGiftListComponent(this);
    }
  }

  /**
   * Does not cache: each get asks the AppComponent again, and a null result throws
   * NullPointerException with the given message. The other adapter providers below follow the same
   * rule for their own service.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
