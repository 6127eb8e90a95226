/*
 * Static helpers an activity calls during setup: registering it with the AppManager, colouring the
 * status bar from the theme or making it white with dark icons, and enabling the up arrow. Each
 * helper returns early on API levels or activities it cannot handle, so callers need no version
 * check.
 */
package com.branetro.trgl.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.branetro.trgl.R;
import com.jess.arms.integration.AppManager;

public class ActivityUtils {

    /**
     * Registers the activity with the AppManager, so that killAll() also closes it.
     */
    public static void addActivity(Activity activity) {
        AppManager.getAppManager().addActivity(activity);
    }

    /**
     * Status bar in the theme's colorPrimaryDark.
     */
    public static void setupWindow(Activity activity) {
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        TypedValue value = new TypedValue();
        Window window = activity.getWindow();
        // The bar colour shows only when translucent status is cleared and the window draws the
        // system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // resolveAttribute returns false when the theme lacks the attribute, and the colour is
        // then left unchanged. With resolveRefs true, value.data holds the colour itself.
        if (activity.getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true)) {
            window.setStatusBarColor(value.data);
        }
    }

    /**
     * Shows the up arrow in the action bar, if the activity has one and a parent to go up to.
     */
    public static void setupActionBar(Activity activity) {
        // getParentActivityName returns null when the manifest declares no parent, so no arrow is
        // shown.
        if (!(activity instanceof AppCompatActivity) || NavUtils.getParentActivityName(activity) == null) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * White status bar with dark icons (API 23+).
     */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // OR-ing keeps the flags already set on the decor view instead of replacing them.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
