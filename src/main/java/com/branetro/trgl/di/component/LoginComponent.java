/*
 * Declares the @ActivityScope Dagger component for LoginActivity. Its builder binds the
 * LoginContract view into the graph and takes the app component the graph depends on.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.LoginModule;
import com.branetro.trgl.mvp.contract.LoginContract;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link LoginActivity}; DaggerLoginComponent implements it.
 */
@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(LoginContract.View view);

        /**
         * Required dependency; the app-level services come from here.
         */
        Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
