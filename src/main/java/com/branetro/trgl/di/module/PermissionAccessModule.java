/*
 * Wires the permission screen's dependencies. It binds the contract's Model to SplashModel and
 * gets both an activity-scoped RxPermissions and a Context from the injected View, so that View
 * must be bound in the graph.
 */
package com.branetro.trgl.di.module;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.mvp.contract.PermissionAccessContract;
import com.branetro.trgl.mvp.model.SplashModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class PermissionAccessModule {

    /**
     * Any request for PermissionAccessContract.Model is served by the SplashModel instance that
     * Dagger builds.
     */
    @Binds
    abstract PermissionAccessContract.Model bindModel(SplashModel model);

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(PermissionAccessContract.View view) {
        // The cast throws ClassCastException when the View's activity is not a FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

    @ActivityScope
    @Provides
    static Context provideContext(PermissionAccessContract.View view) {
        return view.getActivity();
    }
}
