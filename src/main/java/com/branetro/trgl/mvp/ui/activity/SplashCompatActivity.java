/*
 * Splash screen that first makes sure storage and phone-state permissions are granted, then runs
 * the Rong push permission check and opens the main screen once enough push items are settled.
 * onStart and the retry button call checkPermissions; if anything is missing it is requested, and
 * the answer arrives in onRequestPermissionsResult. That either shows the retry frame or moves on
 * to the push check. The push callback collects item names into handled and cancelled sets and
 * passes them to handlePermissionResults, which either navigates or asks the user to confirm
 * skipping. Navigation waits one second and is skipped if the activity was destroyed meanwhile.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.ArmsUtils;
import com.branetro.trgl.R;
import com.branetro.trgl.app.utils.AppNameUtils;
import com.branetro.trgl.mvp.ui.fragment.ConfirmDialog;

import io.rong.pushperm.ResultCallback;
import io.rong.pushperm.RongPushPremissionsCheckHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class SplashCompatActivity extends AppCompatActivity {

	@BindView(R.id.flRetry) FrameLayout flRetry;

	/**
	 * Request code matched in onRequestPermissionsResult to pick out this activity's own request.
	 */
	private final static int REQUEST_PERMISSIONS = 1;
	private Handler handler = new Handler();
	/**
	 * Set in onDestroy and checked by the delayed navigation runnable.
	 */
	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);
		this.destroyed = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to the screen repeats the check; while a request is
		// pending, the push check waits for its result.
		if (checkPermissions()) {
			requestRongPushPermissions();
		}
	}

	@Override
	protected void onDestroy() {
		this.destroyed = true;
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSIONS) {
			boolean allGranted = true;
			String runtimePerm = "";
			if (grantResults != null && grantResults.length > 0) {
				// Stops at the first refused entry, so the message names only that permission even
				// if both were refused.
				for (int i = 0; i < grantResults.length; ++i) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
							runtimePerm = "访问存储卡";
						} else if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
							runtimePerm = "读取手机设备信息";
						}
						break;
					}
				}
			}
			// An empty result array leaves allGranted true and goes on to the push check.
			if (!allGranted) {
				Toast.makeText(this, AppNameUtils.getAppName(this) + "APP缺少必要的权限:" + runtimePerm + "，请点击【授权】按钮重试", Toast.LENGTH_LONG).show();
				flRetry.setVisibility(View.VISIBLE);
			} else {
				requestRongPushPermissions();
			}

		}
	}

	private boolean checkPermissions() {
		// Below Android 6.0 permissions are granted at install, so no request is made and the
		// method returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissions = new ArrayList<>();
			//存储权限
			int res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (res != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "访问存储卡是必须权限，否则APP无法运行，请务必授予该权限", Toast.LENGTH_LONG).show();
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			//读取手机信息权限
			res = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
			if (res != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "读取手机设备信息是必须权限，否则APP无法运行，请务必授予该权限", Toast.LENGTH_LONG).show();
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			}
			// Returns false while a request is in flight, so callers hold off the push check until
			// the result arrives.
			if (permissions.size() > 0) {
				String[] permm = new String[permissions.size()];
				for (int i = 0; i < permissions.size(); ++i) {
					permm[i] = permissions.get(i);
				}
				ActivityCompat.requestPermissions(SplashCompatActivity.this, permm, REQUEST_PERMISSIONS);
				return false;
			}
		}
		return true;
	}

	//融云推送权限检查
	private void requestRongPushPermissions() {
		// Each call creates a new callback with empty sets, so a retry after the confirm dialog
		// starts counting from zero.
		RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog(this, new ResultCallback() {
			// Sets rather than lists, so an item reported twice counts only once toward the
			// threshold.
			Set<String> handledItems = new HashSet<>();
			Set<String> cancelledItems = new HashSet<>();

			@Override
			public void onAreadlyOpened(String s) {
				Timber.i("RongPushPremissionsCheckHelper.onAreadlyOpened:%s", s);
				handledItems.add(s);
				handlePermissionResults(handledItems, cancelledItems);
			}

			@Override
			public boolean onBeforeShowDialog(String s) {
				Timber.i("RongPushPremissionsCheckHelper.onBeforeShowDialog:%s", s);
				// auto_start and no_clean are counted as handled when their dialog is about to
				// appear, but nothing is evaluated here, so they only count once a later callback
				// calls handlePermissionResults.
				if ("auto_start".equals(s)) {
					handledItems.add("auto_start");
					return true;
				} else if ("no_clean".equals(s)) {
					handledItems.add("no_clean");
					return true;
				}
				return false;
			}

			@Override
			public void onGoToSetting(String s) {
				Timber.i("RongPushPremissionsCheckHelper.onGoToSetting:%s", s);
			}

			@Override
			public void onFailed(String s, FailedType failedType) {
				Timber.i("RongPushPremissionsCheckHelper.onFailed:%s--%s", s, failedType.toString());
				// Unsupported items count as handled; cancelled ones go to the separate set that
				// triggers the confirm dialog.
				if (failedType == FailedType.NO_SUPPORT) {
					handledItems.add(s);
				}
				if (failedType == FailedType.CANNEL) {
					cancelledItems.add(s);
				}
				handlePermissionResults(handledItems, cancelledItems);
			}
		});
	}

	@OnClick(R.id.btnRetry) public void onViewClicked() {
		if (checkPermissions()) {
			requestRongPushPermissions();
		}
	}

	//权限请求处理情况
	private void handlePermissionResults(Set<String> handlePermSet, Set<String> cancelPermSet) {
		// Three handled items are enough to go on, for example auto_start and no_clean marked
		// before their dialogs plus one item reported as already opened.
		if (handlePermSet != null && handlePermSet.size() >= 3) {
			navigateToMain();
		} else {
			// With fewer than three handled and nothing cancelled, nothing happens yet and later
			// callbacks decide.
			if (cancelPermSet.size() <= 0) {
				return;
			}
			ConfirmDialog.newInstance("尊敬的用户，如果不授予"
					+ AppNameUtils.getAppName(this)
					+ "APP通知相关权限，可能会导致您错过红宝和优惠等通知消息，确定不授予这些权限吗？",
					new ConfirmDialog.ConfirmListener() {
				@Override public boolean onConfirm(boolean ok) {
					if (ok) {
						navigateToMain();
					} else {
						// Declining starts the whole push check again with fresh sets.
						requestRongPushPermissions();
					}
					return true;
				}
			}).show(getSupportFragmentManager(), "ConfirmDialog");
		}
	}

	//跳转
	private static final long SPLASH_DELAY_MILLIS = 1000L;

	/**
	 * Waits a fixed second from this call, not from onCreate; the destroyed check keeps a finished
	 * splash from starting the main screen.
	 */
	private void navigateToMain() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (destroyed) {
					return;
				}
				ArmsUtils.startActivity(MainActivity.class);
				finish();
			}
		}, SPLASH_DELAY_MILLIS);
	}
}
