/*
 * Assigns GlassOrderListModel's gson and application fields. injectMembers takes the values from
 * the providers given at construction, and the static setters accept values directly.
 * GlassOrderListModelFactory calls the static setters after creating a model.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlassOrderListModelMembersInjector implements MembersInjector<GlassOrderListModel> {
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public GlassOrderListModelMembersInjector(Provider<Gson> gsonProvider,
                                              Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static MembersInjector<GlassOrderListModel> create(Provider<Gson> gsonProvider,
                                                              Provider<Application> applicationProvider) {
        return new GlassOrderListModelMembersInjector(gsonProvider, applicationProvider);
    }

    @Override
    public void injectMembers(GlassOrderListModel instance) {
        // Queries the providers each time and replaces the current field values, including values
        // nulled by onDestroy().
        injectGson(instance, gsonProvider.get());
        injectApplication(instance, applicationProvider.get());
    }

    /**
     * Sets the package-private field directly, so the caller must be in the model's package. A
     * null value is accepted and stored.
     */
    public static void injectGson(GlassOrderListModel instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Same direct assignment as injectGson. Storing null matches what the model's onDestroy()
     * leaves behind.
     */
    public static void injectApplication(GlassOrderListModel instance, Application application) {
        instance.application = application;
    }
}
