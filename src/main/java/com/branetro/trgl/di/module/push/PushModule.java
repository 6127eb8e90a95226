/*
 * Gives the push screen its activity-scoped Context, taken from the View, and binds
 * PushContract.Model to PushHistoryActivityModel.
 */
package com.branetro.trgl.di.module.push;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.mvp.contract.push.PushContract;
import com.branetro.trgl.mvp.model.push.PushHistoryActivityModel;

import dagger.Module;
import dagger.Provides;
import dagger.Binds;

/**
 * 推送相关
 */
@Module
public abstract class PushModule {

    @ActivityScope
    @Provides
    static Context provideContext(PushContract.View view) {
        return view.getActivity();
    }

    /**
     * Requests for PushContract.Model are served by PushHistoryActivityModel.
     */
    @Binds
    abstract PushContract.Model bindModel(PushHistoryActivityModel model);



}
