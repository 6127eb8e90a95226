/*
 * Declares the activity-scoped graph that injects SplashActivity, assembled from the app-level
 * AppComponent plus a PermissionAccessContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.PermissionAccessModule;
import com.branetro.trgl.mvp.contract.PermissionAccessContract;
import com.branetro.trgl.mvp.ui.activity.SplashActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link SplashActivity}; DaggerSplashComponent implements it.
 */
@ActivityScope
@Component(modules = PermissionAccessModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);

    /**
     * splashModule binds the PermissionAccessContract view and initialize supplies the
     * AppComponent; both must be called before build(), otherwise build() throws
     * IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder splashModule(PermissionAccessContract.View view);

        Builder initialize(AppComponent appComponent);

        SplashComponent build();
    }
}
