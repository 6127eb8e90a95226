/*
 * Binds MainContract.Model to MainModel and supplies an activity-scoped Context taken from the
 * main view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.MainContract;
import com.branetro.trgl.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class MainModule {
    /**
     * Consumers of MainContract.Model receive the MainModel instance from the graph.
     */
    @Binds
    abstract MainContract.Model bindModel(MainModel model);

    @ActivityScope
    @Provides
    static Context provideContext(MainContract.View view) {
        return view.getActivity();
    }
}
