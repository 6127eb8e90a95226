/*
 * Binds the ResultContract model to ModifyPasswordModel and derives an activity-scoped Context
 * from the ResultContract view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.ResultContract;
import com.branetro.trgl.mvp.model.ModifyPasswordModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class ModifyPasswordModule {
    /**
     * Any injection of ResultContract.Model in a component that uses this module receives
     * ModifyPasswordModel.
     */
    @Binds
    abstract ResultContract.Model bindModel(ModifyPasswordModel model);

    @ActivityScope
    @Provides
    static Context provideContext(ResultContract.View view) {
        return view.getActivity();
    }
}
