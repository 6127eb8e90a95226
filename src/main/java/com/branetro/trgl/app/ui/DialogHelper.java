package com.branetro.trgl.app.ui;

import logging.core.Logger2;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jess.arms.a.c.a_2;

import javax.inject.Inject;

@a_2
public class DialogHelper {
    private Context context;
    private AlertDialog dialog;
    private View rootView;

    @Inject
    public DialogHelper(Context context) {
        this.context = context;
        if (this.context == null) {
            Logger2.log("context not inject");
        }
    }

    public void showMessage(final String message){

    }



    public void dismissDialog() {
        AlertDialog current = this.dialog;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    public void reset() {
        dismissDialog();
        this.dialog = null;
    }

}
