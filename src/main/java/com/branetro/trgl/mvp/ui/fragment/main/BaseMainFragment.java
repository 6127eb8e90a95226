package com.branetro.trgl.mvp.ui.fragment.main;

import a.a.b;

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

    protected void queryData(String key, Map<String, Object> data, boolean refresh) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DataProvider) {
            b.c("BaseMainFragment activity is DataProvider");
            DataProvider provider = (DataProvider) activity;
            provider.queryData(key, data, refresh);
        } else {
            b.c("BaseMainFragment activity is not DataProvider");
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
                            b.e(e, "刷新时发生错误");
                        }
                    }
                },
                500);
    }

    /**
     * Override to reload. The base only logs the class name.
     */
    protected void doRefresh() {
        b.c("Begin Refresh:%s", this.getClass().getSimpleName());
    }

    protected boolean isLoaded() {
        return this.loaded;
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
