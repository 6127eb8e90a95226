/*
 * Binds Common1Fragment's list and refresh layout from an inflated view, and clears them again, as
 * the Unbinder that ButterKnife.bind returns. The constructor fills both fields; unbind nulls them
 * and drops the target.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.branetro.trgl.R;

public class Common1Fragment_ViewBinding implements Unbinder {
  private Common1Fragment target;

  @UiThread
  public Common1Fragment_ViewBinding(Common1Fragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id, or holding another view type
    // there, fails at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.erlContent = Utils.findRequiredViewAsType(source, R.id.erlContainer, "field 'erlContent'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Common1Fragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.erlContent = null;
  }
}
