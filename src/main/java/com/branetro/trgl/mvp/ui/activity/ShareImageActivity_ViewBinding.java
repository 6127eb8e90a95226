/*
 * Connects ShareImageActivity's three view fields to the inflated layout and routes clicks on both
 * share buttons to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing. unbind clears the fields and listeners and may be called only once.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
	private ShareImageActivity target;

	private View btnWeixinView;
	private View btnWeixinCircleView;

	@UiThread
	public ShareImageActivity_ViewBinding(ShareImageActivity target) {
		// Uses the window's decor view as the root, so the layout must already be set, as
		// ShareImageActivity does before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShareImageActivity_ViewBinding(final ShareImageActivity target, View source) {
		this.target = target;

		target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btnWeixin, "field 'btnWeixin' and method 'onViewClicked'");
		target.btnWeixin = Utils.castView(view, R.id.btnWeixin, "field 'btnWeixin'", LinearLayout.class);
		btnWeixinView = view;
		// The debouncing listener drops clicks that arrive in quick succession, so one tap leads
		// to one onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnWeixinCircle, "field 'btnWeixinCircle' and method 'onViewClicked'");
		target.btnWeixinCircle = Utils.castView(view, R.id.btnWeixinCircle, "field 'btnWeixinCircle'", LinearLayout.class);
		btnWeixinCircleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShareImageActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivShare = null;
		target.btnWeixin = null;
		target.btnWeixinCircle = null;

		// Removing the listeners means the views no longer refer back to the activity.
		btnWeixinView.setOnClickListener(null);
		btnWeixinView = null;
		btnWeixinCircleView.setOnClickListener(null);
		btnWeixinCircleView = null;
	}
}
