/*
 * Assembles the object graph for the real-name screen and hands its presenter to a
 * RealNameActivity. A Builder collects two required inputs: the app-level component and the
 * screen's view. The private constructor runs initialize once to chain the providers. App-level
 * services are read from the app component on demand. The model, a Context taken from the view, an
 * AuthStore built on that Context, and the presenter are each built once per component instance.
 * inject then fetches the presenter and sets it into the activity's mPresenter field.
 */
package com.branetro.trgl.di.component;

import android.app.Application;
import android.content.Context;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.di.module.RealNameModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.RealNameContract;
import com.branetro.trgl.mvp.model.RealNameModel;
import com.branetro.trgl.mvp.model.RealNameModelFactory;
import com.branetro.trgl.mvp.presenter.RealNamePresenter;
import com.branetro.trgl.mvp.presenter.RealNamePresenterFactory;
import com.branetro.trgl.mvp.ui.activity.RealNameActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRealNameComponent implements RealNameComponent {
  private ApplicationProvider applicationProvider;

  /**
   * Context obtained from the view through the module factory and memoized; in this component only
   * the AuthStore factory consumes it.
   */
  private Provider<Context> contextProvider;

  /**
   * One AuthStore per component, built from contextProvider; the presenter factory is the only
   * place it is passed.
   */
  private Provider<AuthStore> dataManagerProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private Provider<RealNameModel> realNameModelProvider;

  /**
   * Memoized presenter, so every activity injected through one component instance receives the
   * same presenter.
   */
  private Provider<RealNamePresenter> realNamePresenterProvider;

  private AppManagerProvider appManagerProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private GsonProvider gsonProvider;

  private Provider<com.jess.arms.di.component.AppComponent> appComponentProvider;

  private Provider<RealNameContract.View> viewProvider;

  /**
   * Private so that instances come only from Builder.build, after both inputs have been checked.
   */
  private DaggerRealNameComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new Builder; its setters may run in any order, and calling one twice keeps
   * the later value.
   */
  public static RealNameComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory's create stores the provider objects it is given at that moment.
   * Every provider must therefore be assigned before any factory that takes it. Moving the
   * presenter step above the context or AuthStore steps would hand it null fields, which would
   * fail on the first get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck wraps the factory so the model is created on the first get and then reused for
    // the life of this component.
    this.realNameModelProvider =
        dagger.internal.DoubleCheck.provider(
            RealNameModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the view object itself; every get returns that same instance.
    this.viewProvider = dagger.internal.InstanceFactory.create(builder.view);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.appComponentProvider = dagger.internal.InstanceFactory.create(builder.appComponent);
    // The Context depends only on the view, so it can be derived once the view provider exists.
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(RealNameModule_ProvideContextFactory.create(viewProvider));
    this.dataManagerProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    // The presenter factory receives eight providers, not values, so the AuthStore chain is not
    // built until something calls get on it.
    this.realNamePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            RealNamePresenterFactory.create(
                (Provider) realNameModelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                appComponentProvider,
                dataManagerProvider));
  }

  @Override
  public void inject(RealNameActivity activity) {
    injectRealNameActivity(activity);
  }

  private RealNameActivity injectRealNameActivity(RealNameActivity instance) {
    // get on the memoized provider yields the single presenter for this component; a second inject
    // with another activity receives that same instance.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, realNamePresenterProvider.get());
    return instance;
  }

  /**
   * A setter given null throws NullPointerException at once, while a setter never called is caught
   * later by build with IllegalStateException.
   */
  private static final class Builder implements RealNameComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private RealNameContract.View view;

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(RealNameContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RealNameComponent build() {
      // Example: builder().view(v).build() without appComponent throws IllegalStateException whose
      // message is AppComponent's canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      if (view == null) {
        throw new IllegalStateException(
            RealNameContract.View.class.getCanonicalName() + " must be set");
      }

      // The builder's fields are read only inside initialize, so changing the builder after build
      // has no effect on this component.
      return new DaggerRealNameComponent(this);
    }
  }

  /**
   * Reads appComponent.application() on every get(). A null result throws NullPointerException with the
   * message below instead of being returned.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    /**
     * No null check here; the value comes from the Builder, which has already rejected null.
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
   * Follows the ApplicationProvider pattern, over appComponent.rxErrorHandler().
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      // Fed only to the presenter factory, like the image-loader and app-manager providers below.
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the ApplicationProvider pattern, over appComponent.appManager().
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
   * Follows the ApplicationProvider pattern, over appComponent.repositoryManager().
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
   * Follows the ApplicationProvider pattern, over appComponent.imageLoader().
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
   * Follows the ApplicationProvider pattern, over appComponent.gson().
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
