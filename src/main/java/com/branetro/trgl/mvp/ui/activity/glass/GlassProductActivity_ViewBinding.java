/*
 * Connects the product layout's WebView to GlassProductActivity and sends btnBuy clicks to
 * onViewClicked. When the one-argument constructor is used, lookups start at the window's decor
 * view. unbind clears the field and the listener, and throws if called twice.
 */
package com.branetro.trgl.mvp.ui.activity.glass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class GlassProductActivity_ViewBinding implements Unbinder {
  private GlassProductActivity target;

  private View btnBuyView;

  @UiThread
  public GlassProductActivity_ViewBinding(GlassProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlassProductActivity_ViewBinding(final GlassProductActivity target, View source) {
    this.target = target;

    View view;
    target.wvProduct = Utils.findRequiredViewAsType(source, R.id.wvProduct, "field 'wvProduct'", WebView.class);
    // The buy button has no field in the activity, so the description names only the click method.
    // The view is kept here just for unbinding.
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'onViewClicked'");
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlassProductActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvProduct = null;

    // Detaching the listener releases the activity captured by the anonymous click handler.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
