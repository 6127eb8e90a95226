/*
 * Connects the purchase form's three EditTexts to GlassPurchaseActivity and sends btnBuy clicks to
 * onViewClicked, which runs validation. Lookups start at the decor view when the one-argument
 * constructor is used. unbind clears the fields and the listener, and a second call throws.
 */
package com.branetro.trgl.mvp.ui.activity.glass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class GlassPurchaseActivity_ViewBinding implements Unbinder {
  private GlassPurchaseActivity target;

  private View btnBuyView;

  @UiThread
  public GlassPurchaseActivity_ViewBinding(GlassPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlassPurchaseActivity_ViewBinding(final GlassPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if the id is missing or the view is not an EditText.
    target.etPlateNo = Utils.findRequiredViewAsType(source, R.id.etPlateNo, "field 'etPlateNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // The buy button is looked up only for its click handler. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'onViewClicked'");
    btnBuyView = view;
    // Debouncing keeps a quick double tap from validating and submitting twice.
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
    GlassPurchaseActivity target = this.target;
    // target doubles as the bound or unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPlateNo = null;
    target.etName = null;
    target.etPhone = null;

    // Clears the listener so the button no longer holds the activity.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
