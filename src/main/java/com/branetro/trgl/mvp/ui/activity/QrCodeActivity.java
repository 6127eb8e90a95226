/*
 * Shows the logged-in user's name and a QR code for a share link that carries their user id. If no
 * one is logged in, onCreate leaves at once with a toast. Otherwise QrCodeTask encodes the bitmap
 * off the main thread and puts it into ivQRCode. The task holds the activity only weakly, and
 * onDestroy nulls ivQRCode so that a late result is dropped.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jess.arms.utils.ArmsUtils;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class QrCodeActivity extends AppCompatActivity {

	AuthStore authStore;

	@BindView(R.id.ivQRCode)
	ImageView ivQRCode;

	@BindView(R.id.tvCnName)
	TextView tvCnName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code);

		ActivityUtils.setupWindow(this);
		ActivityUtils.setupActionBar(this);
		setTitle("我的二维码");

		ButterKnife.bind(this);

		authStore = new AuthStore(this);
		// Checked before the task starts because getUser() is then read for both the user id and
		// the name.
		if (!authStore.isLoggedIn()) {
			Toast.makeText(this, "当前未登录，不能查看二维码", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		new QrCodeTask(QrCodeActivity.this,
			String.format(Locale.CHINA, "%s?userid=%s", "http://share.example/i/m/appShareRegisterPlain"
				, authStore.getUser().getUserid()))
			.execute();

		tvCnName.setText(authStore.getUser().getCnname());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// showBitmap checks this field, so a task that finishes after destruction does nothing.
		ivQRCode = null;
	}

	/**
	 * A static nested class, so the task holds no hidden reference to the activity.
	 */
	static class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {

		String content;
		WeakReference<QrCodeActivity> activityRef;
		int qrCodeSize = 0;
		int foregroundColor = Color.BLACK;

		@Override
		protected Bitmap doInBackground(Void... voids) {
			return generateBitmap(voids);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			showBitmap(bitmap);
		}

		QrCodeTask(QrCodeActivity activity, String content) {
			activityRef = new WeakReference<>(activity);
			this.content = content;
			// Size and colour are resolved here from the activity, so doInBackground needs no
			// context. 160 dp becomes 160 × density pixels, for example 480 px at density 3.
			qrCodeSize = ArmsUtils.dip2px(activity, 160.0F);
			foregroundColor = ArmsUtils.getColor(activity, R.color.colorAccent);
		}

		protected Bitmap generateBitmap(Void... voids) {
			return QRCodeEncoder.syncEncodeQRCode(content, qrCodeSize, foregroundColor);
		}

		protected void showBitmap(Bitmap bitmap) {
			// The reference is cleared once the activity has been collected, and then nothing is
			// shown.
			QrCodeActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			// A null view means the screen was destroyed; the result is dropped.
			if (activity.ivQRCode == null) {
				return;
			}
			// A null bitmap means encoding failed.
			if (bitmap == null) {
				Toast.makeText(activity, "二维码生成失败", Toast.LENGTH_SHORT).show();
				return;
			}

			activity.ivQRCode.setImageBitmap(bitmap);
		}
	}
}
