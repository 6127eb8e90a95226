/*
 * Registration form for phone, SMS code and password, optionally tied to an invitation read from
 * the intent's data URI. Submitting first extracts an inviter and two source values from the URI,
 * then validates the fields and hands everything to the injected presenter. Code requests need
 * only a phone number. The presenter reports a sent code through showCodeSent, which writes into
 * the verify button.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerRegisterComponent;
import com.branetro.trgl.mvp.contract.RegisterContract;
import com.branetro.trgl.mvp.presenter.RegisterPresenter;

import java.util.List;

import timber.log.Timber;

import static com.jess.arms.utils.Preconditions.checkNotNull;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    private static final String userUriPrefix = "tongren://user/";

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerify)
    EditText etVerify;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * inject fills mPresenter, which both button actions call.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRegisterComponent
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
        setTitle("注册");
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
        finish();
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_register2;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shared handler; the view id selects the action and other ids are ignored.
     */
    @OnClick({R.id.btnVerify, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                requestVerifyCode();
                break;
            case R.id.btnConfirm:
                submitRegister();
                break;
        }
    }

    /**
     * The invite values start as null and stay null unless the data URI has scheme tongren and
     * host user.
     */
    private void submitRegister() {
        String uri = getIntent().getDataString();
        String inviter = null;
        String src = null;
        String srcId = null;
        // Invitation link: tongren://user/{inviter}?src=...&srcid=...
        if (!StringUtils.isTrimEmpty(uri)) {
            try {
                Uri parserUri = Uri.parse(uri);
                if ("tongren".equals(parserUri.getScheme()) && "user".equals(parserUri.getHost())) {
                    List<String> pathList = parserUri.getPathSegments();
                    if (pathList != null && pathList.size() > 0) {
                        inviter = pathList.get(0);
                    }
                    // getQueryParameter returns null for a missing key, so src and srcId can each
                    // be null independently.
                    src = parserUri.getQueryParameter("src");
                    srcId = parserUri.getQueryParameter("srcid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Timber.i("inviter:%s src:%s srcid:%s", inviter, src, srcId);
        // Invite parsing runs before validation, so it is repeated on every tap even when a field
        // turns out blank.
        String phone = etPhone.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ArmsUtils.makeText(this, "请输入手机号");
            return;
        }
        String verify = etVerify.getText().toString();
        if (StringUtils.isTrimEmpty(verify)) {
            ArmsUtils.makeText(this, "请输入验证码");
            return;
        }
        String password = etPassword.getText().toString();
        if (StringUtils.isTrimEmpty(password)) {
            ArmsUtils.makeText(this, "请输入密码");
            return;
        }
        // inviter, src and srcId may each be null here.
        mPresenter.submitRegister(phone, verify, password, inviter, src, srcId);
    }

    private void requestVerifyCode() {
        String phone = etPhone.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ArmsUtils.makeText(this, "请输入手机号");
            return;
        }
        mPresenter.sendVerifyCode(phone);
    }


    @Override
    public void showCodeSent(String text) {
        btnVerify.setText(text);
    }
}
