/*
 * Wires the splash screen's object graph and fills five members of a SplashActivity. The Builder
 * requires an app-level component and a view typed as PermissionAccessContract.View. initialize,
 * run once from the private constructor, links app-level providers, a memoized model and
 * presenter, and memoized RxPermissions and Context objects taken from the view. An AuthStore is
 * built on that Context. It also stores the app component itself, because inject reads the
 * application and error handler from it directly. inject sets the presenter, permissions helper,
 * AuthStore, application and error handler, in that order.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.PermissionContextFactory;
import com.branetro.trgl.di.module.PermissionRxPermissionsFactory;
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

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Used only by the model factory; the Application injected into the activity is read from
   * appComponent instead.
   */
  private ApplicationProvider applicationProvider;

  /**
   * Memoized Context derived from the view; only the AuthStore factory consumes it.
   */
  private Provider<Context> contextProvider;

  /**
   * One AuthStore per component; unlike the real-name and register graphs, it is not passed to the
   * presenter and reaches only the activity's login-manager member.
   */
  private Provider<AuthStore> dataManagerProvider;

  /**
   * Fed only to the presenter factory; the activity's own error handler comes straight from
   * appComponent.
   */
  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<SplashModel> splashModelProvider;

  /**
   * Memoized, so every activity injected through one component instance shares a single presenter.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  private AppManagerProvider appManagerProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  /**
   * One RxPermissions per component, built from the view and reused on each inject.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * This keeps the app component itself so that injectSplashActivity can call application() and
   * rxErrorHandler() on it directly.
   */
  private com.jess.arms.di.component.AppComponent appComponent;

  /**
   * Wraps the view instance; the RxPermissions, Context and presenter are all derived from it.
   */
  private Provider<PermissionAccessContract.View> viewProvider;

  /**
   * Private; instances are created only by Builder.build once both inputs are known non-null.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call yields a new Builder; its two setters may be called in any order, and a repeat call
   * overwrites the earlier value.
   */
  public static SplashComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A factory keeps the provider references given to create, so each provider is assigned before
   * any factory that takes it. viewProvider precedes the presenter, RxPermissions and Context
   * steps, and contextProvider precedes the AuthStore step.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.splashModelProvider =
        dagger.internal.DoubleCheck.provider(
            SplashModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Six providers: unlike the other screens' presenters, this one receives neither the app
    // component nor an AuthStore.
    this.splashPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            SplashPresenterFactory.create(
                (Provider) splashModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
    // Depends only on the view, so it is independent of the presenter wiring above it.
    this.rxPermissionsProvider =
        dagger.internal.DoubleCheck.provider(PermissionRxPermissionsFactory.create(viewProvider));
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(PermissionContextFactory.create(viewProvider));
    this.dataManagerProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    // Kept last but still set during construction, so inject always finds it non-null.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The presenter is fetched first; the remaining members come from separate providers or from
    // appComponent, so none depends on it.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, splashPresenterProvider.get());
    SplashActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    // Supplies the memoized AuthStore, which in this component reaches only this activity member.
    SplashActivity_MembersInjector.injectLoginManager(instance, dataManagerProvider.get());
    // Read from appComponent on each inject rather than through applicationProvider. A null result
    // throws NullPointerException with the shown message instead of being set.
    SplashActivity_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    // Handled like the Application above: fetched directly from appComponent and null-checked,
    // bypassing errorHandlerProvider.
    SplashActivity_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A setter given null fails at once with NullPointerException; an input never supplied makes
   * build throw IllegalStateException.
   */
  private static final class Builder implements SplashComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private PermissionAccessContract.View view;

    @Override
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder splashModule(PermissionAccessContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SplashComponent build() {
      // Example: build() after only splashModule(v) throws IllegalStateException whose message is
      // AppComponent's canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      if (view == null) {
        throw new IllegalStateException(
            PermissionAccessContract.View.class.getCanonicalName() + " must be set");
      }

      // The builder's fields are read only while the constructor runs initialize, so later builder
      // changes do not affect this component.
      return new DaggerSplashComponent(this);
    }
  }

  /**
   * Calls appComponent.application() on each get(). A null throws NullPointerException with the message
   * below rather than being returned.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    /**
     * No null check here; the value comes from a Builder that has already refused null.
     */
    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApplicationProvider, over appComponent.rxErrorHandler().
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApplicationProvider, over appComponent.appManager().
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApplicationProvider, over appComponent.repositoryManager().
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApplicationProvider, over appComponent.imageLoader().
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Passed only to the presenter factory, as is the app-manager provider above.
     */
    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApplicationProvider, over appComponent.gson().
   */
  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      // Feeds only the model factory, together with the repository-manager and application
      // providers.
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
