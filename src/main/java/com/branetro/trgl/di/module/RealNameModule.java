/*
 * Binds RealNameContract.Model to RealNameModel and derives an activity-scoped Context from the
 * view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.RealNameContract;
import com.branetro.trgl.mvp.model.RealNameModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class RealNameModule {
    @Binds
    abstract RealNameContract.Model bindModel(RealNameModel model);

    /**
     * Because the binding is scoped, a component reuses the first Context it obtains.
     */
    @ActivityScope
    @Provides
    static Context provideContext(RealNameContract.View view) {
        return view.getActivity();
    }
}
