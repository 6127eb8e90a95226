package com.branetro.trgl.di;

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
import com.branetro.trgl.di.module.push.PushContextFactory;
import com.branetro.trgl.mvp.contract.push.PushContract;
import com.branetro.trgl.mvp.model.push.PushHistoryActivityModel;
import com.branetro.trgl.mvp.model.push.PushHistoryActivityModelFactory;
import com.branetro.trgl.mvp.presenter.push.PushHistoryPresenter;
import com.branetro.trgl.mvp.presenter.push.PushHistoryPresenterFactory;
import com.branetro.trgl.mvp.ui.activity.push.PushHistoryActivity;
import com.branetro.trgl.mvp.ui.activity.push.PushHistoryActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component implementation that injects {@link PushHistoryActivity}.
 */
public final class PushHistoryComponentImpl implements PushHistoryComponent {
    /** The model provider. */
    private Provider<PushHistoryActivityModel> pushHistoryModelProvider;
    /** The View provider. */
    private Provider<PushContract.View> viewProvider;
    /** The Context provider. */
    private Provider<Context> contextProvider;
    /** The presenter provider. */
    private Provider<PushHistoryPresenter> pushHistoryPresenterProvider;
    /** The auth store provider. */
    private Provider<AuthStore> authStoreProvider;
    /** The Error handler provider. */
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    /** The repository manager provider. */
    private IntegrationProvider integrationProvider;
    /** The Image loader provider. */
    private ImageLoaderProvider imageLoaderProvider;
    /** The App provider. */
    private ApplicationProvider applicationProvider;
    /** The Gson provider. */
    private GsonProvider gsonProvider;
    /** The App manager provider. */
    private AppManagerProvider appManagerProvider;

    /**
     * Instantiates a new Push history component.
     *
     * @param builder the builder
     */
    private PushHistoryComponentImpl(PushHistoryComponentBuilder builder) {
        // Only reached from PushHistoryComponentBuilder.build(), which has already checked that
        // both the app component and the view are set.
        initialize(builder);
    }

    /**
     * Builder push history component builder.
     *
     * @return the push history component builder
     */
    public static PushHistoryComponent.Builder builder() {
        // Each call returns a new builder. Both appComponent() and view() must be called before
        // build(), or build() throws IllegalStateException.
        return new PushHistoryComponentBuilder();
    }

    /**
     * Initialize.
     *
     * @param builder the builder
     */
    private void initialize(final PushHistoryComponentBuilder builder) {
        // Providers are created in dependency order. Each one must exist before any factory that
        // takes it, or that factory would be handed null. The three app-level providers come first
        // because the model needs them.
        this.integrationProvider = new IntegrationProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck keeps the first result, so one model instance serves this component for its
        // whole lifetime.
        this.pushHistoryModelProvider = DoubleCheck.provider(
                PushHistoryActivityModelFactory.create(integrationProvider, gsonProvider, applicationProvider));
        // Wraps the view given to the builder, so every get() returns that same object.
        this.viewProvider = InstanceFactory.create(builder.view);
        // These wrappers do not cache, so each get() asks the app component again.
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        // Must follow viewProvider because the context is taken from the view. It is cached, so it
        // is computed only once.
        this.contextProvider =
                DoubleCheck.provider(PushContextFactory.create(viewProvider));
        // Must be created after contextProvider because it depends on the context. It is cached,
        // so repeated requests share one AuthStore.
        this.authStoreProvider =
                DoubleCheck.provider(AuthStoreFactory.create(contextProvider));
        // Created last because it takes seven of the providers above. The argument order must
        // match the parameter order of PushHistoryPresenterFactory.create.
        this.pushHistoryPresenterProvider = DoubleCheck.provider(PushHistoryPresenterFactory.create(
                (Provider) pushHistoryModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,                appManagerProvider,

                authStoreProvider));
    }

    @Override
    public void inject(PushHistoryActivity activity) {
        // Calling inject again on the same component assigns the same cached presenter and
        // AuthStore, not new ones.
        injectPushHistoryActivity(activity);
    }

    private PushHistoryActivity injectPushHistoryActivity(PushHistoryActivity instance) {
        // The first presenter get() may build the model, context and AuthStore through the cached
        // providers.
        BaseActivity_MembersInjector.injectMPresenter(
                instance, pushHistoryPresenterProvider.get());
        PushHistoryActivity_MembersInjector.injectDataManager(instance, authStoreProvider.get());
        return instance;
    }

    public static final class PushHistoryComponentBuilder implements PushHistoryComponent.Builder {
        /** The App component. */
        private AppComponent appComponent;
        /** The View. */
        private PushContract.View view;

        private PushHistoryComponentBuilder() {
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public Builder view(PushContract.View view) {
            return setView(view);
        }

        @Override
        public PushHistoryComponent build() {
            // Both inputs are required. A missing one fails here rather than later, during
            // injection.
            if (appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            if (view == null)
                throw new IllegalStateException(PushContract.View.class.getCanonicalName() + " must be set");
            return new PushHistoryComponentImpl(this);
        }

        public PushHistoryComponentBuilder setView(PushContract.View view) {
            // A null view fails at once with NullPointerException. The check in build() therefore
            // only catches a setter that was never called.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public PushHistoryComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * The type Application provider.
     */
    private static class ApplicationProvider implements Provider<Application> {
        /** The App component. */
        private final AppComponent appComponent;

        /**
         * Instantiates a new Application provider.
         *
         * @param appComponent the app component
         */
        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return application();
        }

        /**
         * Application.
         *
         * @return the application
         */
        public Application application() {
            // If the app component returns null, this fails with NullPointerException and the
            // message below instead of passing null on. Nothing is cached, so every get() repeats
            // the lookup.
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The type Integration provider.
     */
    private static class IntegrationProvider implements Provider<IRepositoryManager> {
        /** The App component. */
        private final AppComponent appComponent;

        /**
         * Instantiates a new Integration provider.
         *
         * @param appComponent the app component
         */
        IntegrationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return repositoryManager();
        }

        /**
         * Repository manager.
         *
         * @return the repository manager
         */
        public IRepositoryManager repositoryManager() {
            // Same null guard as ApplicationProvider. The repository manager is fetched again on
            // each call.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The type Error handler provider.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        /** The App component. */
        private final AppComponent appComponent;

        /**
         * Instantiates a new Error handler provider.
         *
         * @param appComponent the app component
         */
        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return rxErrorHandler();
        }

        /**
         * Rx error handler.
         *
         * @return the rx error handler
         */
        public RxErrorHandler rxErrorHandler() {
            // Same null guard. The error handler is fetched from the app component on every call.
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The type Image loader provider.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        /** The App component. */
        private final AppComponent appComponent;

        /**
         * Instantiates a new Image loader provider.
         *
         * @param appComponent the app component
         */
        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return imageLoader();
        }

        /**
         * Image loader.
         *
         * @return the image loader
         */
        public ImageLoader imageLoader() {
            // Same null guard. The image loader is fetched again on every call.
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The type AppManager provider.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        /** The App component. */
        private final AppComponent appComponent;

        /**
         * Instantiates a new AppManager provider.
         *
         * @param appComponent the app component
         */
        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return appManager();
        }

        /**
         * AppManager.
         *
         * @return the app manager
         */
        public AppManager appManager() {
            // Same null guard. The app manager is fetched again on every call.
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The type Gson provider.
     */
    private static class GsonProvider implements Provider<Gson> {
        /** The App component. */
        private final AppComponent appComponent;

        /**
         * Instantiates a new Gson provider.
         *
         * @param appComponent the app component
         */
        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return gson();
        }

        /**
         * Gson gson.
         *
         * @return the gson
         */
        public Gson gson() {
            // Same null guard. The Gson instance is fetched again on every call.
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
