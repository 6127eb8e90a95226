/*
 * Builds the object graph for the product screen and hands the presenter and loading dialog to the
 * activity. Six app-level providers forward to the AppComponent on every get(), while the
 * builder's view yields one cached Context. That Context feeds AuthStore and DialogHelper, and
 * AuthStore then feeds both the model and the presenter, so the two share one instance. Set
 * appComponent and view on the builder in either order, build, then call inject(); cached objects
 * appear only when inject() first asks for them.
 */
package com.branetro.trgl.di.component.glass;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.ui.DialogHelperFactory;
import com.branetro.trgl.di.module.glass.GlassProductContextFactory;
import com.branetro.trgl.mvp.contract.glass.ProductContract;
import com.branetro.trgl.mvp.model.glass.GlassProductModel;
import com.branetro.trgl.mvp.model.glass.GlassProductModelFactory;
import com.branetro.trgl.mvp.presenter.glass.GlassProductFactory;
import com.branetro.trgl.mvp.presenter.glass.GlassProductPresenter;
import com.branetro.trgl.mvp.ui.activity.glass.GlassProductActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GlassProductActivity from an app-level component and a ProductContract view. Besides
 * the presenter, the activity receives the loading dialog.
 */
public final class GlassProductComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Derived from the view, so every object built on it depends on the view passed to the builder.
   */
  private Provider<Context> contextProvider;

  /**
   * Cached and shared: the model and the presenter receive this same provider, and so the same
   * AuthStore.
   */
  private Provider<AuthStore> authStoreProvider;

  private Provider<DialogHelper> dialogHelperProvider;

  /**
   * Cached: one GlassProductModel per component, built from the repository manager, Gson,
   * Application and AuthStore.
   */
  private Provider<GlassProductModel> glassProductModelProvider;

  /**
   * Cached, so repeated inject() calls on one component hand out the same presenter.
   */
  private Provider<GlassProductPresenter> presenterProvider;

  private Provider<ProductContract.View> viewProvider;

  private GlassProductComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * build() fails with IllegalStateException unless both appComponent and view were set first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() takes the field's current value, so every provider is assigned before its
   * users.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Must precede the Context step, whose create() reads this field; reordering would pass it
    // null.
    this.viewProvider = InstanceFactory.create(builder.view);
    // Cached, so AuthStore and DialogHelper below share one Context taken from the view.
    this.contextProvider =
        DoubleCheck.provider(GlassProductContextFactory.create(viewProvider));
    this.authStoreProvider =
        DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    this.dialogHelperProvider =
        DoubleCheck.provider(DialogHelperFactory.create(contextProvider));
    // Placed after authStoreProvider because this factory reads it; the model is the only consumer
    // of the repository manager and Gson lookups.
    this.glassProductModelProvider =
        DoubleCheck.provider(GlassProductModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider, authStoreProvider));
    // Arguments follow the order the presenter factory's create() declares: model, view, error
    // handler, Application, image loader, app manager, AuthStore.
    this.presenterProvider =
        DoubleCheck.provider(GlassProductFactory.create(
            (Provider) glassProductModelProvider,
            viewProvider,
            errorHandlerProvider,
            applicationProvider,
            imageLoaderProvider,
            appManagerProvider,
            authStoreProvider));
  }

  /**
   * The first call creates the Context, AuthStore, model, presenter and dialog; later calls on the
   * same component reuse them. loadingDialog stays unset on the activity until this runs.
   */
  public void inject(GlassProductActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    activity.loadingDialog = dialogHelperProvider.get();
  }

  /**
   * Holds the two inputs until build(); each setter rejects null at once with
   * NullPointerException, and a second call replaces the earlier value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ProductContract.View view;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(ProductContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public GlassProductComponent build() {
      // appComponent is checked first, so with neither input set the message names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ProductContract.View.class.getCanonicalName() + " must be set");
      }
      return new GlassProductComponent(this);
    }
  }

  /**
   * Asks the app component on each get(). A null there throws NullPointerException with the
   * message below rather than being passed on.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call repository manager lookup like ApplicationProvider; only the model factory reads it.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call Gson lookup, read only by the model factory in this graph.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call RxErrorHandler lookup, passed only to the presenter.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call ImageLoader lookup, passed only to the presenter.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Per-call AppManager lookup, passed only to the presenter.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
