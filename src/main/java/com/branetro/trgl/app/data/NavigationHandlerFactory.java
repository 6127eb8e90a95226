/*
 * Dagger Factory for NavigationHandler: get() pulls a Context from the held provider on every call
 * and constructs a new handler, which in turn builds its own AuthStore and WeChat API client.
 * create wraps a provider; newInstance takes a Context directly.
 */
package com.branetro.trgl.app.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NavigationHandlerFactory implements Factory<NavigationHandler> {
    private final Provider<Context> contextProvider;

    public NavigationHandlerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NavigationHandler get() {
        return provideInstance(contextProvider);
    }

    public static NavigationHandler provideInstance(Provider<Context> contextProvider) {
        return new NavigationHandler(contextProvider.get());
    }

    public static NavigationHandlerFactory create(Provider<Context> contextProvider) {
        return new NavigationHandlerFactory(contextProvider);
    }

    public static NavigationHandler newInstance(Context context) {
        return new NavigationHandler(context);
    }
}
