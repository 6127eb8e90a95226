/*
 * Shows the user page: a greeting and username from the current session, above a vertical menu
 * list. The menu is read from MenuCache under key "1" when the view is set up and requested
 * through requestData under the key MeFragment.menu. When a DataResultEvent with that key arrives
 * on the EventBus between onStart and onStop, the menu is replaced and cached again. Tapping a row
 * hands its MenuItemInfo to MenuNavigator.
 */
package com.branetro.trgl.mvp.ui.fragment.main;

import timber.log.Timber;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.branetro.trgl.app.manager.MenuCache;
import com.branetro.trgl.app.manager.MenuNavigator;
import com.branetro.trgl.app.manager.UserSession;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.ui.adapter.MenuListAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {
    @BindView(R.id.tvCnName)
    TextView tvCnName;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;

    MenuCache menuCache;
    Unbinder unbinder;
    private MenuNavigator menuNavigator;
    private RecyclerView.LayoutManager layoutManager;
    private MenuListAdapter menuListAdapter;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_me, container, false);
        unbinder = ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(view.getContext(), OrientationHelper.VERTICAL, false);
        menuListAdapter = new MenuListAdapter();

        menuNavigator = new MenuNavigator(view.getContext());
        menuCache = new MenuCache(view.getContext());

        view.findViewById(R.id.ivAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initMenuView();
        // User info is read once per view from the session and is not refreshed in onStart.
        showUserInfo();
        loadCachedMenu();

        // Sent here with false and again in onStart with true; only results posted while
        // registered on the bus arrive.
        requestData("MeFragment.menu", null, false);
    }

    private void loadCachedMenu() {
        // Key "1" keeps this menu apart from the home menu stored under "0"; null means nothing is
        // cached yet.
        List<MenuItemInfo> list = menuCache.getMenu("1");
        if (list != null) {
            updateMenu(list);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Timber.i("MeFragment show");
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        requestData("MeFragment.menu", null, true);
    }

    @Override
    public void onStop() {
        super.onStop();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResultEvent(DataResultEvent event) {
        // Results for other keys share the same bus and are ignored here.
        if ("MeFragment.menu".equals(event.getKey())) {
            List<MenuItemInfo> menu = (List<MenuItemInfo>) event.getData();
            updateMenu(menu);
            menuCache.saveMenu("1", menu);
        }
    }

    /**
     * Clears and refills the adapter's own data list in place, then redraws the whole list.
     */
    private void updateMenu(List<MenuItemInfo> menu) {
        List<MenuItemInfo> list = menuListAdapter.getData();
        list.clear();
        list.addAll(menu);
        menuListAdapter.notifyDataSetChanged();
    }

    private void initMenuView() {
        com.jess.arms.utils.ArmsUtils.configRecyclerView(rvMenu, layoutManager);
        rvMenu.setAdapter(menuListAdapter);

        menuListAdapter.setOnItemClickListener(this::onMenuItemClick);
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        MenuItemInfo menuItemInfo = (MenuItemInfo) adapter.getData().get(position);
        menuNavigator.navigate(menuItemInfo);
    }

    /**
     * With no session or no user, both text views keep the text the layout gave them.
     */
    private void showUserInfo() {
        UserSession userSession = getUserSession();
        if (userSession == null) {
            return;
        }

        User user = userSession.getUser();
        if (user == null) {
            return;
        }

        // The greeting uses the username instead of cnname when cnname is empty.
        tvCnName.setText(String.format("Hi,%s", StringUtils.isEmpty(user.getCnname()) ? user.getUsername() : user.getCnname()));
        tvUsername.setText(user.getUsername());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

}
