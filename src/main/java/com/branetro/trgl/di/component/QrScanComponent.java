/*
 * Declares the activity-scoped graph that injects QrScanActivity, assembled from the app-level
 * AppComponent plus a PermissionContract view bound as an instance.
 */
package com.branetro.trgl.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.QrScanModule;
import com.branetro.trgl.mvp.contract.PermissionContract;
import com.branetro.trgl.mvp.ui.activity.QrScanActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects {@link QrScanActivity}; DaggerQrScanComponent implements it.
 */
@ActivityScope
@Component(modules = QrScanModule.class, dependencies = AppComponent.class)
public interface QrScanComponent {
    void inject(QrScanActivity activity);

    /**
     * Both view and appComponent must be called before build(), otherwise build() throws
     * IllegalStateException; the bound view then satisfies any request for PermissionContract.View
     * in this graph.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(PermissionContract.View view);

        Builder appComponent(AppComponent appComponent);

        QrScanComponent build();
    }
}
