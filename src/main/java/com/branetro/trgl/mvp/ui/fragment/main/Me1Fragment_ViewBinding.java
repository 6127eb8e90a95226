/*
 * Binds Me1Fragment's two name text views and menu list from an inflated view, and clears them on
 * unbind, as the Unbinder that ButterKnife.bind returns. Each lookup is required, so a layout
 * without one of these ids fails at bind time rather than later in the fragment.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class Me1Fragment_ViewBinding implements Unbinder {
  private Me1Fragment target;

  @UiThread
  public Me1Fragment_ViewBinding(Me1Fragment target, View source) {
    this.target = target;

    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Me1Fragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three view fields are nulled, so the fragment must not touch them after onDestroyView.
    target.tvCnName = null;
    target.tvUsername = null;
    target.rvMenu = null;
  }
}
