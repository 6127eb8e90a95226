package com.branetro.trgl.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.di.module.push.PushModule;
import com.branetro.trgl.mvp.contract.push.PushContract;
import com.branetro.trgl.mvp.ui.activity.push.PushHistoryActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The interface Push history component.
 */
@ActivityScope
@Component(
        modules = PushModule.class,
        dependencies = AppComponent.class //注意dependencies不是modules
)
public interface PushHistoryComponent {
    /**
     * Inject.
     *
     * @param activity the activity
     */
    void inject(PushHistoryActivity activity);

    /**
     * The interface Builder.
     */
    @Component.Builder
    interface Builder {
        /**
         * View builder.
         *
         * @param view the view
         * @return the builder
         */
        @BindsInstance
        Builder view(PushContract.View view);

        /**
         * App component builder.
         *
         * @param appComponent the app component
         * @return the builder
         */
        Builder appComponent(AppComponent appComponent);

        /**
         * Build push history component.
         *
         * @return the push history component
         */
        PushHistoryComponent build();
    }
}
