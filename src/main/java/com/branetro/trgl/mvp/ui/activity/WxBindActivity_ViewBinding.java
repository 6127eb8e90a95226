/*
 * Binds WxBindActivity's name and password fields to their views and sends clicks on the login
 * button to onViewClicked. Each lookup is by id from the given root and fails if the view is
 * missing or of another type. The button view is kept so unbind can remove its listener.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class WxBindActivity_ViewBinding implements Unbinder {
  private WxBindActivity target;

  private View loginView;

  @UiThread
  public WxBindActivity_ViewBinding(WxBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindActivity_ViewBinding(final WxBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'tvName'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'tvPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    loginView = view;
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
    WxBindActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPassword = null;

    // The listener is removed so the button no longer reaches the unbound activity.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
