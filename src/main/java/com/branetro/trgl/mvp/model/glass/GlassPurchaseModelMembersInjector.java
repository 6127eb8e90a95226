/*
 * Assigns GlassPurchaseModel's gson and application fields. injectMembers takes the values from
 * the providers given at construction, and the static setters accept values directly.
 * GlassPurchaseModelFactory calls the static setters right after building a model.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlassPurchaseModelMembersInjector implements MembersInjector<GlassPurchaseModel> {
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public GlassPurchaseModelMembersInjector(Provider<Gson> gsonProvider,
                                             Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static MembersInjector<GlassPurchaseModel> create(Provider<Gson> gsonProvider,
                                                             Provider<Application> applicationProvider) {
        return new GlassPurchaseModelMembersInjector(gsonProvider, applicationProvider);
    }

    @Override
    public void injectMembers(GlassPurchaseModel instance) {
        // Every call asks both providers again and overwrites the fields, even after onDestroy() has set
        // them to null.
        injectGson(instance, gsonProvider.get());
        injectApplication(instance, applicationProvider.get());
    }

    /**
     * Sets the package-private field directly, which requires a caller in the model's package. A
     * null value is stored as it is.
     */
    public static void injectGson(GlassPurchaseModel instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Same direct assignment as injectGson. Storing null leaves the model as its onDestroy()
     * would.
     */
    public static void injectApplication(GlassPurchaseModel instance, Application application) {
        instance.application = application;
    }
}
