// Stand-in for MVPArms (com.jess.arms): AppManager, only the members this app calls.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities (through the Application's activity lifecycle callbacks),
 * so that activities can be started from anywhere and all of them closed at once.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager sAppManager;
    private final Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    // the activity in the foreground, null when none is
    private Activity mCurrentActivity;

    private AppManager(Application application) {
        this.mApplication = application;
    }

    /**
     * Called by BaseApplication.onCreate: each Application gets a fresh manager.
     */
    public static AppManager init(Application application) {
        sAppManager = new AppManager(application);
        application.registerActivityLifecycleCallbacks(sAppManager);
        return sAppManager;
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    /**
     * Starts from the foreground (or last created) activity; with none, from the Application in a
     * new task.
     */
    public void startActivity(Intent intent) {
        Activity activity = mCurrentActivity != null ? mCurrentActivity
                : mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
            return;
        }
        activity.startActivity(intent);
    }

    public void startActivity(Class activityClass) {
        startActivity(new Intent(mApplication, activityClass));
    }

    /**
     * Tracks the activity (once) until it is destroyed.
     */
    public void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    /**
     * Finishes every live activity.
     */
    public void killAll() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
        mCurrentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
