/*
 * Copies a Gson and an Application from two providers into the gson and application fields of an
 * existing TopicModel. injectMembers takes one value from each provider on every call and passes
 * it to the static setters, which other generated code can also call directly. The fields are
 * assigned directly from this package, so they cannot be private.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicModelMembersInjector implements MembersInjector<TopicModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public TopicModelMembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<TopicModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new TopicModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(TopicModel instance) {
    // Each call to get() goes through the provider, so whether the model gets a shared or a new
    // instance depends on how that provider is bound.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(TopicModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(TopicModel instance, Application application) {
    instance.application = application;
  }
}
