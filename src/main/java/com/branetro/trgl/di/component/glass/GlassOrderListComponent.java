/*
 * Builds the object graph for the order-list screen. Six app-level providers forward to the
 * AppComponent on every get(), the builder's view is wrapped once, and a cached model and
 * presenter are layered on top of them. Only the presenter reaches the activity; the model reaches
 * it solely through the presenter. Set appComponent and view on the builder in either order,
 * build, then call inject(); the model and presenter come into being on the first inject().
 */
package com.branetro.trgl.di.component.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.branetro.trgl.mvp.contract.glass.GlassContract;
import com.branetro.trgl.mvp.model.glass.GlassOrderListModel;
import com.branetro.trgl.mvp.model.glass.GlassOrderListModelFactory;
import com.branetro.trgl.mvp.presenter.glass.GlassOrderListFactory;
import com.branetro.trgl.mvp.presenter.glass.GlassOrderListPresenter;
import com.branetro.trgl.mvp.ui.activity.glass.GlassOrderListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GlassOrderListActivity from an app-level component and a GlassContract view. The
 * activity receives only the presenter.
 */
public final class GlassOrderListComponent {
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Cached: one GlassOrderListModel per component, built from the repository manager, Gson and
   * Application lookups.
   */
  private Provider<GlassOrderListModel> glassOrderListModelProvider;

  /**
   * Cached, so each inject() on the same component hands out the same presenter.
   */
  private Provider<GlassOrderListPresenter> presenterProvider;

  /**
   * Wraps the builder's view; the presenter is its only reader.
   */
  private Provider<GlassContract.View> viewProvider;

  private GlassOrderListComponent(Builder builder) {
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
    // Assigned before the presenter step that reads it; placed after that step, the presenter
    // factory would receive null.
    this.viewProvider = InstanceFactory.create(builder.view);
    // The model needs no view, so its three inputs are all per-call app-level lookups.
    this.glassOrderListModelProvider =
        DoubleCheck.provider(GlassOrderListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Unlike the detail and product screens, this presenter takes no Gson or AuthStore: just the
    // model, the view and four app-level providers, in the order the factory's create() declares.
    this.presenterProvider =
        DoubleCheck.provider(GlassOrderListFactory.create(
            (Provider) glassOrderListModelProvider,
            viewProvider,
            errorHandlerProvider,
            applicationProvider,
            imageLoaderProvider,
            appManagerProvider));
  }

  /**
   * Only mPresenter is set. The first call creates the model and presenter, and later calls on the
   * same component reuse them.
   */
  public void inject(GlassOrderListActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  /**
   * Setters reject null at once with NullPointerException, and calling one again replaces the
   * earlier value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private GlassContract.View view;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(GlassContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public GlassOrderListComponent build() {
      // appComponent is checked first, so with both inputs missing the message names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GlassContract.View.class.getCanonicalName() + " must be set");
      }
      return new GlassOrderListComponent(this);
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
