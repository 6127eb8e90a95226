/*
 * Shows a paged news list for one fixed category, with pull-to-refresh and load-more, and opens an
 * item's detail page in a web screen once the user is logged in. onActivityCreated takes the
 * repository manager and Gson from the app component, sets up the list and runs a first refresh.
 * Every load goes through loadData, which builds a paged request, calls staticHtmlList on
 * MainService and hands a successful result to updateList to replace or append rows. currentPage
 * and totalCount come from each response's page and carry paging state into the next call. The
 * refresh indicator is started at subscription and stopped when the request ends.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import timber.log.Timber;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.R;
import com.branetro.trgl.app.manager.UserSession;
import com.branetro.trgl.app.util.RequestHelper;
import com.branetro.trgl.app.util.UrlHelper;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.activity.PurchaseWebActivity;
import com.branetro.trgl.mvp.ui.adapter.NewsAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 通用内容页Fragment
 */
public class CommonFragment extends BaseFragment {
    /**
     * Sent as the request id on every list request.
     */
    private static final String categoryId = "10";

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.erlContainer)
    EasyRefreshLayout erlContent;

    private NewsAdapter newsAdapter;
    private Gson gson;
    private IRepositoryManager repositoryManager;
    /**
     * Last page index reported by the server. It is reset to 1 on refresh and is the bound checked
     * before any load-more.
     */
    private int currentPage = 1;
    /**
     * Last total count reported by the server, passed to createPage on every request; refresh does
     * not reset it.
     */
    private int totalCount = 0;
    private Unbinder unbinder;

    public static CommonFragment newInstance() {
        return new CommonFragment();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_common, container, false);
        // The unbinder nulls rvList and erlContent in onDestroyView, which is why callbacks that
        // can run later check erlContent for null.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an activity the services stay null, and loadData then returns before sending
        // anything.
        if (getActivity() != null) {
            com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getActivity());
            repositoryManager = appComponent.repositoryManager();
            gson = appComponent.gson();
        }

        // The adapter and refresh listener must exist before the first load, whose callbacks
        // update them.
        initViews();
        loadData(true, 0);
    }

    private void initViews() {
        newsAdapter = new NewsAdapter(3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rvList, layoutManager);
        rvList.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(this::onItemClick);

        // Load-more passes the current row count as the start position; refresh always starts from
        // zero.
        erlContent.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                loadData(false, newsAdapter.getData().size());
            }

            @Override
            public void onRefreshing() {
                loadData(true, 0);
            }
        });
    }

    /**
     * With no session it shows an error toast, and a logged-out user is sent to the login screen.
     * Otherwise the item's detail URL, with the session token appended, opens in
     * PurchaseWebActivity, titled with the item's title and description.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        UserSession userSession = getUserSession();
        if (userSession == null) {
            if (getActivity() != null) {
                com.jess.arms.utils.ArmsUtils.makeText(getActivity(), "应用程序错误");
            }
            return;
        }

        if (!userSession.isLoggedIn()) {
            com.jess.arms.utils.ArmsUtils.startActivity(LoginActivity.class);
            return;
        }

        NewsItemOutputBean item = (NewsItemOutputBean) adapter.getData().get(position);
        String url = UrlHelper.appendToken(item.getDetailUrlShow(), userSession.getToken());
        Intent intent = PurchaseWebActivity.newIntent(getActivity(), url, item.getTitle(), item.getDesc(), true, false);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    /**
     * Refresh resets paging to page 1 and position 0. Load-more first maps startPosition to a page
     * index with RequestHelper.getPageIndex and stops unless that index is past currentPage. For
     * example, if the last response reported page 2 and the current row count maps to 2, it ends
     * the load-more with no rows, shows the last-page toast and sends no request.
     */
    private void loadData(boolean refresh, int startPosition) {
        if (refresh) {
            currentPage = 1;
            startPosition = 0;
        } else {
            if (RequestHelper.getPageIndex(startPosition) <= currentPage) {
                updateList(new ArrayList<>(), false);
                showToast("已经是最后一页");
                return;
            }
        }

        // Null when there was no activity in onActivityCreated.
        if (repositoryManager == null) {
            return;
        }

        // The hosting activity must be a MainActivity, which supplies the error handler and the
        // lifecycle the request is bound to; otherwise nothing is sent.
        MainActivity act = null;
        if (getActivity() instanceof MainActivity) {
            act = (MainActivity) getActivity();
        }
        if (act == null) {
            return;
        }

        CommonRequest request = new CommonRequest();
        request.setId(categoryId);
        request.setPage(RequestHelper.createPage(gson, startPosition, totalCount));

        // subscribeOn(io) moves the network call off the main thread, while the later
        // subscribeOn(mainThread) makes doOnSubscribe, and so startRefreshing, run on the main
        // thread. Results and doFinally are observed on the main thread, and doFinally stops the
        // indicators after success, error or disposal. The request is bound to the activity's
        // lifecycle, not the fragment's, so it can finish after this view is gone.
        repositoryManager.obtainRetrofitService(MainService.class).staticHtmlList(RequestHelper.toSecureRequest(gson, request))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onRequestSubscribed)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onRequestFinally)
                .compose(RxLifecycleUtils.bindToLifecycle((IView) act))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<NewsItemOutputBean>>(act.getRxErrorHandler()) {
                    @Override
                    public void onNext(SecureResponse<NewsItemOutputBean> response) {
                        handleResponse(response);
                    }

                    // Result code 0 counts as success; any other code is only logged and the rows
                    // stay as they were. A null list is treated as empty so the load still
                    // completes. The response page, when present, updates currentPage and
                    // totalCount for the next request.
                    public void handleResponse(SecureResponse<NewsItemOutputBean> response) {
                        if (response.getResultCode() == 0) {
                            Timber.i("成功：%d", response.getList() == null ? 0 : response.getList().size());
                            List<NewsItemOutputBean> newsList = response.getList();
                            if (newsList == null) {
                                newsList = new ArrayList<>();
                            }

                            updateList(newsList, refresh);

                            Page page = response.getPage();
                            if (page != null) {
                                currentPage = page.getIndex();
                                totalCount = page.getCount();
                            }
                        } else {
                            Timber.i("失败：%s", response.getErrorMessage());
                        }
                    }
                });
    }

    private void onRequestSubscribed(Disposable disposable) throws Exception {
        startRefreshing();
    }

    private void onRequestFinally() throws Exception {
        stopRefreshing();
    }

    private void showToast(String content) {
        if (getActivity() != null) {
            com.jess.arms.utils.ArmsUtils.makeText(getActivity(), content);
        }
    }

    /**
     * Refresh replaces the rows and completes the pull indicator; load-more appends and completes
     * the load-more indicator.
     */
    private void updateList(List<NewsItemOutputBean> list, boolean isRefresh) {
        // Without a view (destroyed while the request ran) there is nothing to update.
        if (newsAdapter == null || erlContent == null) {
            return;
        }

        if (isRefresh) {
            erlContent.refreshComplete();
            newsAdapter.setNewData(list);
        } else {
            erlContent.loadMoreComplete();
            newsAdapter.addData(list);
        }

        // Checked after the data change, so a refresh that returns nothing shows the common empty
        // layout.
        if (newsAdapter.getItemCount() == 0) {
            newsAdapter.setEmptyView(R.layout.include_common_empty, rvList);
        }

        newsAdapter.notifyDataSetChanged();
    }

    /**
     * Completes whichever indicator is still running, which covers failed and non-zero results
     * that never reach updateList. The null check covers a request that ends after the view was
     * unbound.
     */
    private void stopRefreshing() {
        if (erlContent == null) return;
        if (erlContent.isRefreshing()) {
            erlContent.refreshComplete();
        }
        if (erlContent.isLoading()) {
            erlContent.loadMoreComplete();
        }
    }

    /**
     * Called for every request, load-more included; stopRefreshing later completes the pull
     * indicator as well.
     */
    private void startRefreshing() {
        erlContent.setRefreshing(true);
    }
}
