/*
 * Shows the articles of one topic group in a pull-to-refresh list, under a header with the topic's
 * title and description. initData reads the group id from the launching intent, builds the list,
 * then asks the presenter for the first page. The presenter answers through showTopicInfo and
 * showArticles. A refresh asks again from offset 0 and replaces the list, while load-more asks
 * from the current article count and appends.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.ui.ArticleIntents;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.di.component.DaggerTopicComponent;
import com.branetro.trgl.mvp.contract.TopicContract;
import com.branetro.trgl.mvp.model.entity.regular.MultiArticle;
import com.branetro.trgl.mvp.presenter.TopicPresenter;
import com.branetro.trgl.mvp.ui.adapter.ArticleAdapter;
import com.branetro.trgl.mvp.ui.view.RefreshHeaderView;

import java.util.List;

import javax.inject.Inject;

/**
 * 话题界面
 */
public class TopicActivity extends BaseActivity<TopicPresenter> implements TopicContract.View {
    /**
     * Injected by the component built in setupActivityComponent. Its token is passed into every
     * article intent.
     */
    @Inject
    AuthStore authStore;
    @BindView(R.id.rvTopic)
    RecyclerView rvList;
    @BindView(R.id.erlContainer)
    EasyRefreshLayout erlContent;
    private ArticleAdapter articleAdapter;
    /**
     * Read from the "group_id" extra, so it is null when that extra is absent. It is passed
     * unchanged to every request.
     */
    private String groupId;
    /**
     * Inflated once by getHeadView, so the header added to the adapter and the one filled by
     * showTopicInfo are the same view.
     */
    private View headerView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_topic;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTopicComponent.builder().initialize(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupActionBar(this);
        groupId = getIntent().getStringExtra("group_id");
        initRecyclerView();
        // This runs after initRecyclerView so that articleAdapter exists when showArticles is
        // called. Refreshing is true at offset 0, so the first page replaces the data.
        mPresenter.requestArticles(groupId, true, 0);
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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

    private void initRecyclerView() {
        Activity activity = getActivity();
        if (activity == null) return;
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        rvList.setLayoutManager(manager);
        articleAdapter = new ArticleAdapter();
        rvList.setAdapter(articleAdapter);
        View headView = getHeadView();
        // The header is attached before any data arrives, so showTopicInfo can fill it whenever
        // the topic details come back.
        articleAdapter.addHeaderView(headView);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> openArticle(activity, adapter, view, position));
        erlContent.setRefreshHeadView(new RefreshHeaderView(activity));
        erlContent.addEasyEvent(new EasyRefreshLayout.EasyEvent(){

            @Override
            public void onLoadMore() {
                // The offset is the number of articles already held, and getData excludes the
                // header. For example, 20 loaded articles ask for items from 20 onward.
                mPresenter.requestArticles(groupId, false, articleAdapter.getData().size());
            }

            @Override
            public void onRefreshing() {
                mPresenter.requestArticles(groupId, true, 0);
            }
        });
    }

    private void openArticle(Activity activity, BaseQuickAdapter adapter, View view, int position) {
        // The clicked entry is cast to MultiArticle. ArticleIntents may return null, and then the
        // tap does nothing.
        Intent gotoIntent = ArticleIntents.createIntent(activity,
                ((MultiArticle) adapter.getData().get(position)).getArticle(), authStore.getToken());
        if (gotoIntent != null) {
            ArmsUtils.startActivity(gotoIntent);
        }
    }

    @Override
    public void showTopicInfo(String title, String desc) {
        View headView = getHeadView();
        // Both text views are found inside the cached header, so repeated calls update the one
        // header already in the list.
        TextView tvTitle = headView.findViewById(R.id.tvTitle);
        TextView tvDesc = headView.findViewById(R.id.tvDesc);
        tvTitle.setText(title);
        tvDesc.setText(desc);
    }

    @Override
    public void showArticles(List<MultiArticle> list, boolean refreshing) {
        // The refreshing flag chooses the branch: true ends the refresh spinner and replaces the
        // data, false ends load-more and appends the page.
        if (refreshing) {
            erlContent.refreshComplete();
            articleAdapter.setNewData(list);
        } else {
            erlContent.loadMoreComplete();
            articleAdapter.addData(list);
        }
        articleAdapter.notifyDataSetChanged();
    }

    private View getHeadView() {
        if (headerView == null) {
            LayoutInflater inflater = LayoutInflater.from(rvList.getContext());
            // Inflated against rvList without attaching it, so the adapter can own it as a header.
            headerView = inflater.inflate(R.layout.head_topic, rvList, false);
        }
        return headerView;
    }
}
