/*
 * Shows a vertical list of push messages with pull-to-refresh and load-more, and opens a web page
 * for a tapped message that carries a URL. setupActivityComponent builds the component with the
 * app component and this view, then injects the activity. initData sets up the window, action bar
 * and title, then calls initViews to create the adapter and hook up the refresh events. A refresh
 * asks the presenter for data from position zero. A load-more passes the number of items already
 * shown. The presenter answers through showPushMessages, which replaces or appends rows, and
 * hideLoading ends whichever indicator is still running.
 */
package com.branetro.trgl.mvp.ui.activity.push;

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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.di.PushHistoryComponentImpl;
import com.branetro.trgl.mvp.contract.push.PushContract;
import com.branetro.trgl.mvp.model.entity.push.PushMessageOutputBean;
import com.branetro.trgl.mvp.presenter.push.PushHistoryPresenter;
import com.branetro.trgl.mvp.ui.activity.WebActivity;
import com.branetro.trgl.mvp.ui.adapter.PushMessageAdapter;
import com.branetro.trgl.mvp.ui.view.RefreshHeaderView;

import java.util.List;

import javax.inject.Inject;

public class PushHistoryActivity extends BaseActivity<PushHistoryPresenter> implements PushContract.View {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.erlContainer)
    EasyRefreshLayout erlContainer;
    @Inject
    AuthStore dataManager;

    /**
     * Null until initViews runs. showPushMessages checks for this before touching the list.
     */
    private PushMessageAdapter messageAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The built component's inject fills the @Inject fields, so mPresenter must be set this
        // way before the refresh callbacks below can call it.
        PushHistoryComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupActionBar(this);

        setTitle("消息");

        initViews();
    }

    private void initViews() {
        messageAdapter = new PushMessageAdapter();
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at the clicked position. The null check skips
                // taps with no item there.
                PushMessageOutputBean messageOutputBean = (PushMessageOutputBean) messageAdapter.getItem(position);
                if (null != messageOutputBean) {
                    String url = messageOutputBean.getWebUrl();
                    // 此处跳转按钮
                    if (!StringUtils.isEmpty(url)) {
                        // Only non-empty URLs reach this point. The URL is normalized before it is
                        // put into the intent, and the message text goes in as the second string
                        // argument.
                        url = UrlUtils.normalizeUrl(url);
                        ArmsUtils.startActivity(WebActivity.createIntent(
                                PushHistoryActivity.this,
                                url,
                                messageOutputBean.getMessage(),
                                "",
                                true, false, true));
                    }
                }
            }
        });

        // Vertical and not reversed, so the newest data appended by load-more appears at the
        // bottom.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ArmsUtils.configRecyclerView(rvList, manager);
        rvList.setAdapter(messageAdapter);

        erlContainer.setRefreshHeadView(new RefreshHeaderView(this));
        erlContainer.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The offset is the count of rows already loaded. For example, with 20 messages
                // shown this calls requestPage(false, 20).
                mPresenter.requestPage(false, messageAdapter.getData().size());
            }

            @Override
            public void onRefreshing() {
                // A refresh always restarts from offset 0, and true tells showPushMessages to
                // replace the list rather than append to it.
                mPresenter.requestPage(true, 0);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Each indicator is checked separately, so only the one that is running is completed. Both
        // are completed if both are active.
        if (erlContainer.isRefreshing()){
            erlContainer.refreshComplete();
        }
        if (erlContainer.isLoading()) {
            erlContainer.loadMoreComplete();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any toast is made.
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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_push_history;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Does nothing. hideLoading still completes any refresh or load-more in progress.
     */
    @Override
    public void showLoading() {}

    @Override
    public void showPushMessages(List<PushMessageOutputBean> list, boolean first) {
        // Guards a result that arrives before initViews has created the adapter. Such data is
        // dropped.
        if (messageAdapter == null) {
            return;
        }

        // true replaces the data and false appends it. For example, a refresh with 20 rows
        // followed by a load-more with 10 gives 30 rows.
        if (first) {
            erlContainer.refreshComplete();
            messageAdapter.setNewData(list);
        } else {
            erlContainer.loadMoreComplete();
            messageAdapter.addData(list);
        }

        // When the update leaves no items, for example a refresh that returns an empty list, the
        // shared empty layout is attached to rvList.
        if (messageAdapter.getItemCount() == 0){
            messageAdapter.setEmptyView(R.layout.include_common_empty, rvList);
        }

        // Forces a full redraw after the data is replaced or appended.
        messageAdapter.notifyDataSetChanged();
    }
}
