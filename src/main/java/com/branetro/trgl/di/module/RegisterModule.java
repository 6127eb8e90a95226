/*
 * Binds RegisterContract.Model to RegisterModel and supplies an activity-scoped Context from the
 * register view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.RegisterContract;
import com.branetro.trgl.mvp.model.RegisterModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class RegisterModule {
    /**
     * Requests for RegisterContract.Model receive the RegisterModel that the graph builds.
     */
    @Binds
    abstract RegisterContract.Model bindModel(RegisterModel model);

    @ActivityScope
    @Provides
    static Context provideContext(RegisterContract.View view) {
        return view.getActivity();
    }
}
