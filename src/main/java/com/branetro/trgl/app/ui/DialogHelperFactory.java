/*
 * Dagger factory for DialogHelper. get resolves the Context provider on every call and constructs
 * a new helper, so any reuse within an activity scope must come from the component that wraps this
 * factory.
 */
package com.branetro.trgl.app.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogHelperFactory implements Factory<DialogHelper> {
    private final Provider<Context> contextProvider;

    public DialogHelperFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public DialogHelper get() {
        return newInstance(contextProvider);
    }


    public static DialogHelperFactory create(Provider<Context> contextProvider) {
        return new DialogHelperFactory(contextProvider);
    }

    /**
     * Resolves the provider once, then delegates to the Context overload.
     */
    public static DialogHelper newInstance(Provider<Context> contextProvider){
        return newInstance(contextProvider.get());
    }

    public static DialogHelper newInstance(Context context) {
        return new DialogHelper( context);
    }
}
