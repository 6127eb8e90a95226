/*
 * Builds GlassProductModel instances from four providers. The repository manager goes to the
 * constructor; gson, application and authManager are then set through
 * GlassProductModelMembersInjector's static setters, in that order. get() and createModel() go
 * through createInjected, so each call queries every provider again and returns a new model.
 * newInstance() constructs the model without any field injection.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.branetro.trgl.app.data.AuthStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlassProductModelFactory implements Factory<GlassProductModel> {
    private final Provider<IRepositoryManager> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Supplies the AuthStore that the model's getProduct() reads the token from.
     */
    private final Provider<AuthStore> authManagerProvider;

    public GlassProductModelFactory(Provider<IRepositoryManager> appComponentProvider,
                Provider<Gson> gsonProvider,
                Provider<Application> applicationProvider,
                Provider<AuthStore> authManagerProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override public GlassProductModel get() {
        return createModel();
    }

    public GlassProductModel createModel() {
        return createInjected(appComponentProvider, gsonProvider, applicationProvider, authManagerProvider);
    }

    public static GlassProductModel createInjected(
            Provider<IRepositoryManager> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider,
            Provider<AuthStore> authManagerProvider) {
        // Construction comes first because the three setters need an instance to write into.
        GlassProductModel model = new GlassProductModel(appComponentProvider.get());
        GlassProductModelMembersInjector.injectGson(model, gsonProvider.get());
        GlassProductModelMembersInjector.injectApplication(model, applicationProvider.get());
        // This must run before getProduct() is called, because getProduct() calls
        // authManager.getToken() and a null authManager would throw NullPointerException.
        GlassProductModelMembersInjector.injectAuthManager(model, authManagerProvider.get());
        return model;
    }

    public static GlassProductModelFactory create(Provider<IRepositoryManager> appComponentProvider,
                Provider<Gson> gsonProvider,
                Provider<Application> applicationProvider,
                Provider<AuthStore> authManagerProvider) {
        return new GlassProductModelFactory(appComponentProvider, gsonProvider, applicationProvider,
                authManagerProvider);
    }

    /**
     * The model returned here has null gson, application and authManager fields. Calling
     * getProduct() before authManager is injected throws NullPointerException.
     */
    public static GlassProductModel newInstance(IRepositoryManager appComponent) {
        return new GlassProductModel(appComponent);
    }
}
