package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.event.JsCallbackEvent;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerLoginComponent;
import com.branetro.trgl.mvp.contract.LoginContract;
import com.branetro.trgl.mvp.presenter.LoginPresenter;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 用户登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.etName)
    EditText tvName;
    @BindView(R.id.etPassword)
    EditText tvPassword;

    /**
     * Injected by Dagger and handed out through getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;
    /**
     * Shared loading dialog, shown with a fixed message while logging in and reset in killMyself
     * before the page finishes.
     */
    @Inject
    DialogHelper loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupActionBar(this);

        setTitle("登录");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, after the action bar setup in initData, so the login page never
        // shows the Up arrow.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void showLoading() {
        loadingDialog.showMessage("登录中");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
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
    public void killMyself() {
        loadingDialog.reset();
        finish();
    }

    /**
     * Delivered on the main thread; any JsCallbackEvent closes this page, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsCallbackEvent(JsCallbackEvent event) {
        killMyself();
    }

    //动作响应: 登录，忘记密码，注册，扫码
    @OnClick({R.id.btnLogin, R.id.tvForget, R.id.tvRegister, R.id.ivWeixin, R.id.ivScan})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnLogin) {
            //收起键盘
            KeyboardUtils.hideSoftInput(LoginActivity.this);

            //获取输入框数据
            String name = tvName.getText().toString().trim();
            String password = tvPassword.getText().toString();

            if (StringUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入用户名");
                return;
            }
            if (StringUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
                return;
            }

            // Both extras default to false when the starting intent lacks them and are passed to
            // the presenter unchanged.
            Intent intent = getIntent();
            boolean toMain = intent.getBooleanExtra("toMain", false);
            boolean jsCallback = intent.getBooleanExtra("jsCallback", false);
            //调用登录接口
            mPresenter.login(name, password, toMain, jsCallback);
        } else if (view.getId() == R.id.ivWeixin) { //微信授权登录
            Intent intent = getIntent();
            boolean toMain = intent.getBooleanExtra("toMain", false);
            boolean jsCallback = intent.getBooleanExtra("jsCallback", false);

            //调用微信登录
            mPresenter.sendWechatAuth(toMain, jsCallback);
        } else if (view.getId() == R.id.tvForget) {//忘记密码
            //启动密码重置页面
            ArmsUtils.startActivity(ResetPasswordActivity.class);
        } else if (view.getId() == R.id.ivScan) {
            // Without the camera permission the scan is not started now; on Android M and above
            // the system dialog is shown and onRequestPermissionsResult starts the scan once the
            // permission is granted.
            if (!hasCameraPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //先去获取相机权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Toast.makeText(this, "请授予应用相机权限后，再使用扫一扫功能", Toast.LENGTH_LONG).show();
                }
                return;
            }
            startQrScan();
        } else if (view.getId() == R.id.tvRegister) {
            Intent intentRegister = new Intent(this, RegisterActivity.class);
            ArmsUtils.startActivity(intentRegister);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the request from startQrScan; a cancelled scan is ignored silently, while
        // a successful one without data shows the unrecognized-code message.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String scanResult = data.getStringExtra("result");
                handleScanResult(scanResult);
            } else {
                //不能识别
                showMessage("不能识别的二维码");
            }
        }
    }

    private void handleScanResult(String scanResult) {
        try {
            Uri uri = Uri.parse(scanResult);
            if (uri != null) {
                //安卓APP封装的域名
                if ("tongren".equals(uri.getScheme()) && "user".equals(uri.getHost())) {
                    // An implicit VIEW intent lets whichever activity handles the tongren scheme
                    // open the address.
                    Intent view = new Intent();
                    view.setAction("android.intent.action.VIEW");
                    view.setData(uri);
                    ArmsUtils.startActivity(view);
                } else if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) &&
                        (scanResult.contains("appShareRegisterPlain") || scanResult.contains("appSharePlain"))) {
                    String userid = uri.getQueryParameter("userid");
                    String src = uri.getQueryParameter("src");
                    String srcid = uri.getQueryParameter("srcid");

                    String srcUrl = "tongren://user";
                    if (!StringUtils.isEmpty(userid)) {
                        srcUrl += "/" + userid;
                    }
                    String args = "";
                    if (!StringUtils.isEmpty(src)) {
                        args += String.format(Locale.CHINA, "src=%s", src);
                    }
                    if (!StringUtils.isEmpty(srcid)) {
                        // The separator is added only when src already produced text, so the query
                        // never starts with &.
                        if (args.length() > 0)
                            args += "&";
                        args += String.format(Locale.CHINA, "srcid=%s", srcid);
                    }
                    if (args.length() > 0) {
                        srcUrl += String.format(Locale.CHINA, "?%s", args);
                    }
                    Timber.i("uri:%s", srcUrl);

                    Intent view = new Intent();
                    view.setAction("android.intent.action.VIEW");
                    view.setData(Uri.parse(srcUrl));
                    ArmsUtils.startActivity(view);
                } else {
                    showMessage("不能识别的二维码");
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from starting the view intent are only printed; the user
            // sees no message.
            e.printStackTrace();
        }
    }

    private void startQrScan() {
        //开始扫码
        Intent intentScan = new Intent(this, QrScanActivity.class);
        startActivityForResult(intentScan, 1);
    }

    private boolean hasCameraPermission() {
        // Below Android M, permissions are granted at install time, so the check counts as passed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a granted answer to request 1 starts the scan; a denial or an empty result array,
        // as after an interrupted dialog, goes to super and nothing else happens.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startQrScan();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
