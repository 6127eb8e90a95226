/*
 * Screen where the user enters a new password and confirms it. The confirm click checks the text
 * locally and hands only a value that passes every check to the presenter's changePassword. The
 * presenter can drive the injected loading dialog through showLoading and hideLoading and report
 * back through showMessage, launchActivity and killMyself. The dialog is reset when the activity
 * is destroyed.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.ModifyPasswordComponentImpl;
import com.branetro.trgl.mvp.contract.ResultContract;
import com.branetro.trgl.mvp.presenter.ModifyPasswordPresenter;

import javax.inject.Inject;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements ResultContract.View {

    @Inject
    DialogHelper loadingDialog;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ModifyPasswordComponentImpl.newBuilder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_password;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupActionBar(this);
        setTitle("");
    }

    @Override
    public void showLoading() {
        loadingDialog.showMessage("正在处理，请稍后...");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(ModifyPasswordActivity.this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the injected dialog after super.onDestroy, once this screen is being torn down.
        loadingDialog.reset();
    }

    @OnClick({ R.id.btnConfirm })
    public void onViewClicked() {
        String password = etPassword.getText().toString();
        // The order of the checks matters: a non-empty value made only of whitespace gets the
        // no-spaces message first, so the next check catches only a truly empty field. For
        // example, "   " stops here, while "" stops at the next check.
        if(password.length() > 0 && StringUtils.isTrimEmpty(password)){
            ArmsUtils.makeText(ModifyPasswordActivity.this, "密码不能是空格");
            return;
        }
        if(StringUtils.isTrimEmpty(password)){
            ArmsUtils.makeText(ModifyPasswordActivity.this, "请输入新密码");
            return;
        }
        // The length test counts raw characters, spaces included, so "abc12" (5 characters) is
        // rejected, while " abcde" (6 characters) passes on to the presenter.
        if( password.length() < 6 ){
            ArmsUtils.makeText(ModifyPasswordActivity.this, "密码应不少于6个字符");
            return;
        }

        mPresenter.changePassword(password);
    }
}
