/*
 * Binds the gift list screen's model contract to GiftListModel and provides an activity-scoped
 * Context taken from the view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.GiftContract;
import com.branetro.trgl.mvp.model.GiftListModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class GiftListModule {
    /**
     * Any request for GiftContract.Model receives the GiftListModel instance that the graph
     * builds.
     */
    @Binds
    abstract GiftContract.Model bindModel(GiftListModel model);

    @ActivityScope
    @Provides
    static Context provideContext(GiftContract.View view) {
        return view.getActivity();
    }
}
