/*
 * Shows a profile tab: a header with the user's greeting and username, which opens an account web
 * page when tapped, followed by a sectioned menu list. Menu data arrives through EventBus:
 * queryData asks for the key "MeFragment.menu", and onDataResultEvent binds the matching result
 * and saves it to MenuCache under "01". The cached copy is bound first in onActivityCreated, so
 * the list shows the last saved menus before a new result arrives. Tapping a menu row hands its
 * item to NavigationHandler.
 */
package com.branetro.trgl.mvp.ui.fragment.main.v2;

import timber.log.Timber;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.MenuCache;
import com.branetro.trgl.app.data.NavigationHandler;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.me.CategoricalMenu;
import com.branetro.trgl.mvp.model.entity.me.SectionMenu;
import com.branetro.trgl.mvp.ui.activity.WebActivity;
import com.branetro.trgl.mvp.ui.adapter.MeMenuAdapter;
import com.branetro.trgl.mvp.ui.fragment.main.BaseMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseMainFragment {
    public static Fragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    private Unbinder unbinder;

    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;

    /**
     * Created in onActivityCreated and used by loadCachedMenu and onDataResultEvent; it stays null
     * if no activity is there.
     */
    private MenuCache menuCache;
    private MeMenuAdapter adapter;
    /**
     * Inflated once and reused after the view is recreated; its click listener is set only on that
     * first inflation.
     */
    private View headerView;

    private NavigationHandler menuNavigator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_me_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an activity nothing is set up and no query is sent.
        if(activity == null) return;
        menuCache = new MenuCache(activity);
        setupRecyclerView();
        bindUserInfo();
        loadCachedMenu();
        // The result comes back in onDataResultEvent, which only receives events while registered
        // between onStart and onStop.
        queryData("MeFragment.menu", null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered before the query below is sent; onStop unregisters it, so no events reach a
        // stopped fragment.
        EventBus.getDefault().register(this);
        queryData("MeFragment.menu", null, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResultEvent(DataResultEvent event) {
        Timber.i("index receive:%s", event.getKey());
        // Events with other keys are ignored; a matching one ends loading, rebinds the list and
        // replaces the cached copy.
        if("MeFragment.menu".equals(event.getKey())) {
            setLoaded(true);
            // Unchecked cast: the data for this key is taken as a list of CategoricalMenu; null
            // binds as an empty list.
            List<CategoricalMenu> quickMenus = (List<CategoricalMenu>) event.getData();
            bindMenu(quickMenus);
            menuCache.saveCategoricalMenus("01", quickMenus);
        }
    }

    private void setupRecyclerView() {
        final FragmentActivity activity = getActivity();
        if(activity == null) return;

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        rvMenu.setLayoutManager(layoutManager);
        adapter = new MeMenuAdapter();
        rvMenu.setAdapter(adapter);
        View view = getHeaderView();
        // A recreated view gets a new adapter: the kept header leaves the old list first.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        adapter.addHeaderView(view);

        menuNavigator = new NavigationHandler(activity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose t is null do nothing on tap.
                SectionMenu menu = (SectionMenu) MeFragment.this.adapter.getItem(position);
                if(menu != null) {
                    MenuItemInfo menuItemInfo = menu.t;
                    if(menuItemInfo != null) {
                        menuNavigator.handle(menuItemInfo);
                    }
                }
            }
        });
    }

    private View getHeaderView() {
        if(headerView == null) {
            headerView = LayoutInflater.from(rvMenu.getContext()).inflate(R.layout.head_main_me, rvMenu, false);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = UrlUtils.getUrl("wx_accountmanagement_app");
                    Intent intent = WebActivity.createIntent(MeFragment.this.getActivity(), url, "账户管理", "", true, false, true);
                    ArmsUtils.startActivity(intent);
                }
            });
        }
        return headerView;
    }

    private void bindUserInfo() {
        // The header stays unfilled when there is no store or user. The greeting uses the username
        // when StringUtils.isTrimEmpty holds for cnname, and cnname otherwise.
        AuthStore authStore = getAuthStore();
        if(authStore != null) {
            User user = authStore.getUser();
            if(user != null) {
                View view = getHeaderView();
                TextView tvCnName = view.findViewById(R.id.tvCnName);
                TextView tvUsername = view.findViewById(R.id.tvUsername);

                tvCnName.setText(String.format("Hi，%s", StringUtils.isTrimEmpty(user.getCnname()) ? user.getUsername() : user.getCnname()));
                tvUsername.setText(user.getUsername());
            }
        }
    }

    private void loadCachedMenu() {
        // Reads the list saved by onDataResultEvent under the same "01" key; null leaves the
        // adapter as it was set up.
        List<CategoricalMenu> menus = menuCache.loadCategoricalMenus("01");
        if(menus != null) {
            bindMenu(menus);
        }
    }

    /**
     * Unlike bindCategories, every category adds its title row even when its item list is null.
     * Example: one category with 3 items and one with a null list give a title, 3 items, a title,
     * then the trailing empty title, 6 rows. A null argument gives no rows, not even the trailing
     * one.
     */
    private void bindMenu(List<CategoricalMenu> menus) {
        List<SectionMenu> container = new ArrayList<>();
        if(menus != null) {
            for (CategoricalMenu categoricalMenu : menus) {
                SectionMenu title = new SectionMenu(true, categoricalMenu.getName());
                container.add(title);
                List<MenuItemInfo> items = categoricalMenu.getList();
                if(items != null) {
                    for (MenuItemInfo item : items) {
                        container.add(new SectionMenu(item));
                    }
                }
            }
            // 添加空占位菜单条目
            container.add(new SectionMenu(true, ""));
        }
        adapter.setNewData(container);
    }

    @Override
    protected void refreshIfVisible() {
        super.refreshIfVisible();
        if(getActivity() != null && isVisible() && isRefreshEnabled()) {
            // Passes false as the third argument, as onActivityCreated does, while onStart passes
            // true.
            queryData("MeFragment.menu", null, false);
        }
    }

}
