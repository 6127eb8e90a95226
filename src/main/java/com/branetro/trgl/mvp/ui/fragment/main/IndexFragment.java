/*
 * Shows the home screen: a four-column menu grid and an image banner, both filled from results
 * that arrive as DataResultEvent on the EventBus. requestData asks for the menu and scroll data
 * under the keys IndexFragment.menu and IndexFragment.scroll. onDataResultEvent matches those keys
 * while the fragment is registered between onStart and onStop. The menu is also saved to MenuCache
 * under key "0" and read back when the view is set up, so the grid has content before the request
 * returns. Taps on the menu and on the banner both end in MenuNavigator.navigate, and banner items
 * are first turned into MenuItemInfo.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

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
import com.branetro.trgl.app.manager.MenuCache;
import com.branetro.trgl.app.manager.MenuNavigator;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.app.ui.GlideImageLoader;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.main.ScrollOutputBean;
import com.branetro.trgl.mvp.ui.decoration.GridSpacingItemDecoration;
import com.branetro.trgl.mvp.ui.adapter.MenuAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment implements OnBannerListener {
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.banner)
    Banner banner;

    MenuCache menuCache;
    Unbinder unbinder;
    private MenuNavigator menuNavigator;
    private RecyclerView.LayoutManager layoutManager;
    private MenuAdapter menuAdapter;
    /**
     * Scroll items behind the current banner, in banner order; OnBannerClick indexes into it by
     * the clicked position.
     */
    private List<ScrollOutputBean> scrollList;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Four columns, matching the span count given to the spacing decoration.
        layoutManager = new GridLayoutManager(view.getContext(), 4);
        menuAdapter = new MenuAdapter(new ArrayList<>());

        menuNavigator = new MenuNavigator(view.getContext());
        menuCache = new MenuCache(view.getContext());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initMenuView();
        // Spaces the four-column grid by 2 dp, converted to pixels for this screen.
        rvMenu.addItemDecoration(new GridSpacingItemDecoration(4, com.jess.arms.utils.ArmsUtils.dip2px(rvMenu.getContext(), 2.0F), false));
        loadCachedMenu();

        // Each request is sent here with false and again in onStart with true. Only results posted
        // while the fragment is registered on the bus reach onDataResultEvent.
        requestData("IndexFragment.scroll", null, false);
        requestData("IndexFragment.menu", null, false);
    }

    private void loadCachedMenu() {
        List<MenuItemInfo> list = menuCache.getMenu("0");
        if (list != null) {
            updateMenu(list);
        }
    }

    private void initMenuView() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rvMenu, layoutManager);
        rvMenu.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        MenuItemInfo menuItemInfo = (MenuItemInfo) adapter.getData().get(position);
        menuNavigator.navigate(menuItemInfo);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered before the requests are sent, so results posted from now until onStop are
        // delivered here.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        requestData("IndexFragment.menu", null, true);
        requestData("IndexFragment.scroll", null, true);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Results posted while stopped are not received; onStart requests both lists again.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Images keep scrollList order, so a click position maps directly to a scroll item. start()
     * comes last, after the loader, listener and images are set.
     */
    private void setupBanner(Banner banner, List<String> imageUrlList) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(this);
        banner.setImages(imageUrlList);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(10000);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResultEvent(DataResultEvent event) {
        Timber.i("index receive:%s", event.getKey());

        // Menu results replace the grid and are cached under key "0", which loadCachedMenu reads
        // for the next view.
        if ("IndexFragment.menu".equals(event.getKey())) {
            List<MenuItemInfo> menu = (List<MenuItemInfo>) event.getData();
            updateMenu(menu);
            menuCache.saveMenu("0", menu);
        } else if ("IndexFragment.scroll".equals(event.getKey())) {
            List<ScrollOutputBean> scrollList = (List<ScrollOutputBean>) event.getData();
            // Only the first non-null scroll list of a view is kept, and later results are ignored.
            // An empty first list is kept too, so the banner of that view is then never set up.
            if (this.scrollList == null && scrollList != null) {
                this.scrollList = scrollList;
                if (this.scrollList.size() > 0) {
                    List<String> imageUrlList = new ArrayList<>();
                    for (ScrollOutputBean item : this.scrollList) {
                        imageUrlList.add(item.getImageurlShow());
                    }
                    setupBanner(banner, imageUrlList);
                }
            }
        }
    }

    /**
     * Clears and refills the adapter's own data list in place, then redraws the whole grid.
     */
    private void updateMenu(List<MenuItemInfo> menu) {
        List<MenuItemInfo> list = menuAdapter.getData();
        list.clear();
        list.addAll(menu);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        // The banner belongs to this view; a new view sets it up from the next scroll list.
        scrollList = null;
    }

    /**
     * Turns the clicked scroll item into a MenuItemInfo. Type url becomes type "1" with the value
     * as url, service becomes "3" with the value as code, and product becomes "4" with the value
     * as url. Any other type leaves type, url and code unset. For example, a service item with
     * value A navigates with type "3" and code A. A usertoken of "1" sets isAuthen to "1".
     */
    @Override
    public void OnBannerClick(int position) {
        // Clicks that come before any list, after the view is destroyed or outside the list are
        // ignored.
        if (scrollList == null) {
            return;
        }
        if (position < 0 || position >= scrollList.size()) {
            return;
        }

        ScrollOutputBean scrollItem = scrollList.get(position);

        MenuItemInfo menuItemInfo = new MenuItemInfo();
        if ("url".equals(scrollItem.getType())) {
            menuItemInfo.setType("1");
            menuItemInfo.setUrl(scrollItem.getValue());
        } else if ("service".equals(scrollItem.getType())) {
            menuItemInfo.setType("3");
            menuItemInfo.setCode(scrollItem.getValue());
        } else if ("product".equals(scrollItem.getType())) {
            menuItemInfo.setType("4");
            menuItemInfo.setUrl(scrollItem.getValue());
        }

        if ("1".equals(scrollItem.getUsertoken())) {
            menuItemInfo.setIsAuthen("1");
        }

        menuItemInfo.setTitle(scrollItem.getTitle());
        menuItemInfo.setIsShowTitle("1");

        menuItemInfo.setCanShare(scrollItem.getCanShare());

        menuNavigator.navigate(menuItemInfo);
    }
}
