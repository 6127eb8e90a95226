/*
 * Implements Dagger's Factory for AuthStore: get() pulls a Context from the held provider on each
 * call and builds a new AuthStore, so any reuse of instances depends on the component that wraps
 * this factory. create wraps a provider; newInstance builds directly from a Context.
 */
package com.branetro.trgl.app.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthStoreFactory implements Factory<AuthStore> {
    private final Provider<Context> contextProvider;

    public AuthStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthStore get() {
        return provideInstance(contextProvider);
    }

    public static AuthStore provideInstance(Provider<Context> contextProvider) {
        return new AuthStore(contextProvider.get());
    }

    public static AuthStoreFactory create(Provider<Context> contextProvider) {
        return new AuthStoreFactory(contextProvider);
    }

    public static AuthStore newInstance(Context context) {
        return new AuthStore(context);
    }
}
