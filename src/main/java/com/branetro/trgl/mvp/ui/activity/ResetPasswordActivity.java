/*
 * Password reset screen: the user gives a login name, an SMS code and a new password. Input is
 * validated here and then handed to the injected presenter. The presenter reports back through
 * showCodeResult on the verify button and through showLoading and hideLoading, which drive an
 * injected DialogHelper. killMyself resets that dialog before the activity finishes.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.branetro.trgl.R;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerResetPasswordComponent;
import com.branetro.trgl.mvp.contract.CodeContract;
import com.branetro.trgl.mvp.presenter.ResetPasswordPresenter;

import javax.inject.Inject;

import static com.jess.arms.utils.Preconditions.checkNotNull;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements CodeContract.View {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etVerify)
    EditText etVerify;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.etPassword)
    EditText etPassword;

    /**
     * Injected by the Dagger component in setupActivityComponent, so it is unset until that call.
     */
    @Inject
    DialogHelper loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerResetPasswordComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.addActivity(this);
        ActivityUtils.setupWindow(this);
        setTitle("忘记密码");
    }

    /**
     * Shown with a fixed processing message while the presenter works; hideLoading dismisses it.
     */
    @Override
    public void showLoading() {
        loadingDialog.showMessage("正在处理，请稍候...");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        loadingDialog.reset();
        finish();
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_password;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The presenter's text replaces the verify button's label.
     */
    @Override
    public void showCodeResult(String text) {
        btnVerify.setText(text);
    }

    @OnClick({R.id.btnVerify, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                requestVerifyCode();
                break;
            case R.id.btnConfirm:
                submitResetPassword();
                break;
        }
    }

    private void submitResetPassword() {
        // The login name typed in etName is passed on as the phone for both the reset and the code
        // request.
        String phone = etName.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ArmsUtils.makeText(this, "请输入登录名");
            return;
        }
        String verify = etVerify.getText().toString();
        if (StringUtils.isTrimEmpty(verify)) {
            ArmsUtils.makeText(this, "请输入验证码");
            return;
        }
        String password = etPassword.getText().toString();
        if (StringUtils.isTrimEmpty(password)) {
            ArmsUtils.makeText(this, "请输入新密码");
            return;
        }
        // Length is counted on the untrimmed text: "12345" is rejected, while " 1234 " has six
        // characters and passes. All-whitespace input was already stopped by the blank check
        // above.
        if (password.length() < 6) {
            ArmsUtils.makeText(this, "密码长度应不小于6位");
            return;
        }
        // Reached only when all three fields pass, checked in the order name, code, password.
        mPresenter.resetPassword(phone, verify, password);
    }

    private void requestVerifyCode() {
        String phone = etName.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ArmsUtils.makeText(this, "请输入登录名");
            return;
        }
        mPresenter.sendVerifyCode(phone);
    }
}
