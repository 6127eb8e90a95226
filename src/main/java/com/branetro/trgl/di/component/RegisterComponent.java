/*
 * Declares the activity-scoped graph that injects RegisterActivity, assembled from the app-level
 * AppComponent plus a RegisterContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.RegisterModule;
import com.branetro.trgl.mvp.contract.RegisterContract;
import com.branetro.trgl.mvp.ui.activity.RegisterActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link RegisterActivity}; DaggerRegisterComponent implements it.
 */
@ActivityScope
@Component(modules = RegisterModule.class, dependencies = AppComponent.class)
public interface RegisterComponent {
    void inject(RegisterActivity activity);

    /**
     * Both view and appComponent must be called before build(), otherwise build() throws
     * IllegalStateException; the bound view then satisfies any request for RegisterContract.View
     * in this graph.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RegisterContract.View view);

        Builder appComponent(AppComponent appComponent);

        RegisterComponent build();
    }
}
