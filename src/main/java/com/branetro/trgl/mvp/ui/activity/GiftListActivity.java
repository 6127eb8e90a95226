/*
 * Shows the user's gifts in a pull-to-refresh list and lets the user claim them with a confirm
 * button. Dagger injects the presenter through setupActivityComponent; initData then builds the
 * list, whose pull-down and pull-up events ask the presenter for gifts. The presenter answers
 * through showGiftList, which replaces or extends the adapter's data, and through onGiftsReceived,
 * which reloads from the first item. The list fields are filled by the generated binding class
 * before they are used.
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
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerGiftListComponent;
import com.branetro.trgl.mvp.contract.GiftContract;
import com.branetro.trgl.mvp.model.entity.GiftOutputBean;
import com.branetro.trgl.mvp.presenter.GiftListPresenter;
import com.branetro.trgl.mvp.ui.adapter.GiftListAdapter;
import com.branetro.trgl.mvp.ui.view.RefreshHeaderView;

import java.util.List;

public class GiftListActivity extends BaseActivity<GiftListPresenter>
        implements GiftContract.View {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.erlContainer)
    EasyRefreshLayout erlContent;

    /**
     * Created in setupRecyclerView; its item list drives the paging offset, the empty check in
     * isLoading and the guard on the confirm button.
     */
    private GiftListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGiftListComponent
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

        setTitle("红包");

        //初始化列表显示
        setupRecyclerView();
    }

    //初始化列表显示
    private void setupRecyclerView() {
        //初始化列表和数据适配器
        adapter = new GiftListAdapter();

        //初始化适配器和列表显示
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ArmsUtils.configRecyclerView(rvList, layoutManager);
        rvList.setAdapter(adapter);

        //初始化刷新上拉和下拉刷新控件
        erlContent.setRefreshHeadView(new RefreshHeaderView(this));
        // Load-more passes the number of items already shown as the offset, so with 20 gifts
        // listed the next request starts at 20, while a pull-down refresh always asks from 0.
        erlContent.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //获取红包
                mPresenter.loadGifts(false, adapter.getData().size());
            }

            @Override
            public void onRefreshing() {
                //获取红包
                mPresenter.loadGifts(true, 0);
            }
        });
    }

    @Override
    public int initView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        return R.layout.activity_gift_list;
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

    /**
     * Reports true when the adapter holds no items, whether its list is null or empty.
     */
    @Override
    public boolean isLoading() {
        List<GiftOutputBean> data = adapter.getData();
        return data == null || data.size() == 0;
    }

    @Override
    public void showGiftList(List<GiftOutputBean> body_data, boolean refresh) {
        // A refresh replaces the whole list and ends the pull-down animation; otherwise the page
        // is appended and the load-more footer is released, so each call ends exactly one of the
        // two indicators.
        if (refresh) {
            erlContent.refreshComplete();
            adapter.setNewData(body_data);
        } else {
            erlContent.loadMoreComplete();
            adapter.addData(body_data);
        }
        //没有数据时显示空布局
        if (adapter.getItemCount() == 0) {
            adapter.setEmptyView(R.layout.include_common_empty, rvList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGiftsReceived() {
        // The received gifts leave the list, so it is loaded again from the start.
        mPresenter.loadGifts(true, 0);
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked(View view) {
        // Claiming with an empty list is stopped here with a message, so receiveGifts is called
        // only while at least one gift is shown.
        if (adapter.getItemCount() == 0) {
            showMessage("无可领取红包");
            return;
        }
        mPresenter.receiveGifts();
    }
}
