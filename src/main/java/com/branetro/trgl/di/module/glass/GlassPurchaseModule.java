/*
 * Gives the glass purchase screen its activity-scoped Context, taken from the View, and binds
 * PurchaseContract.Model to GlassPurchaseModel.
 */
package com.branetro.trgl.di.module.glass;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.glass.PurchaseContract;
import com.branetro.trgl.mvp.model.glass.GlassPurchaseModel;

import dagger.Provides;
import dagger.Module;
import dagger.Binds;

/**
 * 眼镜商品购买，Glass
 */
@Module
public abstract class GlassPurchaseModule {

    @ActivityScope
    @Provides
    static Context provideContext(PurchaseContract.View view) {
        return view.getActivity();
    }

    /**
     * Requests for PurchaseContract.Model are served by GlassPurchaseModel.
     */
    @Binds
    abstract PurchaseContract.Model bindModel(GlassPurchaseModel model);
}
