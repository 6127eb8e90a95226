/*
 * Shows a scrolling article list whose header is a paged grid of menu items, and keeps both filled
 * from the server. The menu is drawn first from the local cache. It is then requested through the
 * base class's queryData and comes back as a DataResultEvent on the event bus, which renders it
 * and caches it again. Articles come page by page from MainService through Retrofit and RxJava:
 * pull-to-refresh restarts at the first page and replaces the list, while load-more appends. The
 * views must be bound in onCreateView before onActivityCreated builds the list, header and pager,
 * because all of them hang off rvList.
 */
package com.branetro.trgl.mvp.ui.fragment.main.v2;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.MenuCache;
import com.branetro.trgl.app.data.NavigationHandler;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.ui.ArticleIntents;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.regular.MultiArticle;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.adapter.ArticleAdapter;
import com.branetro.trgl.mvp.ui.adapter.MenuPagerAdapter;
import com.branetro.trgl.mvp.ui.fragment.main.BaseMainFragment;
import com.branetro.trgl.mvp.ui.view.IndexMenuView;
import com.branetro.trgl.mvp.ui.view.PageIndicator;
import com.branetro.trgl.mvp.ui.view.RefreshHeaderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class RegularFragment extends BaseMainFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.erlContainer)
    EasyRefreshLayout erlContent;
    Unbinder unbinder;

    /**
     * Inflated once by getMenuHeaderView and kept for the fragment's lifetime, so a recreated view
     * reuses the same header and pager.
     */
    private View menuHeaderView;
    private ArticleAdapter articleAdapter;
    private MenuPagerAdapter menuAdapter;

    /**
     * Page index last reported by the server; reset to 1 on refresh and compared against the
     * computed page count before loading more.
     */
    private int currentPage = 1;
    /**
     * Starts at 0, so the first request is built with a page size of 0 until a response's page
     * supplies its count.
     */
    private int pageSize = 0;    // 服务器返回

    private IRepositoryManager repositoryManager;
    private com.google.gson.Gson gson;
    /**
     * Stores the menu list under the key "00"; read during setup and written whenever a fresh menu
     * event arrives.
     */
    private MenuCache menuCache;
    private NavigationHandler menuJumper;

    public static Fragment newInstance() {
        return new RegularFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_common_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an attached activity there is no app component to take the repository and Gson
        // from, so the whole setup is skipped.
        Activity context = getActivity();
        if (context == null) {
            return;
        }
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context);
        repositoryManager = appComponent.repositoryManager();
        gson = appComponent.gson();
        menuCache = new MenuCache(context);
        menuJumper = new NavigationHandler(context);
        // initArticleList runs first so the header is attached to the list; initMenuPager must
        // come before loadCachedMenu because renderMenu uses menuAdapter.
        initArticleList();

        initMenuPager(context);
        loadCachedMenu();

        // Requests the menu with the flag false; autoRefresh then fires the refresh listener's
        // onRefreshing, which asks for the menu again along with the first article page.
        refreshArticles();
        // 触发下拉刷新
        erlContent.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so menu events posted while the fragment
        // is stopped are not received; the query that follows asks for the menu each time the
        // fragment starts.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        queryData("IndexFragment.menu", null, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. Only the menu key is handled: its data is
     * cast unchecked to a menu list, rendered, and cached under "00" so the next setup can show it
     * at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResultEvent(DataResultEvent event) {
        Timber.i("index receive:%s", event.getKey());
        if ("IndexFragment.menu".equals(event.getKey())) {
            finishLoading(true);
            List<MenuItemInfo> items = (List<MenuItemInfo>) event.getData();
            renderMenu(items);
            menuCache.saveMenuItems("00", items);
        }
    }

    // 尝试加载本地菜单数据
    private void loadCachedMenu() {
        // A null result means nothing is cached, and the pager stays as initialised until the live
        // query fills it.
        List<MenuItemInfo> items = menuCache.loadMenuItems("00");
        if (items != null) {
            renderMenu(items);
        }
    }

    /**
     * items must be non-null, since its size is logged first. The indicator is resized to the
     * adapter's page count and reset to the first dot, and the pager moves to page 0 only when at
     * least one page exists.
     */
    private void renderMenu(List<MenuItemInfo> items) {
        Timber.i("常用页菜单更新：%d", items.size());
        Timber.i("常用页菜单：%s", gson.toJson(items));
        menuAdapter.setItems(items);
        View view = getMenuHeaderView();
        ViewPager vpMenu = view.findViewById(R.id.vpMenu);
        int pageCount = menuAdapter.getCount();
        Timber.i("分页菜单，页数：%d", pageCount);
        PageIndicator pageIndicator = view.findViewById(R.id.piMenu);
        pageIndicator.setTotal(pageCount);
        pageIndicator.setCurrent(0);
        if (pageCount > 0) {
            vpMenu.setCurrentItem(0);
        }
    }

    /**
     * Creates the pager adapter and wires its clicks and page changes; the indicator starts from
     * whatever count the still-empty adapter reports.
     */
    private void initMenuPager(Context context) {
        View view = getMenuHeaderView();
        ViewPager vpMenu = view.findViewById(R.id.vpMenu);
        menuAdapter = new MenuPagerAdapter(context);
        menuAdapter.setMenuItemClickListener(this::onMenuItemClicked);
        vpMenu.setAdapter(menuAdapter);
        PageIndicator pageIndicator = view.findViewById(R.id.piMenu);
        pageIndicator.setTotal(menuAdapter.getCount());
        pageIndicator.setCurrent(0);
        vpMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted dot in step with the page the user swipes to.
                pageIndicator.setCurrent(position);
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onMenuItemClicked(IndexMenuView.MenuItemData itemData) {
        // The cast holds because this fragment only ever hands MenuItemInfo lists to the pager
        // adapter.
        MenuItemInfo item = (MenuItemInfo) itemData;
        // Items whose getIsAuthen is "1" need a signed-in user; without one, the login screen
        // opens instead of the menu target, and nothing here stores the tapped item for after
        // login.
        if ("1".equals(item.getIsAuthen()) && !getAuthStore().isLoggedIn()) {
            // 需要登录
            com.jess.arms.utils.ArmsUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // 不需要授权，或者已经登录
            menuJumper.handle(item);
        }
    }

    /**
     * Inflates the header lazily, using rvList as the layout parent without attaching to it, so
     * rvList must already be bound.
     */
    private View getMenuHeaderView() {
        if (menuHeaderView == null) {
            View headerView = LayoutInflater.from(rvList.getContext()).inflate(R.layout.head_main_regular, rvList, false);
            menuHeaderView = headerView;
        }
        return menuHeaderView;
    }

    private void initArticleList() {
        Activity context = getActivity();
        if (context == null) {
            return;
        }
        // A one-column grid, so each article takes a full row.
        GridLayoutManager lmMain = new GridLayoutManager(context, 1);
        rvList.setLayoutManager(lmMain);
        articleAdapter = new ArticleAdapter();
        rvList.setAdapter(articleAdapter);

        View headerView = getMenuHeaderView();
        // A recreated view gets a new adapter: the kept header leaves the old list first.
        if (headerView.getParent() != null) ((ViewGroup) headerView.getParent()).removeView(headerView);
        articleAdapter.addHeaderView(headerView);

        // 列表点击事件
        articleAdapter.setOnItemClickListener((a, v, i) -> this.onArticleClick(context, a, v, i));

        // 刷新设置
        erlContent.setRefreshHeadView(new RefreshHeaderView(context));
        // onLoadMore passes the number of articles already shown as the offset for the next page;
        // onRefreshing reloads the menu and restarts from offset 0.
        erlContent.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                requestArticles(false, articleAdapter.getData().size());
            }

            @Override
            public void onRefreshing() {
                refreshArticles();
                requestArticles(true, 0);
            }
        });
    }

    private void onArticleClick(Activity context, BaseQuickAdapter a, View v, int pos) {
        // The position indexes the adapter's data list, whose entries are all the MultiArticle
        // wrappers built in handleResponse.
        ArticleOutputBean article = ((MultiArticle) a.getData().get(pos)).getArticle();
        Intent intent = ArticleIntents.createIntent(context, article, getToken());
        // A null intent means there is no screen to open for this article, so the tap does
        // nothing.
        if (intent != null) {
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }
    }

    /**
     * isRefresh decides both the request offset and whether results replace or extend the list.
     * The method returns quietly without a MainActivity host, or before onActivityCreated has set
     * repositoryManager.
     */
    private void requestArticles(boolean isRefresh, int lastPosition) {
        MainActivity context = getMainActivity();
        if (context == null) {
            return;
        }
        if (repositoryManager == null) {
            return;
        }
        if (isRefresh) {
            currentPage = 1;
            lastPosition = 0;
        } else {
            // Load-more stops when the page count derived from the current offset is not above the
            // last page index the server reported; the empty append still clears the load-more
            // spinner.
            int allPage = CryptoHttpUtils.pageCount(lastPosition);
            if (allPage <= currentPage) {
                // 没有更多数据
                showArticles(new ArrayList<>(), false);
                Toast.makeText(context, "已经是最后一页", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The page JSON carries the offset and the last page size from the server, and
        // CryptoHttpUtils then wraps the whole request together with the token.
        CommonRequest request = new CommonRequest();
        request.setId("12");
        request.setPage(CryptoHttpUtils.buildPageJson(gson, lastPosition, pageSize));
        // The call runs on an IO thread, delivers on the main thread, and is bound to the host
        // activity's lifecycle; errors go to the activity's error handler as well as to onError
        // below.
        repositoryManager.obtainRetrofitService(MainService.class)
                .regularPageArticles(CryptoHttpUtils.buildRequestJson(gson, request, null, null, getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((com.jess.arms.mvp.IView) context))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<ArticleOutputBean>>(context.getErrorHandler()) {
                    @Override
                    public void onNext(SecureResponse<ArticleOutputBean> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(SecureResponse<ArticleOutputBean> response) {
                        finishLoading(true);
                        // Result code 0 is success: a null list becomes an empty page, and the
                        // server's page index and count are kept for the next load-more check and
                        // request.
                        if (response.getResultCode() == 0) {
                            List<ArticleOutputBean> items = response.getList();
                            List<MultiArticle> articles = new ArrayList<>();
                            if (items != null) {
                                for (ArticleOutputBean item : items) {
                                    articles.add(new MultiArticle(item));
                                }
                            }
                            showArticles(articles, isRefresh);
                            Page page = response.getPage();
                            if (page != null) {
                                currentPage = page.getIndex();
                                pageSize = page.getCount();
                            }
                        } else {
                            // Both spinners are stopped here because this path does not go through
                            // showArticles.
                            erlContent.refreshComplete();
                            erlContent.loadMoreComplete();
                            Timber.i("失败：%s", response.getErrorMessage());
                            Toast.makeText(context, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Stops both spinners, since this callback does not tell a refresh from a
                        // load-more.
                        erlContent.refreshComplete();
                        erlContent.loadMoreComplete();
                        finishLoading(true);
                    }
                });
    }

    private void showArticles(List<MultiArticle> articles, boolean isRefresh) {
        // Results that arrive when initArticleList has not set the adapter are dropped.
        if (articleAdapter == null) {
            return;
        }
        if (isRefresh) {
            erlContent.refreshComplete();
            articleAdapter.setNewData(articles);
        } else {
            erlContent.loadMoreComplete();
            articleAdapter.addData(articles);
        }
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // Loads only when attached and visible, and only if the base class's shouldLoad allows it.
        if (getActivity() == null || !isVisible()) {
            return;
        }
        if (shouldLoad()) {
            refreshArticles();
            requestArticles(true, 0);
        }
    }

    /**
     * Only queries the menu, under the same key the event handler listens for, and passes false
     * where onStart passes true.
     */
    private void refreshArticles() {
        queryData("IndexFragment.menu", null, false);
    }
}
