/*
 * Scans a QR code with the camera and returns the decoded text to the caller. initData can put a
 * tip from the caller into the scan box, and it registers the activity as the scanner's delegate.
 * Each onStart checks camera permission and requests it if missing; only when it is granted does
 * it start the camera and spotting, and a grant leads back into the same method. A successful scan
 * vibrates, sets RESULT_OK with the text under "result" and finishes. onStop stops the camera and
 * onDestroy releases the scanner.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerQrScanComponent;
import com.branetro.trgl.mvp.contract.PermissionContract;
import com.branetro.trgl.mvp.presenter.QrScanPresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class QrScanActivity extends BaseActivity<QrScanPresenter> implements QRCodeView.Delegate, PermissionContract.View {

	@BindView(R.id.zxingview)
	ZXingView mZXingView;

	@Inject
	RxPermissions rxPermissions;
	@Inject
	RxErrorHandler errorHandler;

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerQrScanComponent.builder()
			.appComponent(appComponent)
			.view(this)
			.build()
			.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_qr_scan;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		ActivityUtils.setupWindow(this);
		ActivityUtils.setupActionBar(this);
		setTitle("扫一扫");

		// The "tip" extra is optional; without it the scan box keeps its own text.
		String tip = getIntent().getStringExtra("tip");
		if (!StringUtils.isEmpty(tip)) {
			int childCount = mZXingView.getChildCount();
			View childAt;
			// Only the first ScanBoxView child gets the tip.
			for (int i = 0; i < childCount; i++) {
				childAt = mZXingView.getChildAt(i);
				if (childAt instanceof ScanBoxView) {
					((ScanBoxView) childAt).setTipText(tip);
					break;
				}
			}
		}

		mZXingView.setDelegate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		showPermissionRationale();
	}

	@Override
	public void showPermissionRationale() {
		// Returns without starting the camera when permission is missing. On API 23 and up the
		// request uses code 1, which onRequestPermissionsResult checks.
		if (!hasCameraPermission()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				ActivityCompat.requestPermissions(QrScanActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
			} else {
				Toast.makeText(QrScanActivity.this, "请授予应用相机权限后，再打开扫一扫功能", Toast.LENGTH_LONG).show();
				finish();
			}
			return;
		}

		// The camera must start before spotting, which decodes from its preview.
		mZXingView.startCamera();
		mZXingView.startSpotAndShowRect();
	}

	@Override
	public RxPermissions getRxPermissions() {
		return rxPermissions;
	}

	@Override
	protected void onStop() {
		// Stopping before super.onStop frees the camera whenever the screen leaves the foreground;
		// the next onStart starts it again.
		mZXingView.stopCamera();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mZXingView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onScanQRCodeSuccess(String result) {
		vibrate();
		mZXingView.startSpot();

		Intent intent = new Intent();
		intent.putExtra("result", result);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only a grant for request code 1 retries the camera start; a denial or any other code
		// goes to super and the camera stays off.
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showPermissionRationale();
			return;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void vibrate() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// A 200 ms vibration confirms the scan before the result is returned.
		vibrator.vibrate(200);
	}

	private boolean hasCameraPermission() {
		// Below API 23 permissions are granted at install time, so the check passes without a
		// runtime query.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/***********************interface mvp******************************/
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void killMyself() {
		finish();
	}

	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		ArmsUtils.makeText(this, message);
	}

	@Override
	public void launchActivity(@NonNull Intent intent) {
		Preconditions.checkNotNull(intent);
		ArmsUtils.startActivity(intent);
	}

	@Override
	public void onScanQRCodeOpenCameraError() {

	}

	@Override
	public void onCameraAmbientBrightnessChanged(boolean isDark) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

}
