/*
 * Declares the activity-scoped graph that injects WxBindActivity, assembled from the app-level
 * AppComponent plus an AccountContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.WxBindModule;
import com.branetro.trgl.mvp.contract.AccountContract;
import com.branetro.trgl.mvp.ui.activity.WxBindActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link WxBindActivity}; DaggerWxBindComponent implements it.
 */
@ActivityScope
@Component(modules = WxBindModule.class, dependencies = AppComponent.class)
public interface WxBindComponent {
    void inject(WxBindActivity activity);

    /**
     * Here the AppComponent setter is named initialize; it and view must both be called before
     * build(), otherwise build() throws IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(AccountContract.View view);

        Builder initialize(AppComponent appComponent);

        WxBindComponent build();
    }
}
