package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.RealNameModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.RealNameContract;
import com.branetro.trgl.mvp.model.RealNameModel;
import com.branetro.trgl.mvp.model.RealNameModelFactory;
import com.branetro.trgl.mvp.presenter.RealNamePresenter;
import com.branetro.trgl.mvp.presenter.RealNamePresenterFactory;
import com.branetro.trgl.mvp.ui.activity.RealNameActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires RealNameActivity from an app-level component and a RealNameContract view. Each build()
 * call makes a new instance with its own provider objects, so nothing here is shared with another
 * component instance.
 */
public final class DaggerRealNameComponent implements RealNameComponent {
  private ApplicationProvider applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthStore> dataManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<RealNameModel> realNameModelProvider;

  private Provider<RealNamePresenter> realNamePresenterProvider;

  private AppManagerProvider appManagerProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private Provider<com.jess.arms.a.a.a_2> appComponentProvider;

  private Provider<RealNameContract.View2> viewProvider;

  private DaggerRealNameComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Both appComponent and view must be set before build(), or build() throws
   * IllegalStateException.
   */
  public static RealNameComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create() receives the field's value at the moment it is called, so a
   * provider must be assigned before any line that passes it on. For example, viewProvider feeds
   * contextProvider, which feeds dataManagerProvider, which feeds the presenter.
   */
  private void initialize(final Builder builder) {
    // These wrappers only hold the app component and call into it on every get(). A null it
    // returns is reported at that later call, not during construction.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.realNameModelProvider =
        dagger.internal.d.a(
            RealNameModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.g.a(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.appComponentProvider = dagger.internal.g.a(builder.appComponent);
    // The Context comes from the view, so it can only be built after viewProvider is set.
    this.contextProvider =
        dagger.internal.d.a(RealNameModule_ProvideContextFactory.create(viewProvider));
    this.dataManagerProvider = dagger.internal.d.a(AuthStoreFactory.create(contextProvider));
    this.realNamePresenterProvider =
        dagger.internal.d.a(
            RealNamePresenterFactory.create(
                realNameModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                appComponentProvider,
                dataManagerProvider));
  }

  @Override
  public void inject(RealNameActivity activity) {
    injectRealNameActivity(activity);
  }

  /**
   * The presenter is requested only when an activity is injected, not when the component is built.
   */
  private RealNameActivity injectRealNameActivity(RealNameActivity instance) {
    com.jess.arms.base.d.a(instance, realNamePresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once with NullPointerException. build() separately catches a setter
   * that was never called.
   */
  private static final class Builder implements RealNameComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;

    private RealNameContract.View2 view;

    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(RealNameContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RealNameComponent build() {
      // Both inputs are required. The message names the type that is missing.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      if (view == null) {
        throw new IllegalStateException(
            RealNameContract.View2.class.getCanonicalName() + " must be set");
      }

      return new DaggerRealNameComponent(this);
    }
  }

  /**
   * Reads appComponent.a() on every get(). A null result throws NullPointerException with the
   * message below instead of being returned.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the ApplicationProvider pattern, over appComponent.d().
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the ApplicationProvider pattern, over appComponent.b().
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.b.d> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.d get() {
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the ApplicationProvider pattern, over appComponent.c().
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.b.i> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.i get() {
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the ApplicationProvider pattern, over appComponent.e().
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.c get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the ApplicationProvider pattern, over appComponent.g().
   */
  private static class GsonProvider implements Provider<com.google.gson.e> {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.e get() {
      return Preconditions.checkNotNull(
          appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
