/*
 * Shows the profile tab: a greeting built from the user's names in AuthStore and a vertical menu
 * list. The list is filled first from MenuCache under key "1", then from "MeFragment.menu" answers
 * that the host delivers as DataResultEvent on EventBus while the fragment is started. Each answer
 * replaces the list and is saved back to the cache, and menu taps go to NavigationHandler.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import timber.log.Timber;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.MenuCache;
import com.branetro.trgl.app.data.NavigationHandler;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.ui.adapter.MenuListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Me1Fragment extends BaseMainFragment {

    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.tvCnName)
    TextView tvCnName;
    @BindView(R.id.tvUsername)
    TextView tvUsername;

    private RecyclerView.LayoutManager layoutManager;
    private MenuListAdapter menuListAdapter;
    private NavigationHandler menuActionHandler;
    Unbinder unbinder;
    MenuCache menuCache;

    public static Me1Fragment newInstance() {
        Me1Fragment fragment = new Me1Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_me, container, false);
        unbinder = ButterKnife.bind(this, view);

        this.layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        this.menuListAdapter = new MenuListAdapter();

        //点击菜单项时的处理类
        this.menuActionHandler = new NavigationHandler(view.getContext());
        menuCache = new MenuCache(view.getContext());

        view.findViewById(R.id.ivAvatar).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupMenuList();
        // The names are filled in once per view here; no other path in this class updates them.
        showUserInfo();

        // The cached list is shown first, then the host is queried with refresh false. onStart
        // queries again with refresh true.
        loadMenu();
        queryData("MeFragment.menu", null, false);
    }

    private void loadMenu() {
        // Key "1" keeps this tab's menu apart from the home tab's, which uses "0".
        List<MenuItemInfo> menus = menuCache.loadMenuItems("1");
        if (menus != null) {
            updateMenu(menus);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.i("MeFragment show");
        // Registration lasts from onStart to onStop, so menu answers reach the list only while the
        // fragment is started.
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
        // Only this key is handled, and its data is cast unchecked to a menu list.
        if ("MeFragment.menu".equals(event.getKey())) {
            List<MenuItemInfo> data = (List<MenuItemInfo>) event.getData();
            updateMenu(data);
            menuCache.saveMenuItems("1", data);
        }
    }

    private void updateMenu(List<MenuItemInfo> data) {
        // The adapter's own list is cleared and refilled in place before redrawing.
        List<MenuItemInfo> items = menuListAdapter.getData();
        items.clear();
        items.addAll(data);
        menuListAdapter.notifyDataSetChanged();
    }

    private void setupMenuList() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rvMenu, this.layoutManager);
        rvMenu.setAdapter(this.menuListAdapter);
        this.menuListAdapter.setOnItemClickListener((baseQuickAdapter, view, i)->this.onMenuItemClick(baseQuickAdapter, view, i));
    }

    private void onMenuItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<MenuItemInfo> menuList = baseQuickAdapter.getData();
        MenuItemInfo menuItem = menuList.get(i);
        menuActionHandler.handle(menuItem);
    }

    private void showUserInfo() {
        AuthStore authStore = getAuthStore();
        // With no AuthStore or no user, nothing is set and the text views keep their layout text.
        if (authStore != null) {
            User user = authStore.getUser();
            if (user != null) {
                // The greeting uses cnname when it is set, else the username. For example, an
                // empty cnname with username "u1" gives "Hi,u1". The second line always shows the
                // username.
                tvCnName.setText(
                        String.format("Hi,%s", StringUtils.isEmpty(user.getCnname()) ? user.getUsername() : user.getCnname()));
                tvUsername.setText(user.getUsername());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
