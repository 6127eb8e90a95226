/*
 * Binds GlassOrderActivity's list and refresh container from a view tree, failing at once if
 * either id is missing, and clears both fields on unbind; no click handlers are attached.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.branetro.trgl.R;

public class GlassOrderActivity_ViewBinding implements Unbinder {
  private GlassOrderActivity target;

  @UiThread
  public GlassOrderActivity_ViewBinding(GlassOrderActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlassOrderActivity_ViewBinding(GlassOrderActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.erlContent = Utils.findRequiredViewAsType(source, R.id.erlContainer, "field 'erlContent'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlassOrderActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.erlContent = null;
  }
}
