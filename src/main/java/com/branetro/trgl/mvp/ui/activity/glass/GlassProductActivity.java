/*
 * Shows a product page in a WebView and starts a purchase from the buy button. initData only
 * configures the WebView, so a page appears once the presenter calls showUrl. Buy clicks go
 * straight to the presenter's buy method, and the outcome comes back through showError,
 * showMessage or launchActivity. The injected dialog helper shows progress between showLoading and
 * hideLoading.
 */
package com.branetro.trgl.mvp.ui.activity.glass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.di.component.glass.GlassProductComponent;
import com.branetro.trgl.app.utils.WebViewSetup;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.mvp.contract.glass.ProductContract;
import com.branetro.trgl.mvp.presenter.glass.GlassProductPresenter;

import javax.inject.Inject;

public class GlassProductActivity extends BaseActivity<GlassProductPresenter> implements ProductContract.View {

    /**
     * Injected by GlassProductComponent in setupActivityComponent. In this class it is reset only
     * in killMyself.
     */
    @Inject
    public DialogHelper loadingDialog;
    @BindView(R.id.wvProduct)
    WebView wvProduct;

    @Override
    public void showLoading() {
        loadingDialog.showMessage("正在加载产品信息");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        GlassProductComponent
                            .builder()
                            .appComponent(appComponent)
                            .view(this)
                            .build()
                            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_glass_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("玻璃保障计划");
        // Configures the WebView once here. Page loads come later through showUrl.
        WebViewSetup.setup(wvProduct, null, null, null);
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
        // This screen has no onDestroy override, so the reset happens only when the presenter asks
        // the screen to close.
        loadingDialog.reset();
        finish();
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        // No input is checked here. Everything about the purchase is left to the presenter.
        mPresenter.buy();
    }

    @Override
    public void showUrl(String url) {
        // Replaces whatever page the WebView currently shows.
        wvProduct.loadUrl(url);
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
