/*
 * Declares the @ActivityScope Dagger component that injects GlassOrderActivity. The builder binds
 * the GlassOrderItemContract view as an instance and takes AppComponent as a dependency.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.GlassOrderModule;
import com.branetro.trgl.mvp.contract.GlassOrderItemContract;
import com.branetro.trgl.mvp.ui.activity.GlassOrderActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link GlassOrderActivity}; DaggerGlassOrderComponent implements it.
 */
@ActivityScope
@Component(modules = GlassOrderModule.class, dependencies = AppComponent.class)
public interface GlassOrderComponent {
    void inject(GlassOrderActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GlassOrderItemContract.View view);

        Builder appComponent(AppComponent appComponent);

        GlassOrderComponent build();
    }
}
