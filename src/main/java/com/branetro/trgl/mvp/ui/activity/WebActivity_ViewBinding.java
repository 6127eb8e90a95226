/*
 * Connects WebActivity's title, title bar, share button and web view fields to the layout, and
 * routes clicks on the share and back controls to onViewClicked. Each lookup is by id from the
 * given root and fails when the view is absent or of the wrong type. Both click views are kept
 * here so unbind can detach their listeners after nulling the fields.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View shareView;

  private View backView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    // The share control is found once and serves both as the tbShare field and as a click source.
    // The description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.toolbar_share, "field 'tbShare' and method 'onViewClicked'");
    target.tbShare = Utils.castView(view, R.id.toolbar_share, "field 'tbShare'", RelativeLayout.class);
    shareView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The back control has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.rl_toolbar_back, "method 'onViewClicked'");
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flTitle = null;
    target.tbShare = null;
    target.webView = null;

    // The listeners are cleared so the stored views no longer call into the unbound activity.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
