/*
 * Binds AccountContract.Model to WxBindModel and supplies an activity-scoped Context taken from
 * the account view's getActivity().
 */
package com.branetro.trgl.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.AccountContract;
import com.branetro.trgl.mvp.model.WxBindModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class WxBindModule {

    /**
     * Consumers of AccountContract.Model receive WxBindModel from the graph.
     */
    @Binds
    abstract AccountContract.Model bindModel(WxBindModel model);

    @ActivityScope
    @Provides
    static Context provideContext(AccountContract.View view) {
        return view.getActivity();
    }
}
