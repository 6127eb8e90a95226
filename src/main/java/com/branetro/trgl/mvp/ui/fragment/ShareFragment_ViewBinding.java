/*
 * Binds the two Weixin share buttons and the cancel button of a ShareFragment layout to its
 * onViewClicked method, and keeps each view so unbind can detach it. The constructor binds the
 * views one after another. unbind clears the target and every listener and may be called only
 * once.
 */
package com.branetro.trgl.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  private View weixinView;

  private View weixinCircleView;

  private View cancelView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // Binding fails at once if the layout has no view with this id; the message names
    // onViewClicked as the member that needed it.
    view = Utils.findRequiredView(source, R.id.btnWeixin, "method 'onViewClicked'");
    weixinView = view;
    // Debouncing keeps a double tap from starting two shares of the same page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeixinCircle, "method 'onViewClicked'");
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    cancelView = view;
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
    // Because target is cleared here, a repeated unbind throws rather than touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping each listener releases its captured reference to the fragment.
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
