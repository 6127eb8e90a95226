/*
 * Connects RealNameActivity's annotated fields to views in its layout and routes clicks on the two
 * buttons to onViewClicked; unbind later reverses this. The constructor looks up every view,
 * failing fast when one is missing, and keeps the two clickable views so their listeners can be
 * removed.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private RealNameActivity target;

    /**
     * Held only so unbind can detach the click listeners from these views.
     */
    private View viewBtnConfirm;
    private View viewBtnVerify;

    @UiThread
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        // With no source view given, lookups run against the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.etVerify, "field 'etVerify'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.etIdNumber, "field 'etIdNumber'", EditText.class);
        // One lookup serves both the field and the click handler, which is why the error message
        // names both.
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onViewClicked'");
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
        viewBtnVerify = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a rapid
        // double tap does not request a code or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhoneLable = Utils.findRequiredViewAsType(source, R.id.tvPhoneLabel, "field 'tvPhoneLable'", TextView.class);
        target.tvIdNumberLabel = Utils.findRequiredViewAsType(source, R.id.tvIdNumberLabel, "field 'tvIdNumberLabel'", TextView.class);
        target.rlVerify = Utils.findRequiredViewAsType(source, R.id.rlVerify, "field 'rlVerify'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerify = null;
        target.etName = null;
        target.etIdNumber = null;
        target.btnVerify = null;
        target.btnConfirm = null;
        target.tvPhoneLable = null;
        target.tvIdNumberLabel = null;
        target.rlVerify = null;

        // Removing the listeners drops the anonymous classes' reference to the activity captured
        // in target.
        viewBtnVerify.setOnClickListener(null);
        viewBtnVerify = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
