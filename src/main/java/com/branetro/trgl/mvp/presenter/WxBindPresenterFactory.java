/*
 * Builds WxBindPresenter instances for Dagger from seven providers. The model and view go to the
 * constructor, and the other five values are then written into the new presenter through the
 * static methods of WxBindPresenterMembersInjector. The constructor and create only store the
 * providers, so nothing is fetched until get or provideWxBindPresenter runs. Each such call asks
 * every provider once and returns a fresh presenter.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.AccountContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WxBindPresenterFactory implements Factory<WxBindPresenter> {
    /**
     * The first two providers feed the presenter's constructor; the remaining five supply values
     * assigned to the presenter after it is constructed.
     */
    private final Provider<AccountContract.Model> modelProvider;
    private final Provider<AccountContract.View> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<AuthStore> userSessionProvider;

    public WxBindPresenterFactory(Provider<AccountContract.Model> modelProvider,
                                  Provider<AccountContract.View> viewProvider,
                                  Provider<RxErrorHandler> errorHandlerProvider,
                                  Provider<Application> applicationProvider,
                                  Provider<ImageLoader> imageLoaderProvider,
                                  Provider<AppManager> appManagerProvider,
                                  Provider<AuthStore> userSessionProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.appManagerProvider = appManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public WxBindPresenter get() {
        // Passes the stored providers to provideWxBindPresenter; nothing is cached here, so two
        // calls yield two distinct presenters.
        return provideWxBindPresenter(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                userSessionProvider);
    }

    /**
     * Static counterpart of the constructor that stores the same seven providers without calling
     * any of them.
     */
    public static WxBindPresenterFactory create(Provider<AccountContract.Model> modelProvider,
                                                Provider<AccountContract.View> viewProvider,
                                                Provider<RxErrorHandler> errorHandlerProvider,
                                                Provider<Application> applicationProvider,
                                                Provider<ImageLoader> imageLoaderProvider,
                                                Provider<AppManager> appManagerProvider,
                                                Provider<AuthStore> userSessionProvider) {
        return new WxBindPresenterFactory(
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                userSessionProvider);
    }

    /**
     * Constructs a presenter from ready values and skips member injection, so errorHandler,
     * application, imageLoader, appManager and userSession stay unset until something such as
     * WxBindPresenterMembersInjector.injectMembers assigns them.
     */
    public static WxBindPresenter newWxBindPresenter(AccountContract.Model model, AccountContract.View rootView) {
        return new WxBindPresenter(model, rootView);
    }

    public static WxBindPresenter provideWxBindPresenter(Provider<AccountContract.Model> modelProvider, Provider<AccountContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<AuthStore> userSessionProvider) {
        // The constructor needs the model and view, so those two providers are called first; the
        // members can only be injected once the instance exists.
        WxBindPresenter instance = new WxBindPresenter(modelProvider.get(), viewProvider.get());
        // The five fields are assigned in a fixed order, each from a single get() on its provider;
        // if a provider throws, the partly injected presenter is dropped and nothing is returned.
        WxBindPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        WxBindPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
        WxBindPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        WxBindPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
        WxBindPresenterMembersInjector.injectUserSession(instance, userSessionProvider.get());
        return instance;
    }
}
