/*
 * Binds ResetPasswordActivity's annotated views from its layout and routes clicks on the verify
 * and confirm buttons to onViewClicked. The confirm button gets only a listener and no field
 * assignment, because the activity declares no field for it. unbind clears the fields and detaches
 * both listeners.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second call then throws.
     */
    private ResetPasswordActivity target;

    private View viewBtnConfirm;
    private View viewBtnVerify;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Searches from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.etVerify, "field 'etVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onViewClicked'");
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
        viewBtnVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // The message mentions only the method because this id feeds a click handler without a
        // field.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        // Debounced so a quick double tap on confirm does not submit the reset twice.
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
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etVerify = null;
        target.btnVerify = null;
        target.etPassword = null;

        // Clearing the listeners releases the anonymous classes' reference to the activity.
        viewBtnVerify.setOnClickListener(null);
        viewBtnVerify = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
