/*
 * Binds TopicActivity's list and refresh layout fields to their views and clears them again. The
 * one-argument constructor searches the window's decor view. Lookups go by id and fail if a view
 * is missing or has another type.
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

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'rvList'", RecyclerView.class);
    target.erlContent = Utils.findRequiredViewAsType(source, R.id.erlContainer, "field 'erlContent'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.erlContent = null;
  }
}
