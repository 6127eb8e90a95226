/*
 * Presents a bottom sheet with camera, gallery and cancel options. A tap closes the sheet and
 * reports SOURCE_CAMERA or SOURCE_GALLERY through onSourceSelected, or calls onCancel. The sheet
 * ignores outside touches and cannot be cancelled. Pressing back still calls onCancel, but the
 * fragment does not dismiss itself.
 */
package com.branetro.trgl.mvp.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branetro.trgl.R;

public class ImageChooserFragment extends BottomSheetDialogFragment {
	/**
	 * These are the values passed to onSourceSelected; the cancel paths use onCancel instead.
	 */
	public static final int SOURCE_CAMERA = 0;
	public static final int SOURCE_GALLERY = 1;
	Unbinder unbinder;

	private SourceListener listener;

	public static ImageChooserFragment newInstance(SourceListener listener) {
		Bundle args = new Bundle();

		ImageChooserFragment fragment = new ImageChooserFragment();
		// The listener is kept only in this field, so it is null after the system recreates the
		// fragment, and taps then just dismiss.
		fragment.listener = listener;
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		View view = View.inflate(getContext(), R.layout.fragment_image_chooser, null);
		// Binding happens here, not in onCreateView, because the layout is inflated into the
		// dialog this method builds. onDestroyView later releases it.
		unbinder = ButterKnife.bind(this, view);
		dialog.setContentView(view);
		((View) (view.getParent())).setBackgroundColor(Color.TRANSPARENT);
		dialog.setCanceledOnTouchOutside(false);
		// Together with the line above, this means only the three buttons close the sheet.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(keyListener);
		return dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({R.id.tvCamera, R.id.tvGallery, R.id.btnCancel})
	public void onViewClicked(View view) {
		// The sheet is dismissed before the listener is called, so the listener runs while the
		// sheet is already closing.
		dismiss();
		switch (view.getId()) {
			case R.id.tvCamera:
				if (this.listener != null) {
					this.listener.onSourceSelected(SOURCE_CAMERA);
				}
				break;
			case R.id.tvGallery:
				if (this.listener != null) {
					this.listener.onSourceSelected(SOURCE_GALLERY);
				}
				break;
			case R.id.btnCancel:
				if (this.listener != null) {
					this.listener.onCancel();
				}
				break;
		}
	}

	public interface SourceListener {
		void onSourceSelected(int which);

		void onCancel();
	}

	private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// A back press sends both a down and an up event. Checking ACTION_DOWN reports
			// onCancel once per press.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
				if (listener != null) {
					listener.onCancel();
				}
			}
			// Returning false leaves the event unconsumed; because the dialog is not cancelable,
			// the sheet stays open.
			return false;
		}
	};
}
