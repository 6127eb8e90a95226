/*
 * Connects GiftListActivity's layout to its fields and click handler: the constructor looks up the
 * list, the refresh container and the confirm button in the given view tree, failing at once if
 * any of them is missing, and unbind undoes every link.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.branetro.trgl.R;

public class GiftListActivity_ViewBinding implements Unbinder {
  private GiftListActivity target;

  private View confirmButton;

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.erlContent = Utils.findRequiredViewAsType(source, R.id.erlContainer, "field 'erlContent'", EasyRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    confirmButton = view;
    // The debouncing listener forwards a click to onViewClicked and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.erlContent = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
