/*
 * Fills the gson and application fields of GlassOrderDetailModel. It does this either from its
 * stored providers through injectMembers, or through static setters that take the values directly.
 * GlassOrderDetailModelFactory uses the static setters right after it builds the model.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlassOrderDetailModelMembersInjector implements MembersInjector<GlassOrderDetailModel> {
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    public GlassOrderDetailModelMembersInjector(Provider<Gson> gsonProvider,
                                                Provider<Application> applicationProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static MembersInjector<GlassOrderDetailModel> create(Provider<Gson> gsonProvider,
                                                                Provider<Application> applicationProvider) {
        return new GlassOrderDetailModelMembersInjector(gsonProvider, applicationProvider);
    }

    @Override
    public void injectMembers(GlassOrderDetailModel instance) {
        // Asks the providers again on every call and overwrites the fields, even after onDestroy() has
        // cleared them.
        injectGson(instance, gsonProvider.get());
        injectApplication(instance, applicationProvider.get());
    }

    /**
     * Writes the package-private field directly, which only works from the model's own package. A
     * null argument is stored as it is.
     */
    public static void injectGson(GlassOrderDetailModel instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Direct field write like injectGson. Passing null leaves the model in the same state as after
     * its onDestroy().
     */
    public static void injectApplication(GlassOrderDetailModel instance, Application application) {
        instance.application = application;
    }
}
