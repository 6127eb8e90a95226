/*
 * Sets the two @Inject fields of an already built PushHistoryActivityModel, either from stored
 * providers in injectMembers or from given values through the static helpers that the factory also
 * calls. It lives in the model's package because those fields are package-private.
 */
package com.branetro.trgl.mvp.model.push;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushHistoryActivityModelMembersInjector implements MembersInjector<PushHistoryActivityModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public PushHistoryActivityModelMembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<PushHistoryActivityModel> create(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new PushHistoryActivityModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(PushHistoryActivityModel instance) {
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Writes the field directly; a later call replaces the earlier value.
   */
  public static void injectGson(PushHistoryActivityModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(PushHistoryActivityModel instance, Application application) {
    instance.application = application;
  }
}
