/*
 * Builds the object graph for the password-reset screen and fills two members of a
 * ResetPasswordActivity: its presenter and its loading dialog. A Builder gathers the required
 * app-level component and view, then the private constructor runs initialize once. initialize
 * wires app-level services read on demand, a memoized model and presenter, and a memoized Context
 * taken from the view that feeds a memoized DialogHelper. Unlike the real-name and register
 * graphs, no AuthStore is built here. The presenter and the Context branch share only the view
 * provider.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.ui.DialogHelperFactory;
import com.branetro.trgl.di.module.ResetPasswordModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.CodeContract;
import com.branetro.trgl.mvp.model.ResetPasswordModel;
import com.branetro.trgl.mvp.model.ResetPasswordModelFactory;
import com.branetro.trgl.mvp.presenter.ResetPasswordPresenter;
import com.branetro.trgl.mvp.presenter.ResetPasswordPresenterFactory;
import com.branetro.trgl.mvp.ui.activity.ResetPasswordActivity;
import com.branetro.trgl.mvp.ui.activity.ResetPasswordActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires ResetPasswordActivity. The view is typed as CodeContract.View, and besides the presenter
 * the activity receives a DialogHelper as its loading dialog.
 */
public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  /**
   * One DialogHelper per component, created on first get from contextProvider and reused on every
   * later inject.
   */
  private Provider<DialogHelper> cacheProvider;

  /**
   * Memoized Context derived from the view; its only consumer in this component is the
   * DialogHelper factory.
   */
  private Provider<Context> contextProvider;

  /**
   * Private, so instances come only from Builder.build, after both inputs are verified non-null.
   */
  private DaggerResetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder each call; setters may be called in any order, and a repeated call
   * replaces the earlier value.
   */
  public static ResetPasswordComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order rule: a factory stores the provider references handed to create, so each provider must
   * be assigned before the factory that uses it. The presenter does not depend on contextProvider
   * or cacheProvider, which is why those two can be wired after it. cacheProvider, however, must
   * still follow contextProvider.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model is created on the first get and shared for the life of this component.
    this.resetPasswordModelProvider =
        dagger.internal.DoubleCheck.provider(
            ResetPasswordModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the view object itself; every get returns that instance.
    this.viewProvider = dagger.internal.InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.appComponentProvider = dagger.internal.InstanceFactory.create(builder.appComponent);
    // Seven providers and no AuthStore: unlike the real-name and register presenters, this
    // presenter is given neither a Context nor a data store.
    this.resetPasswordPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            ResetPasswordPresenterFactory.create(
                (Provider) resetPasswordModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                appComponentProvider));
    // The Context depends only on the view, so this step could move anywhere after viewProvider.
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(ResetPasswordModule_ProvideContextFactory.create(viewProvider));
    this.cacheProvider = dagger.internal.DoubleCheck.provider(DialogHelperFactory.create(contextProvider));
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    // The presenter provider is memoized, so every activity injected through this component
    // instance gets the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, resetPasswordPresenterProvider.get());
    // Injected after the presenter; both providers are memoized, so repeated inject calls share
    // one DialogHelper.
    ResetPasswordActivity_MembersInjector.injectLoadingDialog(instance, cacheProvider.get());
    return instance;
  }

  /**
   * A setter fails at once with NullPointerException on null, while an input never supplied is
   * caught by build with IllegalStateException.
   */
  private static final class Builder implements ResetPasswordComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    /**
     * The view type is CodeContract.View. Any view passed in must implement it.
     */
    private CodeContract.View view;

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(CodeContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ResetPasswordComponent build() {
      // Example: build() with only view(v) set throws IllegalStateException whose message is
      // AppComponent's canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      // The message names CodeContract.View, the type this Builder stores, rather than a
      // ResetPassword type.
      if (view == null) {
        throw new IllegalStateException(
            CodeContract.View.class.getCanonicalName() + " must be set");
      }

      // initialize reads the builder's fields only during construction; later builder changes do
      // not reach this component.
      return new DaggerResetPasswordComponent(this);
    }
  }

  /**
   * Reads appComponent.application() on each get(). A null throws NullPointerException with the message
   * below instead of being returned.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    /**
     * No null check in this constructor; the Builder has already rejected a null app component.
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
   * ApplicationProvider pattern over appComponent.rxErrorHandler().
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      // Passed only to the presenter factory, as are the image-loader and app-manager providers
      // below.
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * ApplicationProvider pattern over appComponent.appManager().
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
   * ApplicationProvider pattern over appComponent.repositoryManager().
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
   * ApplicationProvider pattern over appComponent.imageLoader().
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * ApplicationProvider pattern over appComponent.gson().
   */
  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Java allows fields after the nested classes. These fields are still assigned in initialize
   * during construction, before inject can read any of them.
   */
  private Provider<ResetPasswordModel> resetPasswordModelProvider;

  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private Provider<CodeContract.View> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * The app component wrapped as a provider, so the presenter can receive it like any other
   * dependency.
   */
  private Provider<com.jess.arms.di.component.AppComponent> appComponentProvider;

  /**
   * Memoized presenter; read only by injectResetPasswordActivity.
   */
  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
}
