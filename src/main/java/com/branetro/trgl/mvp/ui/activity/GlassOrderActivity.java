/*
 * Lists the user's orders with pull-to-refresh and paging, and opens an order's detail page in
 * WebActivity when a row is tapped. After Dagger injects the presenter, initData creates the token
 * store and builds the list; refresh and load-more events ask the presenter for orders, which come
 * back through showOrderItems. A row tap reads the order from the adapter and builds the detail
 * address from its id and the current token.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.di.component.DaggerGlassOrderComponent;
import com.branetro.trgl.mvp.contract.GlassOrderItemContract;
import com.branetro.trgl.mvp.model.entity.GlassOrderItemOutputBean;
import com.branetro.trgl.mvp.presenter.GlassOrderPresenter;
import com.branetro.trgl.mvp.ui.adapter.GlassOrderAdapter;
import com.branetro.trgl.mvp.ui.view.RefreshHeaderView;

import java.util.List;

import timber.log.Timber;

public class GlassOrderActivity extends BaseActivity<GlassOrderPresenter> implements GlassOrderItemContract.View {


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.erlContainer)
    EasyRefreshLayout erlContent;

    /**
     * Built in setupRecyclerView; the size of its data becomes the offset for the next load-more
     * request.
     */
    private GlassOrderAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Created in initData, before any row can be tapped; it supplies the token appended to each
     * detail address.
     */
    private AuthStore authHelper;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGlassOrderComponent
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

        setTitle("订单列表");
        this.authHelper = new AuthStore(this);

        //初始化显示列表
        setupRecyclerView();
    }

    //初始化显示列表
    private void setupRecyclerView() {
        //初始化列表和数据适配器
        adapter = new GlassOrderAdapter();

        //初始化适配器和列表显示
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ArmsUtils.configRecyclerView(rvList, layoutManager);
        rvList.setAdapter(adapter);

        //初始化刷新上拉和下拉刷新控件
        erlContent.setRefreshHeadView(new RefreshHeaderView(this));
        // Load-more uses the count of orders already shown as the offset, so 10 loaded rows give
        // offset 10; refresh always asks from 0 and later replaces the list.
        erlContent.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //获取订单
                mPresenter.loadOrders(false, adapter.getData().size());
            }

            @Override
            public void onRefreshing() {
                //获取订单
                mPresenter.loadOrders(true, 0);
            }
        });

        //初始化点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GlassOrderItemOutputBean outputBean = (GlassOrderItemOutputBean) adapter.getItem(position);
                // A null item is skipped, so a tap opens nothing unless an order exists at that
                // position.
                if (outputBean != null) {
                    // The detail path is built from the order id: id 42 gives
                    // "bxsc_orderDetail/42". It then goes through UrlUtils.normalizeUrl and
                    // appendToken together with the current token.
                    String url = String.format("bxsc_orderDetail/%s", outputBean.getId());
                    url = UrlUtils.appendToken(UrlUtils.normalizeUrl(url), authHelper.getToken());
                    Timber.i("url:%s", url);

                    // The finished address and the order's product name go to
                    // WebActivity.createIntent, and the resulting intent is started through
                    // ArmsUtils.
                    Intent intentWeb = WebActivity.createIntent(GlassOrderActivity.this, url, outputBean.getProductName(), "", true, false, false);
                    ArmsUtils.startActivity(intentWeb);
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_glass_order;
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

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before any toast is shown.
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
    public void showOrderItems(List<GlassOrderItemOutputBean> body_data, boolean refresh) {
        // Refresh results replace the adapter data and end the pull-down state; load-more results
        // are appended and end the footer state.
        if (refresh) {
            erlContent.refreshComplete();
            adapter.setNewData(body_data);
        } else {
            erlContent.loadMoreComplete();
            adapter.addData(body_data);
        }

        //没有数据时显示空布局
        if (adapter.getItemCount() == 0) {
            // The shared empty layout is attached only when no orders remain after this update.
            adapter.setEmptyView(R.layout.include_common_empty, rvList);
        }
        adapter.notifyDataSetChanged();
    }
}
