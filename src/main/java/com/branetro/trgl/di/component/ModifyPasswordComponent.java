/*
 * Declares the @ActivityScope Dagger component that injects ModifyPasswordActivity. Its builder
 * binds a ResultContract view as an instance and requires the AppComponent dependency.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.ModifyPasswordModule;
import com.branetro.trgl.mvp.contract.ResultContract;
import com.branetro.trgl.mvp.ui.activity.ModifyPasswordActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link ModifyPasswordActivity}; ModifyPasswordComponentImpl implements it.
 */
@ActivityScope
@Component(modules = ModifyPasswordModule.class, dependencies = AppComponent.class)
public interface ModifyPasswordComponent {
    void inject(ModifyPasswordActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ResultContract.View view);

        /**
         * Must be set along with view, or build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        ModifyPasswordComponent build();
    }
}
