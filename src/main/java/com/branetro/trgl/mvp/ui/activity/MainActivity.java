/*
 * Home screen that hosts three tab fragments under a bottom navigation bar. getFragmentTag maps
 * positions 0, 1 and 2 to tags, getFragment finds a fragment by tag or creates and adds it, and
 * switchFragment then shows the chosen fragment and hides the rest. Position 2 and the toolbar's
 * message and scan icons are gated on login through the injected AuthStore, and logged-out users
 * are sent to LoginActivity instead. The scan icon runs a camera-permission check, then
 * QrScanActivity, and the scanned text goes to the presenter. The activity also answers
 * DataProvider and RealnameChecker calls by delegating to the presenter, and it receives share and
 * Huawei token events over EventBus.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.coloros.mcssdk.PushManager;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.event.HuaweiTokenEvent;
import com.branetro.trgl.app.event.WxShareEvent;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.app.utils.PushUtils;
import com.branetro.trgl.di.component.MainComponentImpl;
import com.branetro.trgl.mvp.contract.MainContract;
import com.branetro.trgl.mvp.contract.main.DataProvider;
import com.branetro.trgl.mvp.contract.main.RealnameCheckCallback;
import com.branetro.trgl.mvp.contract.main.RealnameChecker;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.presenter.MainPresenter;
import com.branetro.trgl.mvp.ui.activity.push.PushHistoryActivity;
import com.branetro.trgl.mvp.ui.fragment.ShareFragment;
import com.branetro.trgl.mvp.ui.fragment.main.BaseMainFragment;
import com.branetro.trgl.mvp.ui.fragment.main.v2.IndexFragment;
import com.branetro.trgl.mvp.ui.fragment.main.v2.MeFragment;
import com.branetro.trgl.mvp.ui.fragment.main.v2.RegularFragment;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import logging.core.Logger2;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements BottomNavigationBar.OnTabSelectedListener, MainContract.View, DataProvider, RealnameChecker {
    @BindView(R.id.bnbMain)
    BottomNavigationBar bottomNavigationBar;

    @Inject
    RxErrorHandler errorHandler;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivScan)
    ImageView ivScan;

    @Inject
    AuthStore userManager;
    @Inject
    Gson gson;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Fills this activity's @Inject fields, including userManager, errorHandler and gson, with
        // a component that is given this activity as the MVP view; those fields stay null until
        // this runs.
        MainComponentImpl.newBuilder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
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
    public boolean useEventBus() {
        // Returns false, yet both @Subscribe methods still receive events, because onCreate
        // registers and onDestroy unregisters this activity with the default EventBus directly.
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this);
        ActivityUtils.setupActionBar(this);
        // The default tab's fragment is shown before the bar is built, and the bar's first
        // selected position is also 0, so the highlighted tab and the visible fragment agree.
        initDefaultTab();
        initBottomNavigation();

        // 检测华为推送
        if( PushUtils.detectManufacturer().equals(PushUtils.Manufacturer.HUAWEI) ){
            initHuaweiPush();
        }


        Logger2.log("mipushxx regid:%s", MiPushClient.getRegId(this));
        Logger2.log("", JPushInterface.getRegistrationID(this));
        Logger2.log( "vivopushxx regid:%s", PushClient.getInstance(this).getRegId() );
        Logger2.log( "oppopushxx regid:%s", PushManager.getInstance().getRegisterID()  );
    }

    private void initHuaweiPush(){

        // 华为初始化
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Logger2.log("HMS connect end:%s", rst);
            }
        });

        // 检查token
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                Logger2.log("HMS getToken end:%s", rst);
            }
        });
    }

    /**
     * 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(WxShareEvent event) {
        // Opens the share dialog under the fragment tag "share"; the subscription delivers the
        // event on the main thread, as fragment transactions require.
        ShareFragment.newAppShareInstance(this).show(getSupportFragmentManager(), "share");

    }

    /**
     * 华为Token初始化成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHuaweiTokenEvent(HuaweiTokenEvent event) {
        // Reporting needs both a presenter and a logged-in user; in any other case the event is
        // dropped and nothing retries it.
        if (mPresenter != null) {
            Logger2.log("收到HuaweiTokenEvent,上传token");
            if( userManager.isLoggedIn()){
                mPresenter.reportPushInfo();
            }
        }
    }

    private void initDefaultTab(){
        switchFragment(0);
        setTitle("");
    }

    /**
     * Finds the fragment for a position by tag and creates it on a miss. An unknown position gives
     * a null tag and a null fragment, so getFragment(3) shows the error toast and returns null.
     */
    private Fragment getFragment(int position){
        String tag = getFragmentTag(position);
        Fragment fragment = findFragment(tag);
        if( fragment == null ){
            fragment = createFragment(tag);
        }
        if (fragment == null) {
            showMessage("应用程序错误：初始化界面失败");
        }
        return fragment;
    }

    private Fragment createFragment(String tag){
        if( tag == null ){
            return null;
        }
        Fragment fragment = null;
        switch (tag){
            case "IndexFragment":
                fragment = IndexFragment.newInstance();
                break;
            case "CommonFragment":
                fragment = RegularFragment.newInstance();
                break;
            case "MeFragment":
                fragment = MeFragment.newInstance();
                break;
        }

        // The fragment is added to flContent under its tag, which lets findFragment reuse it later
        // instead of adding a duplicate.
        if( fragment != null ){
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flContent, fragment, tag)
                    .commit();
        }

        return fragment;
    }

    private Fragment findFragment(String tag){
        if( tag == null ){
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void switchFragment(int position){
        // Returns early for unknown positions, because getFragment has already shown the error for
        // them.
        if( getFragment(position) == null ){
            Logger2.log("Index:%d 未能获取Fragment实例", position);
            return;
        }
        String tag = getFragmentTag(position);
        if( tag == null ){
            return;
        }


        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        Fragment fragment = null;

        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // Shows the fragment whose tag matches and hides every other attached fragment, so
            // only the selected tab's fragment remains visible after the commit.
            for (Fragment item : fragments) {
                if(tag.equals(item.getTag())) {
                    fragment = item;
                    transaction.show(item);
                } else {
                    transaction.hide(item);
                }
            }
            transaction.commit();
        } catch (Exception e) {
            // 切换失败时退回到当前选中的标签
            try {
                // If the first transaction throws, the same show-and-hide pass is retried for the
                // tab the bar currently has selected, or for the home tag when that position maps
                // to no tag; if the retry also throws, both stack traces are printed and
                // visibility is left unchanged.
                fragments = manager.getFragments();
                int currentSelectedPosition = bottomNavigationBar.getCurrentSelectedPosition();
                String tag2 = getFragmentTag(currentSelectedPosition);
                if( tag2 == null ){
                    tag2 = "IndexFragment";
                }
                FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment item : fragments) {
                    if(tag2.equals(item.getTag())) {
                        fragment = item;
                        transaction.show(item);
                    } else {
                        transaction.hide(item);
                    }
                }
                transaction.commit();
            } catch (Exception e1) {
                e.printStackTrace();
                e1.printStackTrace();
            }
        }

        // onShow is called only on the fragment that was actually shown, whether by the first pass
        // or by the fallback, and only when that fragment is a BaseMainFragment.
        if (fragment != null && fragment instanceof BaseMainFragment) {
            ((BaseMainFragment)fragment).onShow();
        }
    }

    private void initBottomNavigation(){
        // The item order here defines positions 0, 1 and 2, which getFragmentTag, isTabAccessible
        // and updateTitle switch on; adding or reordering tabs means updating all three.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_tab1_normal, ""))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab2_normal, ""))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab4_normal, ""))
                .setActiveColor(R.color.colorAccent)
                .setInActiveColor(R.color.textColorPrimary)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setBarBackgroundColor(R.color.white)
                .setFirstSelectedPosition(0)
                .setTabSelectedListener(this)
                .initialise();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(MainActivity.this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    private void updateTitle(int position){
        String title;
        switch (position){
            case 0:
                title = "";
                break;
            case 1:
                title = "";
                break;
            case 2:
                title = "";
                break;
            default:
                title = "";
                break;
        }

        setTitle(title);
        tvTitle.setText(title);
    }

    /**
     * Only position 2 depends on login; positions 0 and 1, and any unlisted position, are always
     * allowed.
     */
    private boolean isTabAccessible(int position){
        switch (position){
            case 0 :
                // 首页可以访问
                return true;
            case 1 :
                return true;
            case 2 :
                // 个人中心需要登录后才可以访问
                return isLoggedIn();
        }

        return true;
    }

    public boolean isLoggedIn(){
        return userManager.isLoggedIn();
    }

    @Override
    public void onTabSelected(int position) {
        Logger2.log("Tab select postion:%d", position);
        // A locked tab puts the selection back on the home tab and opens the login screen instead
        // of switching fragments.
        if (!isTabAccessible(position)){
            bottomNavigationBar.selectTab(0);
            // 跳转登录界面
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            ArmsUtils.startActivity(intent);
        } else {
            switchFragment(position);
            updateTitle(position);
            // The message and scan icons are visible only on the home tab and hidden on the
            // others; the visibility checks skip set calls that would change nothing.
            if(position == 0){
                if( ivMessage.getVisibility() != View.VISIBLE ){
                    ivMessage.setVisibility(View.VISIBLE);
                }
                if( ivScan.getVisibility() != View.VISIBLE ){
                    ivScan.setVisibility(View.VISIBLE);
                }
            } else {
                if( ivMessage.getVisibility() == View.VISIBLE ){
                    ivMessage.setVisibility(View.GONE);
                }
                if( ivScan.getVisibility() == View.VISIBLE ){
                    ivScan.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void queryData(String url, Map<String, Object> params, boolean isGetDataFromCache) {
        // Menu data requests pass straight to the presenter with url, params and the cache flag
        // unchanged.
        mPresenter.loadMenuData(url, params, isGetDataFromCache);
    }

    public AuthStore getUserManager() {
        return userManager;
    }

    public RxErrorHandler getErrorHandler() {
        return errorHandler;
    }

    @Override
    public void check(MenuItemInfo menuItemInfo, RealnameCheckCallback callback) {
        // Realname checks are delegated to the presenter, which receives the callback it must
        // answer.
        mPresenter.checkRealname(menuItemInfo, callback);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so this activity receives
        // EventBus events only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ivMessage, R.id.ivScan})
    public void onViewClick(View view){
        // Both icons reuse the position-2 login rule, so they require login just as the
        // personal-centre tab does.
        if( isTabAccessible(2) ){
            switch (view.getId()){
                case R.id.ivMessage:
                    ArmsUtils.startActivity(PushHistoryActivity.class);
                    break;
                case R.id.ivScan:
                    // 进入二维码扫描界面
                    if( !hasCameraPermission() ){
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Request code 1 must match the check in onRequestPermissionsResult,
                            // which starts the scan once the camera permission is granted.
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1);
                        } else {
                            Toast.makeText(MainActivity.this, "请授予应用相机权限后，再使用扫一扫功能", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        startQrScan();
                    }
                    break;
            }
        } else {
            // 跳转登录界面
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            ArmsUtils.startActivity(intent);
        }
    }

    private void startQrScan(){
        Intent intent = new Intent(MainActivity.this, QrScanActivity.class);
        intent.putExtra("", "");
        // Request code 11 must match onActivityResult, which reads the scanned text from the
        // "result" extra.
        startActivityForResult(intent, 11);
    }

    /**
     * 是否有相机权限
     */
    private boolean hasCameraPermission(){
        boolean hasCameraPermission;
        // Before API 23, permissions are granted at install time, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < 23) {
            // 不需要处理权限问题
            hasCameraPermission = true;
        } else {
            // 需要检查相机权限
            hasCameraPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        return hasCameraPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a granted camera request with code 1 starts the scan; a denial or any other code
        // goes to the superclass, and the user has to tap scan again.
        if( requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
            startQrScan();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan is ignored without any message, while a successful result
        // with no data shows the unrecognised-code message.
        if( requestCode == 11 ){
            if( resultCode == RESULT_OK ){
                // 扫描二维码
                if( data != null ){
                    String dataString = data.getStringExtra("result");
                    mPresenter.handleScanResult(dataString);
                } else {
                    showMessage("不能识别的二维码");
                }
            }
        }
    }

    private String getFragmentTag(int position){
        // These tags must equal the case labels in createFragment. A position outside 0 to 2
        // returns null, which getFragment and findFragment treat as no fragment; the fallback in
        // switchFragment uses the home tag instead.
        switch (position){
            case 0:
                return "IndexFragment";
            case 1:
                return "CommonFragment";
            case 2:
                return "MeFragment";
        }
        return null;
    }
}
