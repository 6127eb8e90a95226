/*
 * Binds RegularFragment's list and refresh-layout fields to the views with matching ids in the
 * given source, failing if either view is missing or of the wrong type. unbind nulls both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.branetro.trgl.mvp.ui.fragment.main.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.branetro.trgl.R;

public class RegularFragment_ViewBinding implements Unbinder {
  private RegularFragment target;

  @UiThread
  public RegularFragment_ViewBinding(RegularFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.erlContent = Utils.findRequiredViewAsType(source, R.id.erlContainer, "field 'erlContent'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.erlContent = null;
  }
}
