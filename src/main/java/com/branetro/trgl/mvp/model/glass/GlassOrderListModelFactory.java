/*
 * Builds GlassOrderListModel instances. It passes the repository manager from its provider to the
 * constructor, then uses GlassOrderListModelMembersInjector's static setters to set gson and
 * application. get() goes through createModel() to createInjected, so each call takes fresh values
 * from all three providers and returns a new model. create() is just a static way to build the
 * factory, and newInstance() skips field injection.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlassOrderListModelFactory implements Factory<GlassOrderListModel> {
    /**
     * Provides the IRepositoryManager that the model constructor requires.
     */
    private final Provider<IRepositoryManager> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public GlassOrderListModelFactory(Provider<IRepositoryManager> appComponentProvider,
                                      Provider<Gson> gsonProvider,
                                      Provider<Application> applicationProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override public GlassOrderListModel get() {
        return createModel();
    }

    public GlassOrderListModel createModel() {
        return createInjected(appComponentProvider, gsonProvider, applicationProvider);
    }

    public static GlassOrderListModel createInjected(
            Provider<IRepositoryManager> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        // The model is constructed before its two fields are assigned, because the setters need an
        // instance to write into.
        GlassOrderListModel model = new GlassOrderListModel(appComponentProvider.get());
        GlassOrderListModelMembersInjector.injectGson(model, gsonProvider.get());
        GlassOrderListModelMembersInjector.injectApplication(model, applicationProvider.get());
        return model;
    }

    public static GlassOrderListModelFactory create(Provider<IRepositoryManager> appComponentProvider,
                                                    Provider<Gson> gsonProvider,
                                                    Provider<Application> applicationProvider) {
        return new GlassOrderListModelFactory(appComponentProvider, gsonProvider, applicationProvider);
    }

    /**
     * The fields gson and application stay null on this instance until a members injector or the
     * static setters assign them.
     */
    public static GlassOrderListModel newInstance(IRepositoryManager appComponent) {
        return new GlassOrderListModel(appComponent);
    }
}
