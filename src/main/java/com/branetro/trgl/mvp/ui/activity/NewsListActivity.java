/*
 * Shows a paged, pull-to-refresh list of news items from one category and opens the page of the
 * item the user taps. initData reads the title, category, template and flags from saved state or
 * the launch extras, then setupList builds the adapter and wires the refresh and load-more events
 * to the presenter's requestNews. The presenter replies through the view methods: showNewsList
 * replaces or appends rows, and getCategory supplies the category it asks for. A tap either sends
 * the detail URL to an external viewer or opens WebActivity, and adds the session token first when
 * the launcher asked for it.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.branetro.trgl.di.component.DaggerNewsListComponent;
import com.branetro.trgl.mvp.contract.NewsContract;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;
import com.branetro.trgl.mvp.presenter.NewsListPresenter;
import com.branetro.trgl.mvp.ui.adapter.NewsAdapter;

import java.util.List;

public class NewsListActivity extends BaseActivity<NewsListPresenter> implements NewsContract.View {

	public static final String EXTRA_TEMPLATE = "EXTRA_TEMPLATE";
	public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";
	public static final String EXTRA_TITLE = "EXTRA_TITLE";
	public static final String EXTRA_TOKEN = "EXTRA_TOKEN";
	public static final String EXTRA_SHOW_TITLE = "extra_show_title";
	public static final String EXTRA_CAN_SHARE = "extra_can_share";

	/**
	 * Filled in by initData and saved again in onSaveInstanceState; template picks how NewsAdapter
	 * is built.
	 */
	private String category;
	private int template;
	/**
	 * When true, item URLs get the stored session token appended before they are opened.
	 */
	private boolean hasToken;
	private AuthStore userSession;

	@BindView(R.id.rvList)
	RecyclerView rvList;
	@BindView(R.id.erlContainer)
	EasyRefreshLayout erlContent;
	private NewsAdapter adapter;

	private boolean canShare = false;
	private boolean showTitle = false;

	/**
	 * template is passed as a String, which is the form initData parses; showTitle and canShare
	 * are passed on to WebActivity when an item is tapped.
	 */
	public static Intent newIntent(Context context, String title, String category, String template, boolean hasToken, boolean canShare, boolean showTitle) {
		Intent intent = new Intent(context, NewsListActivity.class);
		intent.putExtra(EXTRA_CATEGORY, category);
		intent.putExtra(EXTRA_TEMPLATE, template);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_TOKEN, hasToken);
		intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
		intent.putExtra(EXTRA_CAN_SHARE, canShare);
		return intent;
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerNewsListComponent.builder().appComponent(appComponent)
			.view(this)
			.build()
			.inject(this);
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_news_list;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {

		ActivityUtils.setupWindow(this);
		ActivityUtils.setupActionBar(this);

		// A saved bundle that is non-null but empty counts as no saved state, so the launch extras
		// are used instead.
		if (savedInstanceState != null && savedInstanceState.size() <= 0) {
			savedInstanceState = null;
		}
		if (savedInstanceState == null) {
			savedInstanceState = getIntent().getExtras();
		}
		// With neither saved state nor extras, the screen shows an error toast and closes before
		// any view setup.
		if (savedInstanceState == null) {
			ArmsUtils.makeText(this, "数据错误");
			finish();
			return;
		}

		setTitle(savedInstanceState.getString(EXTRA_TITLE));
		category = savedInstanceState.getString(EXTRA_CATEGORY);
		template = 1;// template为空时默认为1
		// This local shadows the field. For example "3" sets this.template to 3, while a
		// non-numeric string makes parseInt throw.
		String template = savedInstanceState.getString(EXTRA_TEMPLATE);
		if (!StringUtils.isEmpty(template)) {
			this.template = Integer.parseInt(template);
		}
		hasToken = savedInstanceState.getBoolean(EXTRA_TOKEN, false);
		canShare = savedInstanceState.getBoolean(EXTRA_CAN_SHARE, false);
		showTitle = savedInstanceState.getBoolean(EXTRA_SHOW_TITLE, false);

		// Read only on item taps, to fetch the token.
		userSession = new AuthStore(this);
		// Any exception while building the list is shown as an unconfigured template; adapter then
		// stays null and showNewsList drops every result.
		try {
			setupList();
		} catch (Exception e) {
			showMessage("应用程序错误："+ "未配置模板");
		}
	}

	private void setupList() {
		adapter = new NewsAdapter(template);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				this, RecyclerView.VERTICAL, false);
		ArmsUtils.configRecyclerView(rvList, layoutManager);
		rvList.setAdapter(adapter);
		adapter.setOnItemClickListener(this::onItemClicked);
		erlContent.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
			@Override
			public void onLoadMore() {
				// The offset is the number of rows already held, so with 20 rows loaded the next
				// request starts at offset 20.
				mPresenter.requestNews(false, adapter.getData().size());
			}

			@Override
			public void onRefreshing() {
				// A pull-to-refresh always restarts from offset 0 and replaces the list in
				// showNewsList.
				mPresenter.requestNews(true, 0);
			}
		});
	}

	private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view,
							   int i) {
		// The cast holds because showNewsList only feeds NewsItemOutputBean rows into the adapter.
		NewsItemOutputBean outputBean = (NewsItemOutputBean) baseQuickAdapter
			.getData().get(i);

		// On the token path the token is appended to the URL and WebActivity gets true as its last
		// argument; the path below passes the raw URL and false.
		if (hasToken) {
			String urlShow = UrlUtils.appendToken(
					outputBean.getDetailUrlShow(),
					userSession.getToken());
			// Putting the literal first keeps a null openWeb from throwing; only "1" goes to an
			// external viewer.
			if("1".equals(outputBean.getOpenWeb())){
				openUrl(urlShow);
			}else {
				ArmsUtils.startActivity(WebActivity.createIntent(this, urlShow,
						outputBean.getTitle(), outputBean.getDesc(), showTitle, canShare, true));
			}

			return;
		}

		if("1".equals(outputBean.getOpenWeb())){
			openUrl(outputBean.getDetailUrlShow());
		}else {
			ArmsUtils.startActivity(WebActivity.createIntent(this, outputBean.getDetailUrlShow(),
					outputBean.getTitle(), outputBean.getDesc(), showTitle, canShare, false));
		}
	}

	private void openUrl(String url){
		// A null or empty URL is ignored without telling the user.
		if(StringUtils.isEmpty(url)) return;

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		// If no app can handle the URI, the exception is only logged and the user sees nothing.
		try {
			startActivity(intent);
		}catch (ActivityNotFoundException e){
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same keys initData reads, with template as a String so a restore parses it the
		// same way as the extras.
		outState.putCharSequence(EXTRA_TITLE, getTitle());
		outState.putString(EXTRA_CATEGORY, category);
		outState.putString(EXTRA_TEMPLATE, String.valueOf(template));
		outState.putBoolean(EXTRA_TOKEN, hasToken);
		outState.putBoolean(EXTRA_CAN_SHARE, canShare);
		outState.putBoolean(EXTRA_SHOW_TITLE, showTitle);
	}

	/*************************mvp view method****************************/
	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public void showNewsList(List<NewsItemOutputBean> bridgeList, boolean isFirstPage) {
		// adapter is null when setupList failed, and any results are then ignored.
		if (adapter == null) {
			return;
		}
		// A first page replaces the data and ends the refresh spinner; later pages append and end
		// load-more.
		if (isFirstPage) {
			erlContent.refreshComplete();
			adapter.setNewData(bridgeList);
		} else {
			erlContent.loadMoreComplete();
			adapter.addData(bridgeList);
		}
		// Shows the shared empty layout when the update leaves no rows.
		if (adapter.getItemCount() == 0) {
			adapter.setEmptyView(R.layout.include_common_empty, rvList);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showLoading() {
		erlContent.setRefreshing(true);
	}

	@Override
	public void hideLoading() {

		// Ends whichever indicator is active, so one call works after either a refresh or a
		// load-more.
		if (erlContent.isRefreshing()) {
			erlContent.refreshComplete();
		}

		if (erlContent.isLoading()) {
			erlContent.loadMoreComplete();
		}
	}

	@Override
	public void showMessage(@NonNull String message) {
		// A null message throws here rather than showing an empty toast.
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
}
