/*
 * Splash screen that asks for storage, fine location and phone-state permissions. After a minimum
 * display time it opens the main screen for a logged-in user, or the login screen otherwise. The
 * permission callback calls navigateAfterDelay, which waits out whatever remains of three seconds
 * since onCreate and posts the navigation on a handler. If storage or phone-state access is
 * refused, a message is shown and the screen stays put. The destroyed flag, set in onDestroy,
 * stops a pending navigation from running after the activity is gone.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.di.component.DaggerSplashComponent;
import com.branetro.trgl.mvp.contract.PermissionAccessContract;
import com.branetro.trgl.mvp.presenter.SplashPresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashActivity extends com.jess.arms.base.BaseActivity<SplashPresenter> implements PermissionAccessContract.View {
	@Inject RxPermissions rxPermissions;

	@Inject AuthStore loginManager;
	@Inject Application application;
	@Inject RxErrorHandler errorHandler;

	/**
	 * Minimum time the splash stays visible, counted from onCreate rather than from when the
	 * permissions are answered.
	 */
	private static final long SPLASH_DELAY_MILLIS = 3000L;

	private boolean destroyed = false;

	private Handler handler = new Handler();

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		// Fills the @Inject fields from the app component.
		DaggerSplashComponent.builder().initialize(appComponent).splashModule(this).build().inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		//设置窗口为全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_splash;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {}

	@Override
	public void showMessage(@android.support.annotation.NonNull String message) {
		// Throws on a null message before showing it.
		Preconditions.checkNotNull(message);
		ArmsUtils.makeText(this, message);
	}

	@Override
	public void launchActivity(@android.support.annotation.NonNull Intent intent) {
		Preconditions.checkNotNull(intent);
		ArmsUtils.startActivity(intent);
	}

	@Override
	public void killMyself() {
		finish();
	}

	@Override
	public void showLoading() {}

	@Override
	public void hideLoading() {}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public RxPermissions getRxPermissions() {
		return rxPermissions;
	}

	/**
	 * Subtracts the time already spent: 1200 ms in permission dialogs leaves 1800 ms of waiting,
	 * and 5000 ms leaves none.
	 */
	private void navigateAfterDelay(long startTime) {
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		long left = duration > SPLASH_DELAY_MILLIS ? 0 : (SPLASH_DELAY_MILLIS - duration);
		left = left < 0 ? 0 : left;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The handler's pending posts are never removed, so this check is what keeps a
				// destroyed splash from starting another screen.
				if (destroyed) {
					return;
				}
				if (loginManager.isLoggedIn()) {
					ArmsUtils.startActivity(MainActivity.class);
				} else {
					// Built from the application context, with the toMain extra set to true.
					Intent intent = new Intent(application, LoginActivity.class);
					intent.putExtra("toMain", true);
					ArmsUtils.startActivity(intent);
				}
				// Finishes after starting the next screen, so going back does not return to the
				// splash.
				killMyself();
			}
		}, left);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.destroyed = false;
		// Captured before the permission request so the three-second minimum includes the time
		// spent in the permission dialogs.
		final long startTime = System.currentTimeMillis();
		PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
			@Override
			public void onRequestPermissionSuccess() {
				navigateAfterDelay(startTime);
			}

			@Override
			public void onRequestPermissionFailure(List<String> permissions) {
				// Refusing storage or phone state shows a message and stops here without
				// navigating; refusing only ACCESS_FINE_LOCATION still reaches navigateAfterDelay.
				if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					showMessage("访问存储卡是必须权限，否则APP无法运行，请务必授予该权限");
					return;
				} else if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
					showMessage("读取手机设备信息是必须权限，否则APP无法运行，请务必授予该权限");
					return;
				}
				navigateAfterDelay(startTime);
			}

			// The same rule applies when the user has also chosen not to be asked again.
			@Override public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
				if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					showMessage("访问存储卡是必须权限，否则APP无法运行，请务必授予该权限");
					return;
				} else if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
					showMessage("读取手机设备信息是必须权限，否则APP无法运行，请务必授予该权限");
					return;
				}
				navigateAfterDelay(startTime);
			}
		}, getRxPermissions(), errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Read by the posted navigation runnable.
		this.destroyed = true;
	}
}
