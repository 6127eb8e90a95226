/*
 * Sets GlassProductModel's three injected fields: gson, application and authManager. injectMembers
 * takes the values from the stored providers, and the static setters accept values directly.
 * GlassProductModelFactory calls those setters after constructing a model.
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.branetro.trgl.app.data.AuthStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlassProductModelMembersInjector implements MembersInjector<GlassProductModel> {
    private final Provider<Gson> gsonProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<AuthStore> authManagerProvider;

    public GlassProductModelMembersInjector(Provider<Gson> gsonProvider,
                        Provider<Application> applicationProvider,
                        Provider<AuthStore> authManagerProvider) {
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
        this.authManagerProvider = authManagerProvider;
    }

    public static MembersInjector<GlassProductModel> create(Provider<Gson> gsonProvider,
                                                            Provider<Application> applicationProvider,
                                                            Provider<AuthStore> authManagerProvider) {
        return new GlassProductModelMembersInjector(gsonProvider, applicationProvider, authManagerProvider);
    }

    @Override
    public void injectMembers(GlassProductModel instance) {
        // Each call asks all three providers again and overwrites the fields, which also restores
        // gson and application after onDestroy() has set them to null.
        injectGson(instance, gsonProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
    }

    /**
     * Writes the package-private field directly, so the caller must be in the model's package. A
     * null argument is stored as it is.
     */
    public static void injectGson(GlassProductModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(GlassProductModel instance, Application application) {
        instance.application = application;
    }

    /**
     * authManager is the one injected field that the model's onDestroy() does not clear, so it
     * stays set after teardown.
     */
    public static void injectAuthManager(GlassProductModel instance, AuthStore authManager) {
        instance.authManager = authManager;
    }
}
