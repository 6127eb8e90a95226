/*
 * Shows the home tab: a four-column menu grid and an auto-playing image banner. The menu is first
 * filled from MenuCache under key "0". The host activity is then asked through queryData for
 * "IndexFragment.menu" and "IndexFragment.scroll", and the answers come back, matched by key, as
 * DataResultEvent on EventBus while the fragment is started. Menu answers replace the grid and are
 * saved to the cache, and the first scroll list builds the banner. Menu and banner taps both end
 * as a MenuItemInfo passed to NavigationHandler.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import timber.log.Timber;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.MenuCache;
import com.branetro.trgl.app.data.NavigationHandler;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.app.ui.GlideImageLoader;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.main.ScrollOutputBean;
import com.branetro.trgl.mvp.ui.adapter.MenuAdapter;
import com.branetro.trgl.mvp.ui.decoration.GridSpacingItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Index1Fragment extends BaseMainFragment
        implements OnBannerListener {
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.banner)
    Banner banner;
    private RecyclerView.LayoutManager layoutManager;
    private MenuAdapter menuAdapter;
    private NavigationHandler menuActionHandler;

    /**
     * Scroll items behind the current banner, which OnBannerClick indexes into. It is null until a
     * scroll list arrives and becomes null again when the view is destroyed.
     */
    private List<ScrollOutputBean> scrollItems;
    Unbinder unbinder;
    MenuCache menuCache;

    public static Index1Fragment newInstance() {
        Index1Fragment fragment = new Index1Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Four spans, matching the span count given to GridSpacingItemDecoration in
        // onActivityCreated.
        this.layoutManager = new GridLayoutManager(view.getContext(), 4);
        // The adapter starts on its own empty ArrayList, and updateMenu clears and refills that
        // list in place.
        this.menuAdapter = new MenuAdapter(new ArrayList<>());

        //点击菜单项时的处理类
        this.menuActionHandler = new NavigationHandler(view.getContext());
        menuCache = new MenuCache(view.getContext());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupMenuList();
        // Spacing of 2dp, converted to pixels for this screen, across the same 4 columns.
        rvMenu.addItemDecoration(new GridSpacingItemDecoration(4, com.jess.arms.utils.ArmsUtils.dip2px(rvMenu.getContext(), 2.0F), false));

        // The cached menu is shown first so the grid has content before the host answers. These
        // queries pass refresh as false, and onStart sends them again with true.
        loadMenu();
        queryData("IndexFragment.scroll", null, false);
        queryData("IndexFragment.menu", null, false);
    }

    private void loadMenu() {
        // Key "0" keeps this tab's menu apart from the profile tab's, which uses "1".
        List<MenuItemInfo> menus = menuCache.loadMenuItems("0");
        if (menus != null) {
            updateMenu(menus);
        }
    }

    private void setupMenuList() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rvMenu, this.layoutManager);
        rvMenu.setAdapter(this.menuAdapter);
        this.menuAdapter.setOnItemClickListener((baseQuickAdapter, view, i)->this.onMenuItemClick(baseQuickAdapter, view, i));
    }

    private void onMenuItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<MenuItemInfo> menuList = baseQuickAdapter.getData();
        MenuItemInfo menuItem = menuList.get(i);
        menuActionHandler.handle(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so only a started fragment receives results.
        // The refresh queries are sent after registering.
        EventBus.getDefault().register(this);
        queryData("IndexFragment.menu", null, true);
        queryData("IndexFragment.scroll", null, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All options are set before start(). The images are URLs loaded through GlideImageLoader, and
     * slides change every 10 seconds (10 * 1000 ms).
     */
    private void setupBanner(Banner banner, List<String> images) {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(this);
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(10 * 1000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResultEvent(DataResultEvent event) {
        Timber.i("index receive:%s", event.getKey());

        // Events for other keys are ignored. The event data is cast unchecked to the list type
        // that matches its key.
        if ("IndexFragment.menu".equals(event.getKey())) {
            List<MenuItemInfo> data = (List<MenuItemInfo>) event.getData();
            updateMenu(data);
            // Saving after the update means the next view creation starts from this list.
            menuCache.saveMenuItems("0", data);
        } else if ("IndexFragment.scroll".equals(event.getKey())) {
            List<ScrollOutputBean> data = (List<ScrollOutputBean>) event.getData();
            // The banner is built only from the first non-null scroll list. Later scroll events
            // are ignored for the life of this view.
            if (scrollItems == null && data != null) {
                this.scrollItems = data;

                // An empty list is still kept in scrollItems but builds no banner. Because
                // scrollItems is then non-null, later lists are ignored too.
                if (this.scrollItems.size() > 0) {
                    List<String> images = new ArrayList<>();
                    for (ScrollOutputBean scroll : scrollItems) {
                        images.add(scroll.getImageurlShow());
                    }

                    setupBanner(this.banner, images);
                }
            }
        }
    }

    private void updateMenu(List<MenuItemInfo> data) {
        List<MenuItemInfo> items = menuAdapter.getData();
        // The adapter's own list is changed in place rather than replaced, then
        // notifyDataSetChanged redraws the grid.
        items.clear();
        items.addAll(data);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The banner belongs to this view; a new view builds it from the next scroll list.
        scrollItems = null;
    }

    @Override
    public void OnBannerClick(int position) {
        // A click before any list arrives, or at a position outside the current list, is ignored.
        if (this.scrollItems == null
                || position < 0
                || position >= this.scrollItems.size()) {
            return;
        }

        //滚动广告位执行的操作
        ScrollOutputBean scroll = scrollItems.get(position);
        MenuItemInfo menuItem = new MenuItemInfo();
        // Banner types map to menu types: "url" gives type "1" with the value as URL, "service"
        // gives "3" with the value as code, and "product" gives "4" with the value as URL. Any
        // other type leaves the type unset.
        if ("url".equals(scroll.getType())) {
            menuItem.setType("1");
            menuItem.setUrl(scroll.getValue());
        } else if ("service".equals(scroll.getType())) {
            menuItem.setType("3");
            menuItem.setCode(scroll.getValue());
        } else if ("product".equals(scroll.getType())) {
            menuItem.setType("4");
            menuItem.setUrl(scroll.getValue());
        }

        // A usertoken of "1" marks the item as needing authentication. The title is always shown,
        // and the share flag is copied from the scroll item.
        if ("1".equals(scroll.getUsertoken())) {
            menuItem.setIsAuthen("1");
        }
        menuItem.setTitle(scroll.getTitle());
        menuItem.setIsShowTitle("1");
        menuItem.setCanShare(scroll.getCanShare());

        menuActionHandler.handle(menuItem);
    }
}
