/*
 * Shows a paged list of news items for one fixed category and opens an item's detail page when it
 * is tapped. onActivityCreated loads the first page, and the EasyRefreshLayout's pull and
 * load-more events call loadData again. loadData builds a request JSON, calls
 * MainService.staticHtmlList and hands the answer to updateList on the main thread. pageIndex and
 * pageCount hold the paging state the server last returned: a refresh resets pageIndex to 1, and a
 * load-more appends to the list. A tap needs a logged-in AuthStore, because its token is added to
 * the detail URL.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import timber.log.Timber;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.activity.WebActivity;
import com.branetro.trgl.mvp.ui.adapter.ProductAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class Common1Fragment extends BaseMainFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.erlContainer)
    EasyRefreshLayout erlContent;

    private ProductAdapter productAdapter;
    /**
     * Page index taken from the Page of the last successful response. Each refresh resets it to 1,
     * and loadData compares it to decide whether another page exists.
     */
    private int pageIndex = 1;
    /**
     * Count taken from the Page of the last response and sent back in the paging JSON of the next
     * request. It stays 0 until a response carries a Page.
     */
    private int pageCount = 0;
    /**
     * Fixed category id, set as the request id on every list call.
     */
    private static final String categoryId = "10";
    private IRepositoryManager repositoryManager;
    private Gson gson;
    private Unbinder unbinder;

    public static Common1Fragment newInstance() {
        Common1Fragment fragment = new Common1Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_common, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvList and erlContent through the generated binding. Callbacks that arrive later
        // check erlContent for null because of this.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The repository manager and Gson come from the host activity's app component. With no
        // activity they stay null, and loadData then returns before making any request.
        if (getActivity() != null) {
            com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getActivity());

            repositoryManager = appComponent.repositoryManager();
            gson = appComponent.gson();
        }

        setupList();
        // The first load is a refresh from offset 0, so it replaces whatever the adapter holds.
        loadData(true, 0);
    }

    private void setupList() {
        productAdapter = new ProductAdapter();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rvList, linearLayoutManager);
        rvList.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener((baseQuickAdapter, view, i)->this.onItemClick(baseQuickAdapter, view, i));

        //监听刷新和加载事件
        erlContent.addEasyEvent(
                new EasyRefreshLayout.EasyEvent() {
                    @Override
                    public void onLoadMore() {
                        // Passes the number of items already shown, and loadData derives the next
                        // page from that count.
                        loadData(false, productAdapter.getData().size());
                    }

                    @Override
                    public void onRefreshing() {
                        loadData(true, 0);
                    }
                });
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AuthStore authStore = getAuthStore();
        // With no AuthStore, because the host is not MainActivity, a tap only shows an error
        // toast.
        if (authStore == null) {
            if (getActivity() != null) {
                com.jess.arms.utils.ArmsUtils.makeText(getActivity(), "应用程序错误");
            }
            return;
        }

        //没有登录则跳转到登录页面
        if (!authStore.isLoggedIn()) {
            // A logged-out user is sent to LoginActivity and the item is not opened.
            com.jess.arms.utils.ArmsUtils.startActivity(LoginActivity.class);
            return;
        }

        List<NewsItemOutputBean> dataItems = baseQuickAdapter.getData();
        NewsItemOutputBean dataItem = dataItems.get(i);

        // UrlUtils combines the detail URL with the current token, so the token travels with
        // whichever page is opened.
        String finalUrl = UrlUtils.buildUrl(dataItem.getDetailUrlShow(), authStore.getToken());
        String openWeb = dataItem.getOpenWeb();
        // Only an openWeb value of exactly "1" hands the URL to an external app. A null or any
        // other value opens it in WebActivity with the toolbar shown, sharing on and the bar kept
        // while scrolling.
        boolean isOpenWeb = "1".equals(openWeb);
        if (isOpenWeb) {
            openUrl(finalUrl);
        } else {
            boolean canShare = true;
            boolean showToolbar = true;
            boolean hideBarWhenScroll = false;

            Intent intent = WebActivity.createIntent(
                    getActivity(),
                    finalUrl,
                    dataItem.getTitle(),
                    dataItem.getDesc(),
                    showToolbar,
                    hideBarWhenScroll,
                    canShare);
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }
    }

    private void openUrl(String url) {
        // Nothing is started when the URL is empty.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);

        try {
            // If no app can handle the URI, ACTION_VIEW throws ActivityNotFoundException. It is
            // caught and printed, so the tap does nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * isRefresh chooses between replacing the list from page 1 and appending the next page.
     * currentDataSize is the count of items already shown and is set to 0 on a refresh.
     */
    private void loadData(final boolean isRefresh, int currentDataSize) {

        if (isRefresh) {
            pageIndex = 1;
            currentDataSize = 0;
        } else {
            // On load-more, the page number implied by the shown item count is compared with the
            // last pageIndex from the server. When it is not larger, loading stops with an empty
            // append and a last-page toast; the empty append also ends the load-more indicator
            // through updateList.
            int page = CryptoHttpUtils.pageCount(currentDataSize);
            if (page <= pageIndex) {
                //已经是最后一页
                final List<NewsItemOutputBean> noDatas = new ArrayList<>();
                updateList(noDatas, false);
                showMessage("已经是最后一页");
                return;
            }
        }

        if (repositoryManager == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        MainActivity owner = null;
        // The host must be MainActivity, because it supplies the lifecycle the request is bound to
        // and the subscriber's error handler.
        if (activity instanceof MainActivity) {
            owner = (MainActivity) activity;
        }
        if (owner == null) {
            return;
        }

        final MainActivity finalOwner = owner;

        //请求参数
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setId(categoryId);
        commonRequest.setPage(CryptoHttpUtils.buildPageJson(gson, currentDataSize, pageCount));
        String cmd = CryptoHttpUtils.buildRequestJson(gson, commonRequest);
        Observable<SecureResponse<NewsItemOutputBean>> observable =
                repositoryManager.obtainRetrofitService(MainService.class).staticHtmlList(cmd);
        // Network work runs on the io scheduler. doOnSubscribe sits below subscribeOn(mainThread),
        // so onRequestStart shows the indicator on the main thread, and observeOn delivers the
        // response there as well. doFinally hides the indicators after success, error or disposal,
        // and bindToLifecycle ties disposal to the activity.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRequestStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onRequestFinally())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) finalOwner))
                .subscribe(
                        new ErrorHandleSubscriber<SecureResponse<NewsItemOutputBean>>(
                                finalOwner.getErrorHandler()) {

                            @Override
                            public void onNext(SecureResponse<NewsItemOutputBean> commonResponse) {
                                handleResponse(commonResponse);
                            }

                            private void handleResponse(SecureResponse<NewsItemOutputBean> commonResponse) {
                                // A result code of 0 means success. Any other code is only logged:
                                // the list stays as it was, and doFinally still clears the
                                // indicators.
                                if (commonResponse.getResultCode() == 0) {
                                    Timber.i("成功：%d", commonResponse.getList() == null ? 0 : commonResponse.getList().size());

                                    List<NewsItemOutputBean> datas = commonResponse.getList();
                                    if (datas == null) {
                                        // A null list is treated as empty, so a refresh then
                                        // clears the adapter and shows the empty view.
                                        datas = new ArrayList<>();
                                    }
                                    updateList(datas, isRefresh);

                                    //page是分页信息
                                    Page page = commonResponse.getPage();
                                    // The paging state moves only when the response carries a
                                    // Page. Otherwise the previous values stay for the next
                                    // load-more check.
                                    if (page != null) {
                                        pageIndex = page.getIndex();
                                        pageCount = page.getCount();
                                    }
                                } else {
                                    String error = commonResponse.getErrorMessage();
                                    Timber.i("失败：%s", error);
                                }
                            }
                        });
    }

    private void onRequestStart(Disposable disposable) throws Exception {
        startRefreshing();
    }

    private void onRequestFinally() throws Exception {
        stopRefreshing();
    }

    private void showMessage(String message) {
        if (getActivity() != null) {
            com.jess.arms.utils.ArmsUtils.makeText(getActivity(), message);
        }
    }

    private void updateList(List<NewsItemOutputBean> datas, boolean isRefresh) {
        // Without a view (destroyed while the request ran) there is nothing to update.
        if (productAdapter == null || erlContent == null) {
            return;
        }

        // A refresh ends the pull indicator and replaces the adapter data. A load-more ends the
        // load-more indicator and appends the new items.
        if (isRefresh) {
            erlContent.refreshComplete();
            productAdapter.setNewData(datas);
        } else {
            erlContent.loadMoreComplete();
            productAdapter.addData(datas);
        }
        // The empty layout is attached only when no items remain after the update.
        if (productAdapter.getItemCount() == 0) {
            productAdapter.setEmptyView(R.layout.include_common_empty, rvList);
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Each indicator is ended only if it is active, so one call covers both refresh and load-more
     * requests.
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

    private void startRefreshing() {
        // Runs from doOnSubscribe, so the pull indicator also shows for the first load and for
        // load-more requests.
        erlContent.setRefreshing(true);
    }
}
