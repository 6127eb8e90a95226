/*
 * Binds Index1Fragment's menu list and banner from an inflated view, and clears them, as the
 * Unbinder that ButterKnife.bind returns. After unbind, both of the fragment's view fields are
 * null.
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

public class Index1Fragment_ViewBinding implements Unbinder {
  private Index1Fragment target;

  @UiThread
  public Index1Fragment_ViewBinding(Index1Fragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Index1Fragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.banner = null;
  }
}
