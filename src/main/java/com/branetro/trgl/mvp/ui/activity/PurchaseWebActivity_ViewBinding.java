/*
 * Connects PurchaseWebActivity's view fields and toolbar clicks to its layout. The constructor
 * looks up each id under the given root, throwing if a required view is missing or has the wrong
 * type, assigns the fields and attaches click listeners for share and back. unbind undoes all of
 * this exactly once.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class PurchaseWebActivity_ViewBinding implements Unbinder {
  /**
   * Also works as the bound flag: it is non-null until unbind runs, and a second unbind then
   * throws.
   */
  private PurchaseWebActivity target;

  private View shareView;

  private View backView;

  @UiThread
  public PurchaseWebActivity_ViewBinding(PurchaseWebActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseWebActivity_ViewBinding(final PurchaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    // toolbar_share is both a field and a click target, so it is fetched once as a plain View,
    // cast for the field, and kept in shareView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_share, "field 'tbShare' and method 'onViewClicked'");
    target.tbShare = Utils.castView(view, R.id.toolbar_share, "field 'tbShare'", RelativeLayout.class);
    shareView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not open the share sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbProcess, "field 'progressBar'", ProgressBar.class);
    // toolbar_back has no field; backView exists only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    backView = view;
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
    PurchaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flTitle = null;
    target.tbShare = null;
    target.webView = null;
    target.progressBar = null;

    // Removing the listeners stops clicks that arrive after unbind from reaching an activity whose
    // fields are now null.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
