package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.PermissionAccessModule_ProvideContextFactory;
import com.branetro.trgl.di.module.PermissionAccessModule_ProvideRxPermissionsFactory;
import com.branetro.trgl.mvp.contract.PermissionAccessContract;
import com.branetro.trgl.mvp.model.SplashModel;
import com.branetro.trgl.mvp.model.SplashModelFactory;
import com.branetro.trgl.mvp.presenter.SplashPresenter;
import com.branetro.trgl.mvp.presenter.SplashPresenterFactory;
import com.branetro.trgl.mvp.ui.activity.SplashActivity;
import com.branetro.trgl.mvp.ui.activity.SplashActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires SplashActivity from an app-level component and a PermissionAccessContract view. Besides
 * the presenter, the activity receives RxPermissions, the auth store, the Application and the
 * error handler.
 */
public final class DaggerSplashComponent implements SplashComponent {
  private ApplicationProvider applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthStore> dataManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<SplashModel> splashModelProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private AppManagerProvider appManagerProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * This keeps the app component itself so that injectSplashActivity can call a() and d() on it
   * directly.
   */
  private com.jess.arms.a.a.a_2 appComponent;

  private Provider<PermissionAccessContract.View2> viewProvider;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * build() throws IllegalStateException unless both appComponent and view are set.
   */
  public static SplashComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each create() takes the field's value at call time, so producers must be assigned before their
   * users. Both RxPermissions and the Context come from viewProvider, and the auth store comes
   * from contextProvider.
   */
  private void initialize(final Builder builder) {
    // These wrappers keep only the app component and call it on each get(). A null from it
    // surfaces at injection.
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.splashModelProvider =
        dagger.internal.d.a(
            SplashModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.g.a(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Unlike the other presenters, this one receives neither the app component nor the auth store.
    // The auth store only goes to the activity.
    this.splashPresenterProvider =
        dagger.internal.d.a(
            SplashPresenterFactory.create(
                splashModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    this.rxPermissionsProvider =
        dagger.internal.d.a(PermissionAccessModule_ProvideRxPermissionsFactory.create(viewProvider));
    this.contextProvider =
        dagger.internal.d.a(PermissionAccessModule_ProvideContextFactory.create(viewProvider));
    // This needs contextProvider, so it must stay below it.
    this.dataManagerProvider = dagger.internal.d.a(AuthStoreFactory.create(contextProvider));
    // The constructor runs initialize(), so this field is already set before any instance can be
    // injected.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Injection order is presenter, RxPermissions, auth store, Application, then error handler. The
   * last two are read from appComponent on every call, and a null from either throws
   * NullPointerException.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    com.jess.arms.base.d.a(instance, splashPresenterProvider.get());
    SplashActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    SplashActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    SplashActivity_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.a(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.d(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null at once. build() separately reports a setter that was never called.
   */
  private static final class Builder implements SplashComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;

    private PermissionAccessContract.View2 view;

    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(PermissionAccessContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SplashComponent build() {
      // Both inputs are required. The message names the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }

      if (view == null) {
        throw new IllegalStateException(
            PermissionAccessContract.View2.class.getCanonicalName() + " must be set");
      }

      return new DaggerSplashComponent(this);
    }
  }

  /**
   * Calls appComponent.a() on each get(). A null throws NullPointerException with the message
   * below rather than being returned.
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
   * Same pattern as ApplicationProvider, over appComponent.d().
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
   * Same pattern as ApplicationProvider, over appComponent.b().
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
   * Same pattern as ApplicationProvider, over appComponent.c().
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
   * Same pattern as ApplicationProvider, over appComponent.e().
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
   * Same pattern as ApplicationProvider, over appComponent.g().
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
