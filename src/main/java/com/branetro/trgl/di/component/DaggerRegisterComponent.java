/*
 * Builds the dependency graph for the registration screen and injects its presenter into a
 * RegisterActivity. The Builder requires an app-level component and the screen's view. initialize,
 * run once from the private constructor, links providers in dependency order. App-level services
 * are fetched from the app component on each get. The model, a view-derived Context, an AuthStore
 * built on that Context, and the presenter are memoized per component. inject pulls the presenter
 * and stores it in the activity's mPresenter field; nothing else is injected.
 */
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

public final class DaggerRegisterComponent implements RegisterComponent {
  private ApplicationProvider applicationProvider;

  /**
   * Memoized Context produced from the view by the module factory; the AuthStore factory is its
   * only consumer here.
   */
  private Provider<Context> contextProvider;

  /**
   * One AuthStore per component, built from contextProvider and passed only to the presenter
   * factory.
   */
  private Provider<AuthStore> dataManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<RegisterModel> registerModelProvider;

  /**
   * Memoized, so all activities injected through one component instance share a single presenter.
   */
  private Provider<RegisterPresenter> registerPresenterProvider;

  private AppManagerProvider appManagerProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private Provider<com.jess.arms.di.component.AppComponent> appComponentProvider;

  private Provider<RegisterContract.View> viewProvider;

  /**
   * Reachable only through Builder.build, which guarantees both builder fields are non-null.
   */
  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder each call; setters may be called in any order, and a repeated call
   * overwrites the earlier value.
   */
  public static RegisterComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory create stores the provider references it is handed, so every provider must be
   * assigned before the factory that takes it. For example, contextProvider precedes
   * dataManagerProvider, which precedes the presenter; reordering would pass null fields that fail
   * on first get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model is built once on first get and reused for this component's lifetime.
    this.registerModelProvider =
        dagger.internal.DoubleCheck.provider(
            RegisterModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The view instance itself is wrapped; each get returns it unchanged.
    this.viewProvider = dagger.internal.InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.appComponentProvider = dagger.internal.InstanceFactory.create(builder.appComponent);
    // The Context needs only the view, so it can be wired any time after viewProvider.
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(RegisterModule_ProvideContextFactory.create(viewProvider));
    this.dataManagerProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    // Eight providers are passed rather than values, so the model, Context and AuthStore are
    // created lazily, each at most once.
    this.registerPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            RegisterPresenterFactory.create(
                (Provider) registerModelProvider,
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

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    // The memoized provider returns one presenter per component; injecting a second activity hands
    // it the same presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, registerPresenterProvider.get());
    return instance;
  }

  /**
   * A setter rejects null immediately with NullPointerException; a setter that was never called is
   * detected by build, which throws IllegalStateException instead.
   */
  private static final class Builder implements RegisterComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private RegisterContract.View view;

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(RegisterContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RegisterComponent build() {
      // Example: build() after only view(v) throws IllegalStateException whose message is
      // AppComponent's canonical name plus " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      if (view == null) {
        throw new IllegalStateException(
            RegisterContract.View.class.getCanonicalName() + " must be set");
      }

      // Only initialize reads the builder's fields, so later changes to the builder do not reach
      // this component.
      return new DaggerRegisterComponent(this);
    }
  }

  /**
   * Calls appComponent.application() on each get(). A null there throws NullPointerException with the
   * message below rather than being passed on.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    /**
     * Not null-checked here; the Builder has already refused a null app component.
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
   * Same as ApplicationProvider, using appComponent.rxErrorHandler().
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      // Only the presenter factory receives this provider, as it does the image-loader and
      // app-manager providers below.
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same as ApplicationProvider, using appComponent.appManager().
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
   * Same as ApplicationProvider, using appComponent.repositoryManager().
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
   * Same as ApplicationProvider, using appComponent.imageLoader().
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
   * Same as ApplicationProvider, using appComponent.gson().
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
}
