/*
 * Hosts the order list screen. Its presenter is injected through GlassOrderListComponent, it
 * supplies the activity_glass_order_list layout, and initData sets only the title. showLoading and
 * hideLoading do nothing, so this screen shows no loading indicator. Messages become toasts, and
 * launchActivity starts the given intent through ArmsUtils.
 */
package com.branetro.trgl.mvp.ui.activity.glass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.di.component.glass.GlassOrderListComponent;
import com.branetro.trgl.mvp.contract.glass.GlassContract;
import com.branetro.trgl.mvp.presenter.glass.GlassOrderListPresenter;

public class GlassOrderListActivity extends BaseActivity<GlassOrderListPresenter> implements GlassContract.View {

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects mPresenter.
        GlassOrderListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_glass_order_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("我的订单");
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before the toast.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
