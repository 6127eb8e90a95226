/*
 * Drives a real-name verification form: the user enters a phone number, an SMS code, a name and an
 * ID number. These are checked for blank input here and then handed to the presenter. Clicks on
 * the two buttons reach onViewClicked, which starts either a code request or a submission. The
 * presenter answers through the view methods: the verify button's text shows countdown and error
 * text, and showPhoneNo and showResult fill in, disable and hide the parts already verified.
 * Because submitRealName reads etVerify.isEnabled(), what it requires depends on whether
 * showPhoneNo has already run.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.branetro.trgl.R;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerRealNameComponent;
import com.branetro.trgl.mvp.contract.RealNameContract;
import com.branetro.trgl.mvp.presenter.RealNamePresenter;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * Real-name verification screen. The presenter locks the already-verified parts of the form
 * through showPhoneNo and showResult.
 */
public class RealNameActivity extends BaseActivity<RealNamePresenter> implements RealNameContract.View {

    /**
     * Assigned by RealNameActivity_ViewBinding, which throws if any of these views is missing from
     * activity_real_name or has another type.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerify)
    EditText etVerify;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdNumber)
    EditText etIdNumber;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvPhoneLabel)
    TextView tvPhoneLable;
    @BindView(R.id.tvIdNumberLabel)
    TextView tvIdNumberLabel;
    @BindView(R.id.rlVerify)
    RelativeLayout rlVerify;

    /**
     * Builds the Dagger component with this activity as the view; inject is what fills mPresenter,
     * which the submit and code methods call.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRealNameComponent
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
        setTitle("实名认证");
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
        return R.layout.activity_real_name;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Left empty, so code requests and submissions show no progress indicator on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Both buttons share this handler; the switch picks the action by view id, and any other id
     * does nothing.
     */
    @OnClick({R.id.btnVerify, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                requestVerifyCode();
                break;
            case R.id.btnConfirm:
                submitRealName();
                break;
        }
    }

    /**
     * Fields are checked in the order phone, code, name, ID number, and only the first blank one
     * is reported before returning; the presenter is called only when every required field passes.
     */
    private void submitRealName() {
        String phone = etPhone.getText().toString();
        // isTrimEmpty treats null, an empty string and whitespace such as "   " as empty, so a
        // phone made of spaces is rejected.
        if (StringUtils.isTrimEmpty(phone)) {
            ArmsUtils.makeText(this, "请输入手机号");
            return;
        }
        String verify = etVerify.getText().toString();
        // The code is only required while the phone number is not yet verified
        if (etVerify.isEnabled() && StringUtils.isTrimEmpty(verify)) {
            ArmsUtils.makeText(this, "请输入验证码");
            return;
        }
        String name = etName.getText().toString();
        if (StringUtils.isTrimEmpty(name)) {
            ArmsUtils.makeText(this, "请输入姓名");
            return;
        }
        String idNumber = etIdNumber.getText().toString();
        if (StringUtils.isTrimEmpty(idNumber)) {
            ArmsUtils.makeText(this, "请输入身份证号");
            return;
        }
        // Once showPhoneNo has run, verify is always the empty string, because that method
        // clears and disables etVerify.
        mPresenter.submitRealName(phone, verify, name, idNumber);
    }

    /**
     * Only the phone is checked here; whether a code is sent, and the countdown shown afterwards,
     * come from the presenter.
     */
    private void requestVerifyCode() {
        String phone = etPhone.getText().toString();
        if (StringUtils.isTrimEmpty(phone)) {
            ArmsUtils.makeText(this, "请输入手机号");
            return;
        }
        mPresenter.sendVerifyCode(phone);
    }

    /**
     * Error text replaces the verify button's label rather than appearing as a toast.
     */
    @Override
    public void showError(String text) {
        btnVerify.setText(text);
    }

    /**
     * The code request cooldown is shown as the verify button's text.
     */
    @Override
    public void showCountdown(String label) {
        btnVerify.setText(label);
    }

    /**
     * Locks the phone section: both fields are disabled and the code is cleared. The verify button
     * is hidden with INVISIBLE, so it keeps its space, while rlVerify is removed from the layout
     * with GONE.
     */
    @Override
    public void showPhoneNo(String phone) {
        etPhone.setEnabled(false);
        etVerify.setEnabled(false);
        etPhone.setText(phone);
        etVerify.setText("");
        btnVerify.setEnabled(false);
        btnVerify.setVisibility(View.INVISIBLE);
        rlVerify.setVisibility(View.GONE);
        tvPhoneLable.setText("已验证手机号码");
    }

    /**
     * Shows the verified identity details read-only; disabling and hiding btnConfirm leaves no way
     * to submit again from this screen.
     */
    @Override
    public void showResult(String name, String idNumber) {
        etName.setText(name);
        etIdNumber.setText(idNumber);
        etName.setEnabled(false);
        etIdNumber.setEnabled(false);
        btnConfirm.setEnabled(false);
        btnConfirm.setVisibility(View.INVISIBLE);
        tvIdNumberLabel.setText("已验证身份信息");
    }
}
