/*
 * Binds the glass order item model contract to GlassOrderModel and provides an activity-scoped
 * Context taken from the view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.GlassOrderItemContract;
import com.branetro.trgl.mvp.model.GlassOrderModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class GlassOrderModule {
    @Binds
    abstract GlassOrderItemContract.Model bindModel(GlassOrderModel model);

    /**
     * Because the binding is scoped, a component reuses the first Context it obtains.
     */
    @ActivityScope
    @Provides
    static Context provideContext(GlassOrderItemContract.View view) {
        return view.getActivity();
    }
}
