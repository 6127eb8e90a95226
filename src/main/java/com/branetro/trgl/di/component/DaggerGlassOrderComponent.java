/*
 * Wires the dependencies of the glass order screen from an app-wide AppComponent and a
 * GlassOrderItemContract.View, and sets a GlassOrderPresenter on a GlassOrderActivity. Builder
 * validates the two inputs, build runs initialize once to connect the providers, and inject
 * fetches the presenter lazily. Application-level services such as Gson, the error handler and the
 * image loader are looked up from the AppComponent on each get. The model, the view-derived
 * context, the auth store built from it and the presenter are each created once per component.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.GlassOrderModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.GlassOrderItemContract;
import com.branetro.trgl.mvp.model.GlassOrderModel;
import com.branetro.trgl.mvp.model.GlassOrderModelFactory;
import com.branetro.trgl.mvp.presenter.GlassOrderPresenter;
import com.branetro.trgl.mvp.presenter.GlassOrderPresenter_Factory;
import com.branetro.trgl.mvp.ui.activity.GlassOrderActivity;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One component serves one view, because the view is fixed at build time and every cached object
 * depends on it directly or through the context.
 */
public final class DaggerGlassOrderComponent implements GlassOrderComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck caches the model: the repository manager, Gson and Application are read only when
   * it is first built.
   */
  private Provider<GlassOrderModel> glassOrderModelProvider;

  /**
   * Typed as GlassOrderItemContract.View; the Builder accepts only that interface.
   */
  private Provider<GlassOrderItemContract.View> viewProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Cached, so every get after the first returns the same context taken from the view.
   */
  private Provider<Context> contextProvider;

  private Provider<AuthStore> authStoreProvider;

  private Provider<GlassOrderPresenter> glassOrderPresenterProvider;

  private DaggerGlassOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static GlassOrderComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order. The view provider must exist before the context provider is
   * made from it, and the context provider before the auth store. The model provider must exist
   * before the presenter factory receives it. Swapping these would hand a factory a null
   * reference.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.glassOrderModelProvider =
        dagger.internal.DoubleCheck.provider(
            GlassOrderModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(GlassOrderModule_ProvideContextFactory.create(viewProvider));
    this.authStoreProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    this.glassOrderPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            GlassOrderPresenter_Factory.create(
                (Provider) glassOrderModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                authStoreProvider));
  }

  @Override
  public void inject(GlassOrderActivity activity) {
    // Delegates to injectActivity and discards its return value.
    injectActivity(activity);
  }

  private GlassOrderActivity injectActivity(GlassOrderActivity instance) {
    // Calling inject twice on this component sets the same presenter both times, since its
    // provider is cached by DoubleCheck.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, glassOrderPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GlassOrderComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private GlassOrderItemContract.View view;

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Throws NullPointerException on null, so a stored field is either valid or still unset.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(GlassOrderItemContract.View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GlassOrderComponent build() {
      // Fails with IllegalStateException if either setter was skipped. The message carries the
      // canonical name of the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            GlassOrderItemContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGlassOrderComponent(this);
    }
  }

  /**
   * Holds only the AppComponent and reads from it on every get. If the AppComponent returns null,
   * checkNotNull throws NullPointerException with the shown message. The adapter providers that
   * follow work the same way.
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
