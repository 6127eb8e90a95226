/*
 * Declares the activity-scoped graph that injects RealNameActivity, assembled from the app-level
 * AppComponent plus a RealNameContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.RealNameModule;
import com.branetro.trgl.mvp.contract.RealNameContract;
import com.branetro.trgl.mvp.ui.activity.RealNameActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link RealNameActivity}; DaggerRealNameComponent implements it.
 */
@ActivityScope
@Component(modules = RealNameModule.class, dependencies = AppComponent.class)
public interface RealNameComponent {
    void inject(RealNameActivity activity);

    /**
     * Both view and appComponent must be called before build(), otherwise build() throws
     * IllegalStateException; the bound view then satisfies any request for RealNameContract.View
     * in this graph.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RealNameContract.View view);

        Builder appComponent(AppComponent appComponent);

        RealNameComponent build();
    }
}
