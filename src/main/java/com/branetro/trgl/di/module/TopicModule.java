/*
 * Gives the Topic screen its activity-scoped Context, taken from the View, and maps the contract's
 * Model to TopicModel.
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.TopicContract;
import com.branetro.trgl.mvp.model.TopicModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class TopicModule {

    @ActivityScope
    @Provides
    static Context provideContext(TopicContract.View view) {
        return view.getActivity();
    }

    /**
     * Requests for TopicContract.Model are served by TopicModel.
     */
    @Binds
    abstract TopicContract.Model bindModel(TopicModel model);
}
