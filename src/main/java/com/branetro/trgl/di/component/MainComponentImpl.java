/*
 * Builds the object graph for MainActivity from an app component and a MainContract view.
 * initialize wraps seven app-level services in non-caching providers and chains cached model,
 * context, auth store, data store and presenter providers on top of them. inject fills the
 * presenter and three further activity fields. Of those, Gson and the error handler come straight
 * from non-caching providers, so each inject asks the app component again. The auth store is
 * cached and shared between the presenter and the activity.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.app.data.DataStore;
import com.branetro.trgl.app.data.DataStoreFactory;
import com.branetro.trgl.di.module.MainModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.MainContract;
import com.branetro.trgl.mvp.model.MainModel;
import com.branetro.trgl.mvp.model.MainModelFactory;
import com.branetro.trgl.mvp.presenter.MainPresenter;
import com.branetro.trgl.mvp.presenter.MainPresenterFactory;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.activity.MainActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MainActivity from an app-level component and a MainContract view. Besides the presenter,
 * the activity receives Gson, the auth store and the error handler.
 */
public final class MainComponentImpl implements MainComponent {
  /**
   * The app-level providers re-query the app component on each get(); caching happens only in the
   * DoubleCheck-wrapped fields.
   */
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Reads the app component's extras() cache; it is passed only to the presenter factory.
   */
  private ExtrasProvider extrasProvider;

  private Provider<MainModel> mainModelProvider;

  private Provider<Context> contextProvider;

  private Provider<AuthStore> authStoreProvider;

  /**
   * Built by DataStoreFactory.getInstance(), which takes no inputs, so unlike the auth store it
   * does not depend on the view or the context.
   */
  private Provider<DataStore> dataStoreProvider;

  private Provider<MainPresenter> presenterProvider;

  private Provider<MainContract.View> viewProvider;

  /**
   * Only Builder.build() calls this, after confirming that appComponent and view are non-null.
   */
  private MainComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * build() fails with IllegalStateException unless both appComponent and view were set first.
   */
  public static MainComponent.Builder newBuilder() {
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
    this.extrasProvider = new ExtrasProvider(builder.appComponent);
    // Assigned before the context provider, which reads the view through it.
    this.viewProvider = InstanceFactory.create(builder.view);
    // Cached, so the model is built once and reused by the presenter.
    this.mainModelProvider =
        DoubleCheck.provider(MainModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Derives the Context from the view; the auth store below is built from this cached Context.
    this.contextProvider =
        DoubleCheck.provider(MainModule_ProvideContextFactory.create(viewProvider));
    this.authStoreProvider =
        DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    // Wrapped in DoubleCheck like the others, so this component keeps one DataStore from the
    // factory.
    this.dataStoreProvider =
        DoubleCheck.provider(DataStoreFactory.getInstance());
    // The raw cast removes the model provider's type argument to fit the factory's parameter. The
    // nine arguments must follow the factory's create order, ending with the data store and the
    // extras provider.
    this.presenterProvider =
        DoubleCheck.provider(MainPresenterFactory.create(
            (Provider) mainModelProvider,
            viewProvider,
            errorHandlerProvider,
            applicationProvider,
            imageLoaderProvider,
            appManagerProvider,
            authStoreProvider,
            dataStoreProvider,
            extrasProvider));
  }

  @Override
  public void inject(MainActivity activity) {
    // Resolving the presenter first builds the model, context, auth store and data store on the
    // first call; later calls reuse the cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    // gsonProvider does not cache, so every inject asks the app component for gson() again.
    MainActivity_MembersInjector.injectGson(activity, gsonProvider.get());
    // The field is filled by injectUserManager, but the value is the cached AuthStore already
    // given to the presenter.
    MainActivity_MembersInjector.injectUserManager(activity, authStoreProvider.get());
    // Not cached here either; the handler comes from rxErrorHandler() on every inject.
    MainActivity_MembersInjector.injectErrorHandler(activity, errorHandlerProvider.get());
  }

  /**
   * The setters may be called in any order; a repeated call replaces the earlier value.
   */
  private static final class Builder implements MainComponent.Builder {
    private AppComponent appComponent;

    private MainContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException at once instead of surfacing later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MainContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainComponent build() {
      // An unset field is still null here. The IllegalStateException names the missing type by
      // canonical class name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MainContract.View.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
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
   * Same null check as ApplicationProvider, applied to repositoryManager().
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
   * Used twice here: by the model factory and directly by inject.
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
   * Given to the presenter factory and also injected into the activity on each inject call.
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
   * Delegates to imageLoader() each time; a null result throws NullPointerException.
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
   * Delegates to appManager() each time; a null result throws NullPointerException.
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

  /**
   * Same pattern for extras(), a Cache<String, Object>. Only this component uses it, as the
   * presenter's last argument.
   */
  private static class ExtrasProvider implements Provider<Cache<String, Object>> {
    private final AppComponent appComponent;

    ExtrasProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Cache<String, Object> get() {
      return Preconditions.checkNotNull(
          appComponent.extras(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
