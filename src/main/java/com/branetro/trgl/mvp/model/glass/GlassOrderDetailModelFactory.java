/*
 * Builds GlassOrderDetailModel instances from three providers. The repository manager goes to the
 * constructor, and then Gson and Application are written through the static setters of
 * GlassOrderDetailModelMembersInjector. get() and createModel() both go through createInjected, so
 * each call asks every provider again and returns a new model. create() only wraps the providers
 * in a factory, and newInstance() does no field injection at all.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlassOrderDetailModelFactory implements Factory<GlassOrderDetailModel> {
    /**
     * Supplies the IRepositoryManager that is passed to the model constructor.
     */
    private final Provider<IRepositoryManager> appComponentProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public GlassOrderDetailModelFactory(Provider<IRepositoryManager> appComponentProvider,
                                        Provider<Gson> gsonProvider,
                                        Provider<Application> applicationProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override public GlassOrderDetailModel get() {
        return createModel();
    }

    public GlassOrderDetailModel createModel() {
        return createInjected(appComponentProvider, gsonProvider, applicationProvider);
    }

    public static GlassOrderDetailModel createInjected(Provider<IRepositoryManager> appComponentProvider,
                                                       Provider<Gson> gsonProvider,
                                                       Provider<Application> applicationProvider) {
        // The constructor runs first because the field setters need an existing instance to write
        // into.
        GlassOrderDetailModel model = new GlassOrderDetailModel(appComponentProvider.get());
        GlassOrderDetailModelMembersInjector.injectGson(model, gsonProvider.get());
        GlassOrderDetailModelMembersInjector.injectApplication(model, applicationProvider.get());
        return model;
    }

    public static GlassOrderDetailModelFactory create(
            Provider<IRepositoryManager> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new GlassOrderDetailModelFactory(appComponentProvider, gsonProvider,
                applicationProvider);
    }

    /**
     * The model returned here has null gson and application fields until something injects them,
     * for example GlassOrderDetailModelMembersInjector.
     */
    public static GlassOrderDetailModel newInstance(IRepositoryManager appComponent) {
        return new GlassOrderDetailModel(appComponent);
    }
}
