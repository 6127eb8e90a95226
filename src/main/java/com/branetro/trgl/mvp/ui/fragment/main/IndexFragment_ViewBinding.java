/*
 * Connects IndexFragment's rvMenu and banner fields to the views with ids rvMenu and banner in the
 * given layout, and nulls them on unbind. The constructor fails if either view is missing or has
 * another type. A second unbind throws IllegalStateException, because the first one clears the
 * fragment reference.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetro.trgl.R;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;

    @UiThread
    public IndexFragment_ViewBinding(IndexFragment target, View source) {
        this.target = target;

        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvMenu = null;
        target.banner = null;
    }
}
