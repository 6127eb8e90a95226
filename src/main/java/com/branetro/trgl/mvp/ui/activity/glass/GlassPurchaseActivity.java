/*
 * Collects a plate or frame number, a name and a phone number, and checks them in that order. It
 * then passes them, with the product and plan ids from the launching intent, to the presenter's
 * purchaseGlass. Each failed check shows a toast and stops. Checks on a form field also move focus
 * to that field. showLoading and hideLoading are empty, so no progress is shown while purchasing.
 */
package com.branetro.trgl.mvp.ui.activity.glass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.di.component.glass.GlassPurchaseComponent;
import com.branetro.trgl.mvp.contract.glass.PurchaseContract;
import com.branetro.trgl.mvp.presenter.glass.GlassPurchasePresenter;

public class GlassPurchaseActivity extends BaseActivity<GlassPurchasePresenter> implements PurchaseContract.View {
    @BindView(R.id.etPlateNo)
    EditText etPlateNo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GlassPurchaseComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_glass_purchase;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("购买");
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
        finish();
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        validateAndPurchase();
    }

    private void validateAndPurchase() {
        String plateno = etPlateNo.getText().toString();
        // Only the length is checked, at least 7 characters. A 6-character entry is rejected, and
        // any 7 characters pass.
        if (StringUtils.isEmpty(plateno) || plateno.length() < 7) {
            showMessage("请输入正确的车牌号或车架号");
            etPlateNo.requestFocus();
            return;
        }

        String name = etName.getText().toString();
        // Any non-empty text passes, including text that is only spaces.
        if (StringUtils.isEmpty(name)) {
            showMessage("请输入姓名");
            etName.requestFocus();
            return;
        }

        String phone = etPhone.getText().toString();
        // A quick length check runs before the regex tests. For example, "1234567" fails here
        // without reaching them.
        if (StringUtils.isEmpty(phone) || phone.length() < 8) {
            showMessage("请输入合法的联系电话");
            etPhone.requestFocus();
            return;
        }
        // The number is accepted if any one of the three blankj patterns matches: landline, loose
        // mobile or exact mobile. It is rejected only when all three fail.
        if(!(RegexUtils.isTel(phone) || RegexUtils.isMobileSimple(phone) || RegexUtils.isMobileExact(phone))){
            showMessage("请输入合法的联系电话");
            etPhone.requestFocus();
            return;
        }


        // The caller must put both ids under the keys "productid" and "planid". No field is
        // focused on failure, because the user cannot correct these values on this screen.
        Intent dataIntent = getIntent();
        String productId = dataIntent.getStringExtra("productid");
        String planId = dataIntent.getStringExtra("planid");
        if(StringUtils.isEmpty(productId) || StringUtils.isEmpty(planId)){
            showMessage("产品信息错误，请关闭当前界面重新打开");
            return;
        }

        // Values go to the presenter exactly as typed, without trimming.
        mPresenter.purchaseGlass(productId,planId,plateno,name,phone);
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
