/*
 * Declares the @ActivityScope component that injects MainActivity. Its builder takes a bound
 * MainContract view and the AppComponent dependency before build().
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.MainModule;
import com.branetro.trgl.mvp.contract.MainContract;
import com.branetro.trgl.mvp.ui.activity.MainActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link MainActivity}; MainComponentImpl implements it.
 */
@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MainContract.View view);

        /**
         * Both this and view must be set, or build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        MainComponent build();
    }
}
