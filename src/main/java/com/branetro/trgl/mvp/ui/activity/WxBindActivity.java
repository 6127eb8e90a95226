/*
 * Binds the account behind the unionId extra to a system account, using the name and password the
 * user enters. A click on the login button checks that both fields are filled, reads unionId,
 * toMain and jsCallback from the launching intent, and passes all five to the presenter's
 * bindWechat. The presenter drives the dialog through showLoading and hideLoading, and closes the
 * screen through onBindSuccess.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerWxBindComponent;
import com.branetro.trgl.mvp.contract.AccountContract;
import com.branetro.trgl.mvp.presenter.WxBindPresenter;

import javax.inject.Inject;

/**
 * 描述：微信登录绑定界面
 */
public class WxBindActivity extends BaseActivity<WxBindPresenter> implements AccountContract.View {
    @BindView(R.id.etName)
    EditText tvName;
    @BindView(R.id.etPassword)
    EditText tvPassword;

    /**
     * Injected by the component built in setupActivityComponent. It is used by showLoading,
     * hideLoading and killMyself.
     */
    @Inject
    DialogHelper dialogHelper;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wx_bind;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWxBindComponent.builder().initialize(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupActionBar(this);
        setTitle("绑定系统账号");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        dialogHelper.showMessage("正在处理，请稍等...");
    }

    @Override
    public void hideLoading() {
        dialogHelper.dismissDialog();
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
        // The dialog helper is reset before finish, so this also happens when the screen closes
        // through onBindSuccess.
        dialogHelper.reset();
        finish();
    }

    /**
     * The account is bound and the user saved: this screen closes.
     */
    @Override
    public void onBindSuccess() {
        killMyself();
    }

    @OnClick(R.id.btnLogin)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnLogin) {
            String name = tvName.getText().toString();
            String password = tvPassword.getText().toString();
            // The name is checked first, so with both fields blank only the name prompt shows.
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入用户名");
                return;
            }
            if (StringUtils.isEmpty(password)) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            // Missing extras read as null for unionId and false for both flags.
            String unionId = getIntent().getStringExtra("unionId");
            boolean toMain = getIntent().getBooleanExtra("toMain", false);
            boolean jsCallback = getIntent().getBooleanExtra("jsCallback", false);
            // isTrimEmpty also rejects an id made only of spaces. In that case nothing is sent and
            // an error toast asks the user to start over.
            if (!StringUtils.isTrimEmpty(unionId)) {
                mPresenter.bindWechat(name, password, unionId, toMain, jsCallback);
            } else {
                ToastUtils.showShort("应用程序错误，请关闭当前界面后，再次点击微信登录按钮");
            }
        }
    }
}
