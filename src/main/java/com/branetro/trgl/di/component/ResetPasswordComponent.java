/*
 * Declares the activity-scoped graph that injects ResetPasswordActivity, assembled from the
 * app-level AppComponent plus a CodeContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.ResetPasswordModule;
import com.branetro.trgl.mvp.contract.CodeContract;
import com.branetro.trgl.mvp.ui.activity.ResetPasswordActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link ResetPasswordActivity}; DaggerResetPasswordComponent implements it.
 */
@ActivityScope
@Component(modules = ResetPasswordModule.class, dependencies = AppComponent.class)
public interface ResetPasswordComponent {
    void inject(ResetPasswordActivity activity);

    /**
     * Both view and appComponent must be called before build(), otherwise build() throws
     * IllegalStateException; the bound view then satisfies any request for CodeContract.View
     * within this graph.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CodeContract.View view);

        Builder appComponent(AppComponent appComponent);

        ResetPasswordComponent build();
    }
}
