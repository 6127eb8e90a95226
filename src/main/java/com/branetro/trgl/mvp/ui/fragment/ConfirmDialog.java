/*
 * Shows a message with OK and Cancel buttons and lets a listener decide whether the dialog closes.
 * newInstance puts the message in the arguments bundle and the listener in a field. onCreateView
 * binds the views and fills in the text. A button click asks the listener first and dismisses only
 * if the listener allows it.
 */
package com.branetro.trgl.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branetro.trgl.R;

public class ConfirmDialog extends DialogFragment {

	Unbinder unbinder;
	@BindView(R.id.tvMessage)
	TextView tvMessage;

	private ConfirmListener listener;

	public static ConfirmDialog newInstance(String message, ConfirmListener listener) {
		Bundle args = new Bundle();
		args.putString("msg", message);

		ConfirmDialog fragment = new ConfirmDialog();
		// The listener lives only in this field, not in the arguments. If the system rebuilds the
		// fragment from its arguments, the listener is null and both buttons simply dismiss.
		fragment.listener = listener;
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup container
			, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_confirm, container, false);
		unbinder = ButterKnife.bind(this, v);
		Bundle args = getArguments();
		if (args != null) {
			tvMessage.setText(args.getString("msg"));
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The unbinder is set in onCreateView, so this relies on the view having been created.
		unbinder.unbind();
	}

	@OnClick({R.id.btnOk, R.id.btnCancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnOk:
				// If onConfirm returns false, the dialog stays open, for example while a check
				// runs. With no listener, the dialog always closes.
				if(listener != null && !listener.onConfirm(true)) return;
				dismiss();
				break;
			case R.id.btnCancel:
				if(listener != null && !listener.onConfirm(false)) return;
				dismiss();
				break;
		}
	}

	public interface ConfirmListener {
		/**
		 * 确认处理
		 *
		 * @param confirmed 是否确认
		 * @return 是否继续处理
		 */
		boolean onConfirm(boolean confirmed);
	}
}
