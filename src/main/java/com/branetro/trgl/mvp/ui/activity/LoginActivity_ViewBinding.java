/*
 * Connects LoginActivity to its layout with Butter Knife. The constructor finds two text inputs
 * and five clickable views under a root view and stores the inputs on the activity. Every
 * clickable view sends its click to the activity's single onViewClicked(View), so that method must
 * tell the views apart by id. The clickable views are also kept in fields here so that unbind can
 * later detach their listeners. unbind clears the activity's fields and this object's references
 * and may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View ivWeixinView;

  private View tvForgetView;

  private View ivScanView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is absent or the view has another type, and the quoted
    // description names the field in the message; the etName view is stored in the field tvName.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'tvName'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'tvPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    btnLoginView = view;
    // The debouncing listener drops clicks that arrive before it has re-enabled itself, so a rapid
    // double tap on Login reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeixin, "method 'onViewClicked'");
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    tvRegisterView = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice is treated as a
    // lifecycle error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPassword = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the activity after unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
