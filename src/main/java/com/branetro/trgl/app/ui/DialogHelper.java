/*
 * Wraps one lazily built, non-cancellable progress AlertDialog per activity scope, so repeated
 * showMessage calls update a single dialog instead of stacking new ones.
 */
package com.branetro.trgl.app.ui;

import logging.core.Logger2;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import android.widget.ProgressBar;

import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

@ActivityScope
public class DialogHelper {
    private Context context;
    private AlertDialog dialog;
    private View rootView;

    @Inject
    public DialogHelper(Context context) {
        this.context = context;
        // A null context is only logged here, not rejected.
        if (this.context == null) {
            Logger2.log("context not inject");
        }
    }

    /**
     * Shows a loading dialog (spinner and message) that cannot be cancelled; while it is showing a
     * new message replaces the old one.
     */
    public void showMessage(final String message){
        // The dialog is built once and reused until reset clears it. Building it needs a context
        // that can host a window, such as an Activity.
        if (this.dialog == null) {
            rootView = new ProgressBar(context);
            this.dialog = new AlertDialog.Builder(context)
                    .setView(rootView)
                    .setCancelable(false)
                    .create();
        }
        this.dialog.setMessage(message);
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }



    public void dismissDialog() {
        AlertDialog current = this.dialog;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    public void reset() {
        // Dismissing before dropping the reference keeps a visible dialog from being left on
        // screen with no owner; the next showMessage builds a fresh one.
        dismissDialog();
        this.dialog = null;
    }

}
