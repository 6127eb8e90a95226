/*
 * Drives the main screen: it loads menu, banner and categorized-menu data, checks for a newer app
 * version, reports push info, verifies real-name status before a menu action, and routes scanned
 * QR content. Loaded lists go into the injected DataStore and are broadcast on the default
 * EventBus as DataResultEvent tagged with a fragment key, so loadMenuData can answer from that
 * store until an entry ages out. Each request is subscribed on io, handled on the main thread and
 * bound to the view lifecycle, and its errors go to the injected RxErrorHandler. Scan results are
 * opened locally when they are http or https URLs with a host, and are otherwise sent to the
 * server through resolveQrCode.
 */
package com.branetro.trgl.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.DataStore;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.AppNameUtils;
import com.branetro.trgl.app.utils.PushUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.mvp.contract.MainContract;
import com.branetro.trgl.mvp.contract.main.RealnameCheckCallback;
import com.branetro.trgl.mvp.model.entity.RealNameStatusOutputBean;
import com.branetro.trgl.mvp.model.entity.StoreData;
import com.branetro.trgl.mvp.model.entity.UrlOutputBean;
import com.branetro.trgl.mvp.model.entity.VersionOutputBean;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.main.ScrollOutputBean;
import com.branetro.trgl.mvp.model.entity.me.CategoricalMenu;
import com.branetro.trgl.mvp.ui.activity.RealNameActivity;
import com.branetro.trgl.mvp.ui.activity.WebActivity;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;

@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Supplies login state plus the des key and token sent with the menu, push, real-name and QR
     * requests; getVersion and getScrollBanner are called without them.
     */
    @Inject
    AuthStore session;
    /**
     * Holds fetched lists as StoreData under fragment keys; loadMenuData reads them back and
     * isCacheExpired ages them by StoreData.getVersion.
     */
    @Inject
    DataStore dataCache;
    /**
     * Generic cache used here only for the update-check flag stored under CHECK_UPDATE_KEY.
     */
    @Inject
    Cache<String, Object> cache;

    //缓存超时时间
    private static final long CACHE_EXPIRE_MS = 600;
    /**
     * Written as true only after a version request returns result code 0, so a failed or
     * unfinished check runs again on the next ON_CREATE.
     */
    private static final String CHECK_UPDATE_KEY = "check_update";

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs on the owner's ON_CREATE. The cast assumes the stored value is a Boolean, which is what
     * checkUpdate writes. Push info is reported for a logged-in user unless PushUtils detects a
     * HUAWEI device.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreate() {
        //程序刚启动的时候检测版本信息，只做一次
        if (!cache.containsKey(CHECK_UPDATE_KEY) || !((boolean) cache.get(CHECK_UPDATE_KEY))) {
            checkUpdate();
        }
        if (!PushUtils.detectManufacturer().equals(PushUtils.Manufacturer.HUAWEI)) {
            if (session.isLoggedIn()) reportPushInfo();
        }
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first; then the injected helpers are dropped so the presenter no
        // longer references them.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /*
     * 获取菜单数据
     * */
    public void loadMenuData(String dataKey, Map<String, Object> params, boolean forceRefresh) {
        // Cases for one key: a fresh entry, or any entry when forceRefresh is set, is posted from
        // the store; forceRefresh with no entry does nothing; a stale or missing entry without
        // forceRefresh starts a request. E.g. an entry stored 700 ms ago is stale, so without
        // forceRefresh the matching request runs, and with forceRefresh the old list is posted
        // again.
        StoreData cacheData = dataCache.get(dataKey);
        if (cacheData != null && (!isCacheExpired(cacheData) || forceRefresh)) {
            postDataResult(dataKey, cacheData.getData());
            return;
        }
        if (forceRefresh) return;
        // Only these three keys start a request; any other key ends here with nothing posted. The
        // index menu is requested here as category "0".
        if ("IndexFragment.menu".equals(dataKey)) {
            requestMenu("0");
        } else if ("IndexFragment.scroll".equals(dataKey)) {
            requestScroll();
        } else if ("MeFragment.menu".equals(dataKey)) {
            requestCategoricalMenu();
        }
    }

    /**
     * Fetches menu items for one category, then stores and posts them under the key for that
     * category: "0" maps to IndexFragment.menu and "1" to MeFragment.menu. Any other category, a
     * null list or a non-zero result code stores nothing.
     */
    private void requestMenu(final String category) {
        // Sorting is a map step on the computation scheduler, between the io fetch and the
        // main-thread handling, so the list that is stored and posted is already ordered.
        mModel.getMenuItem(category, session.getDesKey(), session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(this::sortMenuResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<MenuItemInfo>>(errorHandler) {
                               @Override
                               public void onNext(SecureResponse<MenuItemInfo> response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(SecureResponse<MenuItemInfo> response) {
                                   if (response.getResultCode() == 0) {
                                       Timber.i("菜单更新成功：%d", response.getList() == null ? 0 : response.getList().size());
                                       List<MenuItemInfo> menuInfoList = response.getList();
                                       if (menuInfoList != null) {
                                           if ("0".equals(category)) {
                                               dataCache.put("IndexFragment.menu", menuInfoList);
                                               postDataResult("IndexFragment.menu", menuInfoList);
                                           } else if ("1".equals(category)) {
                                               dataCache.put("MeFragment.menu", menuInfoList);
                                               postDataResult("MeFragment.menu", menuInfoList);
                                           }
                                       }
                                   } else {
                                       Timber.i("失败：%s", response.getErrorMessage());
                                   }
                               }
                           }
                );
    }

    /**
     * Sorts a successful, non-empty list in place and sets the same list back; every other
     * response passes through unchanged.
     */
    private SecureResponse<MenuItemInfo> sortMenuResponse(SecureResponse<MenuItemInfo> response) throws Exception {
        if (response.getResultCode() == 0) {
            List<MenuItemInfo> menus = response.getList();
            if (menus != null && menus.size() > 0) {
                sortMenuItems(menus);
                response.setList(menus);
                return response;
            }
        }
        return response;
    }

    /**
     * Loads the categorized menu; on result code 0 with a non-null list it is stored and posted
     * under MeFragment.menu, the same key requestMenu uses for category "1".
     */
    private void requestCategoricalMenu() {
        mModel.getCategoricalMenu(session.getDesKey(), session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<CategoricalMenu>>(errorHandler) {
                               @Override
                               public void onNext(SecureResponse<CategoricalMenu> response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(SecureResponse<CategoricalMenu> response) {
                                   if (response.getResultCode() == 0) {
                                       Timber.i("成功：%d", response.getList() == null ? 0 : response.getList().size());
                                       List<CategoricalMenu> menus = response.getList();
                                       if (menus != null) {
                                           dataCache.put("MeFragment.menu", menus);
                                           postDataResult("MeFragment.menu", menus);
                                       }
                                   } else {
                                       Timber.i("失败：%s", response.getErrorMessage());
                                   }
                               }
                           }
                );
    }

    /**
     * Asks the server for the latest version and, when its code is above the installed version
     * code, shows an update dialog whose positive button opens a download page. A missing, -1,
     * equal or lower code shows nothing. E.g. installed 12 and server 13 shows the dialog; server
     * 12 does not.
     */
    private void checkUpdate() {
        mModel.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<VersionOutputBean>>(errorHandler) {
                               @Override
                               public void onNext(SecureResponse<VersionOutputBean> response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(SecureResponse<VersionOutputBean> response) {
                                   if (response.getResultCode() == 0) {
                                       // The flag is set before the versions are compared, so a
                                       // successful check is not repeated even when no update is
                                       // offered.
                                       cache.put(CHECK_UPDATE_KEY, true);
                                       VersionOutputBean versionInfo = response.getData();
                                       Timber.i("检测更新,服务器版本号：%d", versionInfo == null ? -1 : versionInfo.getCodeInteger());
                                       if (versionInfo != null) {
                                           int code = versionInfo.getCodeInteger();
                                           if (code != -1 && AppUtils.getAppVersionCode() < code) {
                                               // One listener serves both buttons; only the
                                               // positive button acts, and an
                                               // ActivityNotFoundException from the view intent is
                                               // caught with no further action.
                                               final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                                   @Override
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       switch (which) {
                                                           case DialogInterface.BUTTON_POSITIVE:
                                                               try {
                                                                   ArmsUtils.startActivity(new Intent(Intent.ACTION_VIEW,
                                                                           Uri.parse("http://bx.app.example/i/m/appShareDownload")));
                                                               } catch (ActivityNotFoundException e) {
                                                               }
                                                               break;
                                                           default:
                                                               break;
                                                       }
                                                   }
                                               };

                                               String appName = AppNameUtils.getAppName(mRootView.getActivity());
                                               if (versionInfo.getUpdatetxt() != null && versionInfo.getUpdatetxt().length() > 0) {
                                                   new AlertDialog.Builder(mRootView.getActivity())
                                                           .setTitle("Hi,你好")
                                                           .setMessage(String.format(Locale.CHINA,
                                                                   "%sAPP发布[%s]版本,%s,是否更新?",
                                                                   appName, versionInfo.getVersionName(), versionInfo.getUpdatetxt()))
                                                           .setNegativeButton("不了", listener)
                                                           .setPositiveButton("去更新", listener)
                                                           .create()
                                                           .show();
                                               } else {
                                                   new AlertDialog.Builder(mRootView.getActivity())
                                                           .setTitle("Hi,你好")
                                                           .setMessage(String.format(Locale.CHINA,
                                                                   "%sAPP发布[%s]版本了，是否更新?",
                                                                   appName, versionInfo.getVersionName()))
                                                           .setNegativeButton("不了", listener)
                                                           .setPositiveButton("去更新", listener)
                                                           .create()
                                                           .show();
                                               }
                                           }
                                       }
                                   } else {
                                       Timber.i("获取版本号失败");
                                   }
                               }
                           }
                );
    }

    private void sortMenuItems(List<MenuItemInfo> menuItemInfos) {
        //Use Java8 Lambda/Function interface
        Collections.sort(menuItemInfos, (MenuItemInfo lhs, MenuItemInfo rhs) -> compareBySort(lhs, rhs));
    }

    /**
     * Orders null items first, then ascending by getSort. E.g. sorts 5 and 3 give 5 - 3 = 2, so
     * the item with 3 comes first. Collections.sort is stable, so items with equal sort values
     * keep their server order.
     */
    private static int compareBySort(MenuItemInfo lhs, MenuItemInfo rhs) {
        if (lhs == null) return -1;
        if (rhs == null) return 1;
        return lhs.getSort() - rhs.getSort();
    }

    /**
     * Loads banner items and shows the view's loading state while the request runs. The later
     * subscribeOn(mainThread) affects only the doOnSubscribe above it, so showLoading runs on the
     * main thread while the fetch stays on io; doFinally hides loading after success, error or
     * disposal.
     */
    private void requestScroll() {
        mModel.getScrollBanner()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showLoading(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<ScrollOutputBean>>(errorHandler) {
                               @Override
                               public void onNext(SecureResponse<ScrollOutputBean> response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(SecureResponse<ScrollOutputBean> response) {
                                   // On result code 0 the list is stored and posted even when it
                                   // is null; other codes are dropped without a message.
                                   if (response.getResultCode() == 0) {
                                       dataCache.put("IndexFragment.scroll", response.getList());
                                       postDataResult("IndexFragment.scroll", response.getList());
                                   }
                               }
                           }
                );
    }

    /**
     * These helpers declare throws Exception to fit the Rx Consumer and Action lambdas that call
     * them.
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Sends the push-info report for a logged-in user; the response result is not acted on, and
     * request errors reach only the error handler.
     */
    public void reportPushInfo() {
        if (!session.isLoggedIn()) return;
        mModel.reportPushInfo(session.getDesKey(), session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ResponseBase>(errorHandler) {
                               @Override
                               public void onNext(ResponseBase response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(ResponseBase response) {
                                   //上报结果无需处理
                                   response.getResultCode();
                               }
                           }
                );
    }

    /**
     * Results go out on the default EventBus instead of through the view; subscribers tell them
     * apart by dataKey.
     */
    private void postDataResult(String dataKey, Object dataList) {
        EventBus.getDefault().post(new DataResultEvent(dataKey, dataList));
    }

    /**
     * StoreData.getVersion is treated as a millisecond timestamp, and an entry is stale once more
     * than CACHE_EXPIRE_MS (600 ms) have passed. E.g. an entry stored at 1,000 and checked at
     * 1,600 gives 600, which is not over the limit, so it is still fresh; at 1,601 it is stale.
     */
    private boolean isCacheExpired(StoreData cacheData) {
        if (cacheData == null) return true;
        return (System.currentTimeMillis() - cacheData.getVersion()) > CACHE_EXPIRE_MS;
    }

    /**
     * 检测实名信息认证结果，如果未通过，则引导至实名
     */
    public void checkRealname(MenuItemInfo menuItem, RealnameCheckCallback callback) {
        Timber.i("校验实名：%s", menuItem.getTitle());
        // The callback gets true only when getHasIdNumber and getHasPhoneNo both equal "1"; if
        // either differs, RealNameActivity opens and the callback is not called. A non-zero result
        // code shows the server message and reports false. Request errors go to the error handler
        // with no callback. menuItem must be non-null because its title is logged first.
        mModel.getRealNameStatus(session.getDesKey(), session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<RealNameStatusOutputBean>>(errorHandler) {
                               @Override
                               public void onNext(SecureResponse<RealNameStatusOutputBean> response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(SecureResponse<RealNameStatusOutputBean> response) {
                                   if (response.getResultCode() == 0) {
                                       RealNameStatusOutputBean realNameStatusInfo = response.getData();
                                       if (!"1".equals(realNameStatusInfo.getHasIdNumber()) || !"1".equals(realNameStatusInfo.getHasPhoneNo())) {
                                           ArmsUtils.startActivity(RealNameActivity.class);
                                           return;
                                       } else if (callback != null) {
                                           Timber.i("实名通过：%s", menuItem.getTitle());
                                           callback.onChecked(menuItem, true);
                                           return;
                                       }
                                   } else {
                                       mRootView.showMessage(response.getErrorMessage());
                                   }
                                   if (callback != null) {
                                       Timber.i("实名未通过：%s", menuItem.getTitle());
                                       callback.onChecked(menuItem, false);
                                   }
                               }
                           }
                );
    }

    /**
     * The server turns the scanned content into a URL. Processing stops without feedback when StringUtils.isEmpty
     * returns true for the URL; otherwise the URL is normalized and passed to handleUrl. Non-zero
     * result codes are ignored.
     */
    public void resolveQrCode(String content) {
        Timber.i("解析二维码：%s", content);
        mModel.getUrl(content, session.getDesKey(), session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<UrlOutputBean>>(errorHandler) {
                               @Override
                               public void onNext(SecureResponse<UrlOutputBean> response) {
                                   handleResponse(response);
                               }

                               public void handleResponse(SecureResponse<UrlOutputBean> response) {
                                   if (response.getResultCode() == 0) {
                                       String url = response.getData().getUrl();
                                       if (StringUtils.isEmpty(url)) return;
                                       url = UrlUtils.normalizeUrl(url);

                                       // The boolean from handleUrl is ignored here, so a
                                       // normalized URL without a host ends with no feedback.
                                       handleUrl(url);
                                   }
                               }
                           }
                );
    }

    /**
     * Empty input is ignored. A tongren scheme with host user shows the already-registered toast.
     * An http or https link with a host is handled locally. Everything else, such as plain digits
     * or a link without a host, is sent to the server through resolveQrCode.
     */
    public void handleScanResult(String content) {
        if (StringUtils.isEmpty(content)) return;

        Uri uri = null;
        try {
            // A parse failure is logged and leaves uri null, which sends the content straight to
            // resolveQrCode.
            uri = Uri.parse(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            if ("tongren".equals(uri.getScheme()) && "user".equals(uri.getHost())) {
                Toast.makeText(mRootView.getActivity(), "已经注册，无需重复注册", Toast.LENGTH_SHORT).show();
                return;
            }

            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                if (handleUrl(content)) return;
            }
        }

        resolveQrCode(content);
    }

    /**
     * Matches the app domain or any subdomain of it, ignoring case; the dot in the suffix test
     * stops a host that only ends in the same letters from matching. host must be non-null.
     */
    private static boolean isAppHost(String host) {
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals("app.example") || h.endsWith(".app.example");
    }

    /**
     * Returns true whenever the URL has a host, so only input without a host falls back to the
     * server. The session token is added only for app hosts over https; other links are opened
     * without it.
     */
    private boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        if (host != null) {
            if (isAppHost(host)) {
                // Share-registration links on an app host only show the already-registered toast
                // and open nothing.
                if (url.contains("appShareRegisterPlain") || url.contains("appSharePlain")) {
                    Toast.makeText(mRootView.getActivity(), "已经注册，无需重复注册", Toast.LENGTH_SHORT).show();
                    return true;
                }
                String newUrl = "https".equals(uri.getScheme()) ? UrlUtils.appendToken(url, session.getToken()) : url;
                // App hosts open in the in-app WebActivity, given the app name and fixed flags;
                // other hosts go to UrlUtils.openUri.
                ArmsUtils.startActivity(WebActivity.createIntent(mRootView.getActivity(), newUrl, AppNameUtils.getAppName(mRootView.getActivity()), "", true, false, false));
            } else {
                UrlUtils.openUri(mRootView.getActivity(), uri, -1);
            }
            return true;
        }
        return false;
    }
}
