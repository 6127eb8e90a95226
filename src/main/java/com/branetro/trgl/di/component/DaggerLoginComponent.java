/*
 * Assembles the login screen's dependencies from an app-wide AppComponent and a
 * LoginContract.View, and fills a LoginActivity with a presenter, an RxPermissions object and a
 * DialogHelper. Builder checks its two inputs, initialize connects all providers once, and
 * injectActivity pulls the three objects in a fixed order. App services are read from the
 * AppComponent on each get. The model, context, auth store, presenter, permissions object and
 * dialog helper are each built at most once per component. Both the auth store and the dialog
 * helper are made from the one cached context, which itself comes from the view.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.ui.DialogHelperFactory;
import com.branetro.trgl.di.module.LoginModule_ProvideContextFactory;
import com.branetro.trgl.di.module.LoginModule_ProvideRxPermissionsFactory;
import com.branetro.trgl.mvp.contract.LoginContract;
import com.branetro.trgl.mvp.model.LoginModel;
import com.branetro.trgl.mvp.model.LoginModelFactory;
import com.branetro.trgl.mvp.presenter.LoginPresenter;
import com.branetro.trgl.mvp.presenter.LoginPresenter_Factory;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.LoginActivity_MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * After build, all fields are set and hold for the component's lifetime, so cached objects are
 * never replaced.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.View> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Shared by two factories, the auth store and the dialog helper. Because it is cached, both get
   * the same context instance.
   */
  private Provider<Context> contextProvider;

  private Provider<AuthStore> authStoreProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Built from the view rather than the context, and cached like the presenter.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Despite the field name, this holds a DialogHelper built from the cached context.
   */
  private Provider<DialogHelper> loadingDialogProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Wiring order follows the dependencies: view before context and permissions, and context before
   * the auth store and dialog helper. Each provider must be assigned before a later line passes it
   * on, or that factory would receive null. DoubleCheck delays every creation to the first get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.loginModelProvider =
        dagger.internal.DoubleCheck.provider(
            LoginModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(LoginModule_ProvideContextFactory.create(viewProvider));
    this.authStoreProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    this.loginPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            LoginPresenter_Factory.create(
                (Provider) loginModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                authStoreProvider));
    // Placed after viewProvider because its factory reads that field when wired.
    this.rxPermissionsProvider =
        dagger.internal.DoubleCheck.provider(LoginModule_ProvideRxPermissionsFactory.create(viewProvider));
    // Must follow contextProvider for the same reason, so that it wraps the cached context.
    this.loadingDialogProvider =
        dagger.internal.DoubleCheck.provider(DialogHelperFactory.create(contextProvider));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Fills the activity in place; the instance returned by injectActivity is not used.
    injectActivity(loginActivity);
  }

  private LoginActivity injectActivity(LoginActivity instance) {
    // The presenter is set first, then the permissions object, then the dialog helper. Each get
    // builds its object on first use and reuses it after that.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    LoginActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    LoginActivity_MembersInjector.injectLoadingDialog(instance, loadingDialogProvider.get());
    return instance;
  }

  private static final class Builder implements LoginComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private LoginContract.View view;

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument throws NullPointerException right away, so build only has to test for an
      // unset field.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(LoginContract.View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public LoginComponent build() {
      // Each missing input throws IllegalStateException with its type name, checked appComponent
      // first, then view.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LoginContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
  }

  /**
   * Forwards each get to the AppComponent without caching. A null result throws
   * NullPointerException with the shown message, and the adapter providers below share this
   * behaviour.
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
