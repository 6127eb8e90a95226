/*
 * Dagger Factory for MenuCache: get() takes a Context from the held provider on every call and
 * constructs a new cache over the shared "menu" preferences file. create wraps a provider;
 * newInstance takes a Context directly.
 */
package com.branetro.trgl.app.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MenuCacheFactory implements Factory<MenuCache> {
    private final Provider<Context> contextProvider;

    public MenuCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MenuCache get() {
        return provideInstance(contextProvider);
    }

    public static MenuCache provideInstance(Provider<Context> contextProvider) {
        return new MenuCache(contextProvider.get());
    }

    public static MenuCacheFactory create(Provider<Context> contextProvider) {
        return new MenuCacheFactory(contextProvider);
    }

    public static MenuCache newInstance(Context context) {
        return new MenuCache(context);
    }
}
