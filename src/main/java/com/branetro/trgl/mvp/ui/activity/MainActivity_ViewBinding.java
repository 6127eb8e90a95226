/*
 * Binds MainActivity's bottom navigation bar, title text, message icon and scan icon, and sends
 * clicks on both icons to the activity's onViewClick(View). Each icon is both a field on the
 * activity and a click source, so it is looked up once, cast to ImageView and kept here for
 * unbind. unbind clears the four activity fields, detaches both listeners and throws if it is
 * called a second time.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.branetro.trgl.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivMessageView;

  private View ivScanView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bnbMain, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClick'");
    // castView reuses the single lookup result and throws if the view is not an ImageView, naming
    // the field in the message.
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClick'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.ivScan = null;

    // Detaching the listeners keeps later clicks from calling onViewClick on an activity whose
    // bound fields are now null.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
