/*
 * Declares the activity-scoped graph that injects NewsListActivity, assembled from the app-level
 * AppComponent plus a NewsContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.NewsListModule;
import com.branetro.trgl.mvp.contract.NewsContract;
import com.branetro.trgl.mvp.ui.activity.NewsListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link NewsListActivity}; DaggerNewsListComponent implements it.
 */
@ActivityScope
@Component(modules = NewsListModule.class, dependencies = AppComponent.class)
public interface NewsListComponent {
    void inject(NewsListActivity activity);

    /**
     * Both view and appComponent must be called before build(), otherwise build() throws
     * IllegalStateException; the bound view is then available to anything in the graph asking for
     * NewsContract.View.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NewsContract.View view);

        Builder appComponent(AppComponent appComponent);

        NewsListComponent build();
    }
}
