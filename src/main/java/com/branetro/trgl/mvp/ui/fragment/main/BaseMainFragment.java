package com.branetro.trgl.mvp.ui.fragment.main;

import timber.log.Timber;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.contract.main.DataProvider;
import com.branetro.trgl.mvp.ui.activity.MainActivity;

import java.util.Map;

/**
 * Base for the main tabs. Data requests go to a DataProvider host, and auth goes through a
 * MainActivity host.
 */
public class BaseMainFragment extends Fragment {
    /**
     * One main-looper handler shared by every instance, so delayed refreshes run on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded = false;
    /**
     * Set while a load granted by shouldLoad is running, cleared by finishLoading.
     */
    private boolean loading = false;

    protected void queryData(String key, Map<String, Object> data, boolean refresh) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DataProvider) {
            Timber.i("BaseMainFragment activity is DataProvider");
            DataProvider provider = (DataProvider) activity;
            provider.queryData(key, data, refresh);
        } else {
            Timber.i("BaseMainFragment activity is not DataProvider");
        }
    }

    /**
     * Null whenever the host is not MainActivity, including while detached.
     */
    protected AuthStore getAuthStore() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            return mainActivity.getUserManager();
        }
        return null;
    }

    protected MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        } else {
            return null;
        }
    }

    protected boolean isLoggedIn() {
        AuthStore store = getAuthStore();
        return store != null && store.isLoggedIn();
    }

    protected String getToken() {
        AuthStore store = getAuthStore();
        // Null both when there is no store and when no user is logged in.
        if (store == null || !store.isLoggedIn()) {
            return null;
        } else {
            return store.getToken();
        }
    }

    public void scheduleRefresh() {
        // doRefresh runs 500 ms later on the main thread. Exceptions it throws are logged, not
        // rethrown.
        BaseMainFragment.handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            doRefresh();
                        } catch (Exception e) {
                            Timber.e(e, "刷新时发生错误");
                        }
                    }
                },
                500);
    }

    /**
     * Called by MainActivity each time this tab is shown. The reload waits for scheduleRefresh, so
     * the show transaction has run and isVisible() holds by then.
     */
    public void onShow() {
        scheduleRefresh();
    }

    /**
     * Override to reload. The base logs the class name, then lets the tab refresh what it shows
     * and load what it has not loaded yet.
     */
    protected void doRefresh() {
        Timber.i("Begin Refresh:%s", this.getClass().getSimpleName());
        refreshIfVisible();
        lazyLoad();
    }

    /**
     * Override to reload shown data; call super first, then check isRefreshEnabled().
     */
    protected void refreshIfVisible() {
        Timber.i("refreshIfVisible:%s loaded:%b", this.getClass().getSimpleName(), isLoaded());
    }

    /**
     * A refresh only runs once a first load has come back, so it never doubles a running load.
     */
    protected boolean isRefreshEnabled() {
        return isLoaded();
    }

    /**
     * Override to load data the tab has not got yet; call super first, then check shouldLoad().
     */
    protected void lazyLoad() {
        Timber.i("lazyLoad:%s loaded:%b loading:%b", this.getClass().getSimpleName(), isLoaded(), loading);
    }

    /**
     * True when nothing is loaded and no load is running. A true answer marks the load as
     * running, so a second show before finishLoading does not start another one.
     */
    protected boolean shouldLoad() {
        if (isLoaded() || loading) {
            return false;
        }
        loading = true;
        return true;
    }

    /**
     * Ends the running load, on success and on error alike; loaded tells whether data came back.
     */
    protected void finishLoading(boolean loaded) {
        loading = false;
        setLoaded(loaded);
    }

    protected boolean isLoaded() {
        return this.loaded;
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
