/*
 * Declares the activity-scoped graph that injects TopicActivity, assembled from the app-level
 * AppComponent plus a TopicContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.TopicModule;
import com.branetro.trgl.mvp.contract.TopicContract;
import com.branetro.trgl.mvp.ui.activity.TopicActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link TopicActivity}; DaggerTopicComponent implements it.
 */
@ActivityScope
@Component(modules = TopicModule.class, dependencies = AppComponent.class)
public interface TopicComponent {
    void inject(TopicActivity activity);

    /**
     * Here the AppComponent setter is named initialize; it and view must both be called before
     * build(), otherwise build() throws IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(TopicContract.View view);

        Builder initialize(AppComponent appComponent);

        TopicComponent build();
    }
}
