/*
 * Binds SplashCompatActivity's retry frame and wires clicks on the retry button to onViewClicked.
 * The constructor fails if either view is missing from the layout. unbind clears the field and the
 * listener, and throws if called twice.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class SplashCompatActivity_ViewBinding implements Unbinder {
	private SplashCompatActivity target;

	private View btnRetryView;

	@UiThread
	public SplashCompatActivity_ViewBinding(SplashCompatActivity target) {
		// Looks views up from the decor view, so it must run after setContentView, as
		// SplashCompatActivity does.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SplashCompatActivity_ViewBinding(final SplashCompatActivity target, View source) {
		this.target = target;

		View view;
		target.flRetry = Utils.findRequiredViewAsType(source, R.id.flRetry, "field 'flRetry'", FrameLayout.class);
		// The button has no field of its own; it is kept here only so unbind can remove its
		// listener.
		view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onViewClicked'");
		btnRetryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SplashCompatActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flRetry = null;

		// Removing the listener drops the view's reference back to the activity.
		btnRetryView.setOnClickListener(null);
		btnRetryView = null;
	}
}
