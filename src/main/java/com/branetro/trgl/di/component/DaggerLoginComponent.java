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
 * Wires LoginActivity from an app-level component and a LoginContract view. Besides the presenter,
 * it also supplies RxPermissions and a DialogHelper. Every provider is created once per component
 * instance, in initialize.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.View2> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthStore> appCacheProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<DialogHelper> loadingDialogProvider;

  /**
   * Only reachable through Builder.build, which has already rejected a missing app component or
   * view.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A field passed to a factory before it is assigned is still null. The view
   * precedes the context, and the context precedes both AuthStore and DialogHelper. All seven
   * presenter inputs precede the presenter.
   */
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model depends only on objects from the app component, not on the view.
    this.loginModelProvider =
        dagger.internal.d.a(
            LoginModelFactory.create(
                appManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.g.a(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The context comes from the view through LoginModule. AuthStore and the loading dialog both
    // draw on this one provider.
    this.contextProvider =
        dagger.internal.d.a(LoginModule_ProvideContextFactory.create(viewProvider));
    this.appCacheProvider = dagger.internal.d.a(AuthStoreFactory.create(contextProvider));
    this.loginPresenterProvider =
        dagger.internal.d.a(
            LoginPresenter_Factory.create(
                loginModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider,
                appCacheProvider));
    // Built after the presenter but never passed to it. RxPermissions, like the context, is
    // derived from the view.
    this.rxPermissionsProvider =
        dagger.internal.d.a(LoginModule_ProvideRxPermissionsFactory.create(viewProvider));
    // Shares contextProvider with AuthStore, so the dialog and the store use the same context
    // source.
    this.loadingDialogProvider =
        dagger.internal.d.a(DialogHelperFactory.create(contextProvider));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectActivity(loginActivity);
  }

  /**
   * The presenter is set first, then the two LoginActivity fields. All three values come from
   * providers built in initialize. The same activity is returned, and inject ignores it.
   */
  private LoginActivity injectActivity(LoginActivity instance) {
    com.jess.arms.base.d.a(instance, loginPresenterProvider.get());
    LoginActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    LoginActivity_MembersInjector.injectLoadingDialog(instance, loadingDialogProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build. A second call to either one replaces the earlier
   * value.
   */
  private static final class Builder implements LoginComponent.Builder {
    private com.jess.arms.a.a.a_2 appComponent;

    private LoginContract.View2 view;

    @Override
    public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = dagger.internal.l.a(appComponent);
      return this;
    }

    @Override
    public Builder view(LoginContract.View2 view) {
      this.view = dagger.internal.l.a(view);
      return this;
    }

    @Override
    public LoginComponent build() {
      // appComponent is checked before view, so if both are unset, the message names only the app
      // component type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LoginContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
  }

  /**
   * Each get() asks appComponent again on every call. None of these six wrappers keeps anything
   * but the component.
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.b.i> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.i get() {
      // The message reports a null return from the app component as the failure.
      return dagger.internal.l.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.e> {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.e get() {
      return dagger.internal.l.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.l.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.l.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.c get() {
      return dagger.internal.l.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.b.d> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.d get() {
      return dagger.internal.l.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
