/*
 * Shows one glass-cover order and lets the user pay it while its status is "0". initData reads the
 * item key that newIntent put in the launching intent, closes the screen if it is empty, and
 * otherwise asks the presenter to load the order. The presenter answers through showOrderDetail,
 * which fills the views and keeps the bean so the pay button can read its id. A pay click goes to
 * the presenter, and a WxPayEvent with code "0" on the default EventBus closes the screen. The
 * activity is subscribed to that bus from onCreate until onDestroy.
 */
package com.branetro.trgl.mvp.ui.activity.glass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.event.WxPayEvent;
import com.branetro.trgl.app.ui.ImageOptions;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.di.component.glass.GlassOrderDetailComponent;
import com.branetro.trgl.mvp.contract.glass.GlassOrderPayContract;
import com.branetro.trgl.mvp.model.entity.GlassOrderDetailOutputBean;
import com.branetro.trgl.mvp.presenter.glass.GlassOrderDetailPresenter;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlassOrderDetailActivity extends BaseActivity<GlassOrderDetailPresenter> implements GlassOrderPayContract.View {

    /**
     * Injected by the component built in setupActivityComponent. showLoading and hideLoading share
     * it, and onDestroy resets it.
     */
    @Inject public DialogHelper loadingDialog;
    /**
     * Visible only while the loaded order's status is "0". See the end of showOrderDetail.
     */
    @BindView(R.id.btnPay) Button btnPay;

    @BindView(R.id.tvStatus) TextView tvStatus;
    @BindView(R.id.ivPrimary) ImageView ivPrimary;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvOrderNo) TextView tvOrderNo;
    @BindView(R.id.tvInsuranceNo) TextView tvInsuranceNo;
    @BindView(R.id.tvQuantity) TextView tvQuantity;
    @BindView(R.id.tvAmount) TextView tvAmount;
    @BindView(R.id.tvApplicant) TextView tvApplicant;
    @BindView(R.id.tvPhone) TextView tvPhone;

    /**
     * Null until showOrderDetail runs. The pay click reads the order id from here.
     */
    private GlassOrderDetailOutputBean orderDetail;

    /**
     * newIntent writes this key and initData reads it, so both must use the same constant.
     */
    private static final String EXTRA_ITEM_KEY = "extra_item";

    /**
     * item becomes the key that initData passes to loadOrderDetail. A null or empty item makes the
     * screen close as soon as it starts.
     */
    public static Intent newIntent(Context context,String item) {
        Intent intent = new Intent(context, GlassOrderDetailActivity.class);
        intent.putExtra(EXTRA_ITEM_KEY, item);
        return intent;
    }

    /**
     * Builds the component with this activity as the view, and injects mPresenter and
     * loadingDialog from it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GlassOrderDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_glass_order_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("订单详情");

        String itemKey = getIntent().getStringExtra(EXTRA_ITEM_KEY);
        // StringUtils.isEmpty is true for both null and "". The return stops the presenter from
        // being called on a screen that is already finishing.
        if(StringUtils.isEmpty(itemKey)){
            finish();
            return;
        }
        mPresenter.loadOrderDetail(itemKey);
    }

    @Override
    public void showOrderDetail(GlassOrderDetailOutputBean item) {
        orderDetail = item;

        tvStatus.setText(item.getStatusDictLabel());
        tvOrderNo.setText(item.getOrderNo());
        tvInsuranceNo.setText(item.getInsuranceNo());
        tvQuantity.setText(String.valueOf(item.getQuantity()));
        // Always two decimals, so a premium of 12.5 shows as "12.50". The fixed locale keeps '.'
        // as the decimal separator.
        tvAmount.setText(String.format(Locale.CHINA,"%.2f",item.getPremium()));
        tvApplicant.setText(item.getApplicantName());
        tvPhone.setText(item.getApplicantMobile());

        tvTitle.setText(item.getProductName());
        // Glide ties the request to this activity's lifecycle, so the load is dropped when the
        // screen is destroyed.
        Glide.with(this).load(item.getProductTupianUrl()).apply(ImageOptions.iconOptions).into(ivPrimary);


        // Comparing from the literal side avoids a NullPointerException. A null status, or any
        // value other than "0", hides the button.
        if("0".equals(item.getStatus())){
            btnPay.setVisibility(View.VISIBLE);
        }else {
            btnPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showMessage("正在处理，请稍候...");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any toast is built.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate. The matching unregister in onDestroy keeps the default
        // bus from holding a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the dialog helper before the bus subscription is removed.
        loadingDialog.reset();
        EventBus.getDefault().unregister(this);
    }

    // registration is done by hand in onCreate/onDestroy
    @Override
    public boolean useEventBus() {
        return false;
    }

    @OnClick(R.id.btnPay)
    public void onViewClicked() {
        // A click can arrive before showOrderDetail has filled orderDetail. The screen then closes so
        // it can be reopened with fresh data.
        if(orderDetail!=null) {
            // The result of payOrder is not handled here. The screen closes only when onPayEvent
            // sees code "0".
            mPresenter.payOrder(orderDetail.getId());
        }else {
            ArmsUtils.makeText(this,"订单信息已过期，请重新打开详情界面");
            finish();
        }
    }

    /**
     * MAIN delivery runs the toast and finish on the UI thread, whatever thread posts the event.
     * Any WxPayEvent posted while this screen is registered arrives here. Any code other than "0",
     * null included, leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(WxPayEvent event) {
        if("0".equals(event.getCode())) {
            ArmsUtils.makeText(this,"支付完成");
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
