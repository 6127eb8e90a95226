package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.RegisterModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.RegisterContract;
import com.branetro.trgl.mvp.model.RegisterModel;
import com.branetro.trgl.mvp.model.RegisterModelFactory;
import com.branetro.trgl.mvp.presenter.RegisterPresenter;
import com.branetro.trgl.mvp.presenter.RegisterPresenterFactory;
import com.branetro.trgl.mvp.ui.activity.RegisterActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires RegisterActivity from an app-level component and a RegisterContract view. Each build()
 * returns a fresh instance with its own provider objects.
 */
public final class DaggerRegisterComponent implements RegisterComponent {
  private ApplicationProvider applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthStore> dataManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<RegisterModel> registerModelProvider;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private AppManagerProvider appManagerProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private Provider<com.jess.arms.a.a.a_2> appComponentProvider;

  private Provider<RegisterContract.View2> viewProvider;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * build() fails with IllegalStateException unless both appComponent and view were set first.
   */
  public static RegisterComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create() takes the field's current value. A provider
   * assigned after its user would reach the factory as null. Here view comes before context,
   * context before the auth store, and all of them before the presenter.
   */
  private void initialize(final Builder builder) {
    // These wrappers keep only the app component and query it on each get(). Null results
    // therefore show up at injection time, not at build time.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.registerModelProvider =
        dagger.internal.d.a(
            RegisterModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.g.a(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.appComponentProvider = dagger.internal.g.a(builder.appComponent);
    // The Context is derived from the view, so viewProvider must already be assigned.
    this.contextProvider =
        dagger.internal.d.a(RegisterModule_ProvideContextFactory.create(viewProvider));
    this.dataManagerProvider = dagger.internal.d.a(AuthStoreFactory.create(contextProvider));
    this.registerPresenterProvider =
        dagger.internal.d.a(
            RegisterPresenterFactory.create(
                registerModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                appComponentProvider,
                dataManagerProvider));
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  /**
   * The presenter is obtained only now, during injection, not in initialize().
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    com.jess.arms.base.d.a(instance, registerPresenterProvider.get());
    return instance;
  }

  /**
   * Null arguments fail immediately in the setters. build() handles setters that were skipped.
   */
  private static final class Builder implements RegisterComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;

    private RegisterContract.View2 view;

    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(RegisterContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RegisterComponent build() {
      // Both inputs are mandatory. The exception names the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      if (view == null) {
        throw new IllegalStateException(
            RegisterContract.View2.class.getCanonicalName() + " must be set");
      }

      return new DaggerRegisterComponent(this);
    }
  }

  /**
   * Calls appComponent.a() on each get(). A null there throws NullPointerException with the
   * message below rather than being passed on.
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
   * Same as ApplicationProvider, using appComponent.d().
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
   * Same as ApplicationProvider, using appComponent.b().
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
   * Same as ApplicationProvider, using appComponent.c().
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
   * Same as ApplicationProvider, using appComponent.e().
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
   * Same as ApplicationProvider, using appComponent.g().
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
