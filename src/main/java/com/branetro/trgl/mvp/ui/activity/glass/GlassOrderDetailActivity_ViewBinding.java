/*
 * Connects the views of the order detail layout to GlassOrderDetailActivity's fields and sends
 * btnPay clicks to onViewClicked. Views are looked up under the window's decor view, so the
 * content view must be set before this class is constructed. unbind clears every bound field and
 * the click listener, and calling it a second time throws.
 */
package com.branetro.trgl.mvp.ui.activity.glass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class GlassOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GlassOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View btnPayView;

  @UiThread
  public GlassOrderDetailActivity_ViewBinding(GlassOrderDetailActivity target) {
    // Searches the whole window, so the layout has to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlassOrderDetailActivity_ViewBinding(final GlassOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView. The quoted text names the field in
    // that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivPrimary = Utils.findRequiredViewAsType(source, R.id.ivPrimary, "field 'ivPrimary'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.tvInsuranceNo, "field 'tvInsuranceNo'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvApplicant = Utils.findRequiredViewAsType(source, R.id.tvApplicant, "field 'tvApplicant'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first has been
    // handled, so a rapid double tap reaches onViewClicked once.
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
    GlassOrderDetailActivity target = this.target;
    // Fails loudly rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.ivPrimary = null;
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvInsuranceNo = null;
    target.tvQuantity = null;
    target.tvAmount = null;
    target.tvApplicant = null;
    target.tvPhone = null;
    target.btnPay = null;

    // Removing the listener drops the button's reference to the activity through this anonymous
    // class.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
