/*
 * Looks up the list and refresh-layout views of a PushHistoryActivity by id and writes them into
 * its fields. unbind then clears both fields and the stored target, and it can succeed only once.
 */
package com.branetro.trgl.mvp.ui.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.branetro.trgl.R;

public class PushHistoryActivity_ViewBinding implements Unbinder {
  private PushHistoryActivity target;

  @UiThread
  public PushHistoryActivity_ViewBinding(PushHistoryActivity target) {
    // With no source view given, the window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushHistoryActivity_ViewBinding(PushHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view has a
    // different type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.erlContainer = Utils.findRequiredViewAsType(source, R.id.erlContainer, "field 'erlContainer'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.erlContainer = null;
  }
}
