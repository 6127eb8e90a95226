/*
 * Builds the object graph for WxBindActivity from an app component and an AccountContract view.
 * initialize turns the app-level services into providers and then chains them into cached
 * providers: model, context, auth store, dialog helper and presenter. The auth store and the
 * dialog helper are both built from the one cached context, which is derived from the view. inject
 * fills two activity fields: the presenter, which holds the auth store, and the dialog helper. The
 * builder's checks guarantee that the app component and view are present before initialize runs.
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
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.AuthStoreFactory;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.ui.DialogHelperFactory;
import com.branetro.trgl.di.module.WxBindModule_ProvideContextFactory;
import com.branetro.trgl.mvp.contract.AccountContract;
import com.branetro.trgl.mvp.model.WxBindModel;
import com.branetro.trgl.mvp.model.WxBindModelFactory;
import com.branetro.trgl.mvp.presenter.WxBindPresenter;
import com.branetro.trgl.mvp.presenter.WxBindPresenterFactory;
import com.branetro.trgl.mvp.ui.activity.WxBindActivity;
import com.branetro.trgl.mvp.ui.activity.WxBindActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires WxBindActivity from an app-level component and an AccountContract view. Besides the
 * presenter, the activity receives the loading dialog.
 */
public final class DaggerWxBindComponent implements WxBindComponent {
  /**
   * These six delegate to the app component on every get() and keep no result of their own.
   */
  private ApplicationProvider applicationProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<WxBindModel> wxBindModelProvider;

  private Provider<Context> contextProvider;

  /**
   * Used only as an input to the presenter here; the activity itself is not given the auth store.
   */
  private Provider<AuthStore> authStoreProvider;

  /**
   * Cached like the other local providers, so repeated inject calls hand the activity the same
   * DialogHelper.
   */
  private Provider<DialogHelper> dialogHelperProvider;

  private Provider<WxBindPresenter> presenterProvider;

  private Provider<AccountContract.View> viewProvider;

  /**
   * Reachable only through Builder.build(), so initialize never sees a null app component or view.
   */
  private DaggerWxBindComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * build() fails with IllegalStateException unless both initialize and view were set first.
   */
  public static WxBindComponent.Builder builder() {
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
    // Must come before contextProvider, since the context factory reads the view through this
    // provider.
    this.viewProvider = InstanceFactory.create(builder.view);
    // DoubleCheck keeps the first model built, so the presenter factory and any later request
    // share one model.
    this.wxBindModelProvider =
        DoubleCheck.provider(WxBindModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The context comes from the view, so the auth store and dialog helper below both depend on
    // the view passed to the builder.
    this.contextProvider =
        DoubleCheck.provider(WxBindModule_ProvideContextFactory.create(viewProvider));
    this.authStoreProvider =
        DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
    // Shares contextProvider with the auth store, so both receive the same cached Context.
    this.dialogHelperProvider =
        DoubleCheck.provider(DialogHelperFactory.create(contextProvider));
    // The raw cast lets the model provider pass whatever Provider type the factory's first
    // parameter declares. The seven arguments are positional and must follow the factory's create
    // order.
    this.presenterProvider =
        DoubleCheck.provider(WxBindPresenterFactory.create(
            (Provider) wxBindModelProvider,
            viewProvider,
            errorHandlerProvider,
            applicationProvider,
            imageLoaderProvider,
            appManagerProvider,
            authStoreProvider));
  }

  @Override
  public void inject(WxBindActivity activity) {
    // The presenter is resolved first; its get() also triggers creation of the model, context and
    // auth store on the first call.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    // On a first inject the context is already cached by this point, so the dialog helper only
    // adds its own instance.
    WxBindActivity_MembersInjector.injectDialogHelper(activity, dialogHelperProvider.get());
  }

  /**
   * The setters may be called in either order; calling one twice keeps the later value.
   */
  private static final class Builder implements WxBindComponent.Builder {
    private AppComponent appComponent;

    private AccountContract.View view;

    @Override
    public Builder initialize(AppComponent appComponent) {
      // Fails fast with NullPointerException on a null argument, so a null can never be stored.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AccountContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WxBindComponent build() {
      // Catches a setter that was never called. The exception names the missing type by its
      // canonical class name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AccountContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerWxBindComponent(this);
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
   * Like ApplicationProvider, but for repositoryManager(); a null result throws instead of being
   * returned.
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
   * Read only by the model factory in this component.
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
   * Handed to the presenter factory; the activity does not receive it directly.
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
   * Every get() asks the app component for imageLoader() anew.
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
   * Every get() asks the app component for appManager() anew.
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
