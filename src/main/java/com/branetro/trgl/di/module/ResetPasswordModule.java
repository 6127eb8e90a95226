/*
 * Binds CodeContract.Model to ResetPasswordModel and derives an activity-scoped Context from the
 * CodeContract view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.CodeContract;
import com.branetro.trgl.mvp.model.ResetPasswordModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class ResetPasswordModule {
    @Binds
    abstract CodeContract.Model bindModel(ResetPasswordModel model);

    /**
     * Because the binding is scoped, the component reuses its first Context for later requests.
     */
    @ActivityScope
    @Provides
    static Context provideContext(CodeContract.View view) {
        return view.getActivity();
    }
}
