/*
 * Builds GlassPurchaseModel instances. It passes the repository manager from its provider to the
 * constructor, then uses GlassPurchaseModelMembersInjector's static setters to fill gson and
 * application. get() goes through createModel() to createInjected, so each call takes fresh values
 * from all three providers and returns a new model. create() only wraps the providers in a
 * factory, and newInstance() skips field injection.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlassPurchaseModelFactory implements Factory<GlassPurchaseModel> {
    /**
     * Supplies the IRepositoryManager that the model constructor requires.
     */
    private final Provider<IRepositoryManager> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public GlassPurchaseModelFactory(Provider<IRepositoryManager> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override public GlassPurchaseModel get() {
        return createModel();
    }

    public GlassPurchaseModel createModel() {
        return createInjected(appComponentProvider, gsonProvider, applicationProvider);
    }

    public static GlassPurchaseModel createInjected(Provider<IRepositoryManager> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // The model is constructed first because the setters need an instance to write into.
        GlassPurchaseModel model = new GlassPurchaseModel(appComponentProvider.get());
        GlassPurchaseModelMembersInjector.injectGson(model, gsonProvider.get());
        GlassPurchaseModelMembersInjector.injectApplication(model, applicationProvider.get());
        return model;
    }

    public static GlassPurchaseModelFactory create(Provider<IRepositoryManager> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new GlassPurchaseModelFactory(appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * gson and application stay null on this instance until a members injector or the static
     * setters fill them in.
     */
    public static GlassPurchaseModel newInstance(IRepositoryManager appComponent) {
        return new GlassPurchaseModel(appComponent);
    }
}
