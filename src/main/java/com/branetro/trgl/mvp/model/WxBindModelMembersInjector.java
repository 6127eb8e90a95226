/*
 * Copies a Gson and an Application from two providers into the gson and application fields of an
 * existing WxBindModel. WxBindModelFactory calls the static setters right after constructing the
 * model. injectMembers serves instances that were created elsewhere, taking a fresh value from
 * each provider on every call.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WxBindModelMembersInjector implements MembersInjector<WxBindModel> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public WxBindModelMembersInjector(Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<WxBindModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WxBindModelMembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(WxBindModel instance) {
    // Gson is assigned before Application, and each value comes from a separate get() call.
    injectGson(instance, gsonProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectGson(WxBindModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(WxBindModel instance, Application application) {
    instance.application = application;
  }
}
