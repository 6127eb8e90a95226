/*
 * Wires the login screen by binding LoginContract.Model to LoginModel. It also derives three
 * activity-scoped objects, a Context, an Activity and an RxPermissions, from the same view's
 * getActivity() result.
 */
package com.branetro.trgl.di.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.mvp.contract.LoginContract;
import com.branetro.trgl.mvp.model.LoginModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class LoginModule {
    @Binds
    abstract LoginContract.Model bindModel(LoginModel model);

    @ActivityScope
    @Provides
    static Context provideContext(LoginContract.View view) {
        return view.getActivity();
    }

    @ActivityScope
    @Provides
    static Activity provideActivity(LoginContract.View view) {
        return view.getActivity();
    }

    /**
     * The view's activity must be a FragmentActivity; any other type makes the cast throw
     * ClassCastException when this binding is first requested.
     */
    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(LoginContract.View view) {
        return new RxPermissions((FragmentActivity) view.getActivity());
    }
}
