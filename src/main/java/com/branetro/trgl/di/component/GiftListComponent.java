/*
 * Declares the Dagger component for GiftListActivity, scoped to @ActivityScope. Its builder binds
 * the activity's GiftContract view and takes the app component as a dependency.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.GiftListModule;
import com.branetro.trgl.mvp.contract.GiftContract;
import com.branetro.trgl.mvp.ui.activity.GiftListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link GiftListActivity}; DaggerGiftListComponent implements it.
 */
@ActivityScope
@Component(modules = GiftListModule.class, dependencies = AppComponent.class)
public interface GiftListComponent {
    void inject(GiftListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GiftContract.View view);

        /**
         * Supplies the app-level services this component depends on; build() needs it set.
         */
        Builder appComponent(AppComponent appComponent);

        GiftListComponent build();
    }
}
