/*
 * Gives the glass product screen an activity-scoped Context, taken from the View, and serves
 * ProductContract.Model with GlassProductModel.
 */
package com.branetro.trgl.di.module.glass;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.glass.ProductContract;
import com.branetro.trgl.mvp.model.glass.GlassProductModel;

import dagger.Provides;
import dagger.Module;
import dagger.Binds;

@Module
public abstract class GlassProductModule {

    @ActivityScope
    @Provides
    static Context provideContext(ProductContract.View view) {
        return view.getActivity();
    }

    /**
     * Requests for ProductContract.Model are served by GlassProductModel.
     */
    @Binds
    abstract ProductContract.Model bindModel(GlassProductModel model);


}
