/*
 * Turns a MenuItemInfo into an action: an in-app web page, a news list, a fixed activity, a WeChat
 * mini program, the system browser, a share or login event, or a logout confirmation. handle
 * chooses by the item's type string and, for type 3, by its code. The shorter overloads default to
 * checking real-name status and to the flag value -1, meaning intent flags are left untouched.
 * When an item needs real-name verification, the Context must implement RealnameChecker, which
 * answers through onChecked; onChecked re-enters handle with checking disabled, so the item is not
 * checked twice. Login state and the token come from an AuthStore built on the same Context.
 */
package com.branetro.trgl.app.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.event.JsCallbackEvent;
import com.branetro.trgl.app.event.WxShareEvent;
import com.branetro.trgl.app.utils.AppNameUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.mvp.contract.main.RealnameCheckCallback;
import com.branetro.trgl.mvp.contract.main.RealnameChecker;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.ui.activity.GiftListActivity;
import com.branetro.trgl.mvp.ui.activity.GlassOrderActivity;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.activity.ModifyPasswordActivity;
import com.branetro.trgl.mvp.ui.activity.NewsListActivity;
import com.branetro.trgl.mvp.ui.activity.QrCodeActivity;
import com.branetro.trgl.mvp.ui.activity.RealNameActivity;
import com.branetro.trgl.mvp.ui.activity.WebActivity;
import com.branetro.trgl.mvp.ui.fragment.ConfirmDialog;

import javax.inject.Inject;

@com.jess.arms.di.scope.ActivityScope
public class NavigationHandler implements RealnameCheckCallback {
    /**
     * Used to build intents and, by cast, as RealnameChecker and AppCompatActivity, so the
     * real-name and logout paths need an activity context.
     */
    private Context context;
    private AuthStore authStore;
    private IWXAPI wxApi;

    @Inject
    public NavigationHandler(Context context) {
        this.context = context;
        // Built directly instead of injected; it reads the same "auth" preferences file as any
        // other AuthStore in the app.
        authStore = new AuthStore(context);

        // WeChat API client keyed by WX_APP_ID; the only calls made on it send mini program launch
        // requests.
        wxApi = WXAPIFactory.createWXAPI(context, SdkKeys.WX_APP_ID);
    }

    /**
     * Null items are ignored; otherwise real-name checking is on.
     */
    public void handle(MenuItemInfo menuItemInfo) {
        if (menuItemInfo == null) {
            return;
        }

        handle(menuItemInfo, true);
    }

    public void handle(MenuItemInfo menuItemInfo, boolean checkRealName) {
        if (menuItemInfo == null) {
            return;
        }

        // -1 is the sentinel for no explicit intent flags; every branch below skips setFlags when
        // it sees it.
        handle(menuItemInfo, checkRealName, -1);
    }

    /**
     * Expects a non-null item, since only the shorter overloads guard against null. Example: type
     * "1" with isAuthen "1" opens WebActivity on urlShow with the stored token appended.
     */
    public void handle(MenuItemInfo menuItemInfo, boolean checkRealName, int flags) {
        // Only the exact string "1" requires real name; the method returns here, and any
        // navigation happens later in onChecked.
        if (checkRealName && "1".equals(menuItemInfo.getNeedRealname())) {
            if (!(context instanceof RealnameChecker)) {
                throw new IllegalStateException("当前功能需要验证实名情况，但是调用者没有实现RealnameChecker接口");
            }

            RealnameChecker checker = (RealnameChecker) context;
            checker.check(menuItemInfo, this);
            return;
        }

        // Types "1" and "4" take the same web-page path.
        if ("1".equals(menuItemInfo.getType()) || "4".equals(menuItemInfo.getType())) {
            String url = menuItemInfo.getUrlShow();
            if ("1".equals(menuItemInfo.getIsAuthen())) {
                url = UrlUtils.appendToken(url, authStore.getToken());
            }

            // Tests the URL after any token was appended, so an empty urlShow is judged by what
            // UrlUtils returned.
            if (StringUtils.isEmpty(url)) {
                return;
            }

            // The subtitle is 来自 plus the app name plus APP; each boolean is true only for the
            // string "1".
            Intent intent = WebActivity.createIntent(context,
                    url,
                    menuItemInfo.getTitle(),
                    "来自" + AppNameUtils.getAppName(context) + "APP",
                    "1".equals(menuItemInfo.getIsShowTitle()),
                    "1".equals(menuItemInfo.getCanShare()),
                    "1".equals(menuItemInfo.getIsAuthen()));

            if (flags != -1) {
                intent.setFlags(flags);
            }
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        } else if ("2".equals(menuItemInfo.getType())) {
            // Takes the same three "1" flags as the web branch, but in a different order: authen,
            // share, then show-title.
            Intent intent = NewsListActivity.newIntent(context,
                    menuItemInfo.getTitle(),
                    menuItemInfo.getCategory(),
                    menuItemInfo.getTemplate(),
                    "1".equals(menuItemInfo.getIsAuthen()),
                    "1".equals(menuItemInfo.getCanShare()),
                    "1".equals(menuItemInfo.getIsShowTitle()));
            if (flags != -1) {
                intent.setFlags(flags);
            }
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        } else if ("3".equals(menuItemInfo.getType())) {
            // Type 3 dispatches on code; an empty or unrecognised code does nothing.
            String code = menuItemInfo.getCode();
            if (StringUtils.isEmpty(code)) {
                return;
            }

            // 自定义行为
            if ("xiugaimima".equals(code)) {
                startPage(flags, ModifyPasswordActivity.class);
            } else if ("shimingrenzheng".equals(code)) {
                startPage(flags, RealNameActivity.class);
            } else if ("dingdan".equals(code)) {
                startPage(flags, GlassOrderActivity.class);
            } else if ("hongbao".equals(code)) {
                startPage(flags, GiftListActivity.class);
            } else if ("fenxiang".equals(code)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new WxShareEvent());
            } else if ("tuichu".equals(code)) {
                // Casting to AppCompatActivity throws ClassCastException for any other context;
                // the user's choice is passed to logoutAndRestart.
                ConfirmDialog.newInstance("确定要退出登录吗？", this::logoutAndRestart)
                        .show((((AppCompatActivity) context).getSupportFragmentManager()), "confirm");
            } else if ("myqrcode".equals(code)) {
                startPage(flags, QrCodeActivity.class);
            } else if ("videocheck".equals(code)) {
                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                launchMiniProgramReq.userName = SdkKeys.WX_MINI_PROGRAM_ID; // 填小程序原始id
                launchMiniProgramReq.path = "";                        // 拉起小程序首页
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(launchMiniProgramReq);
            } else if ("mini".equals(code)) {
                WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                // Here the mini program id comes from the item's url field instead of SdkKeys.
                launchMiniProgramReq.userName = menuItemInfo.getUrl(); // 填小程序原始id
                launchMiniProgramReq.path = "";                        // 拉起小程序首页
                launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(launchMiniProgramReq);
            } else if ("opensystembrowser".equals(code)) {
                // Opens urlShow in whatever app handles ACTION_VIEW; if none exists, the exception
                // is only printed, so the tap does nothing visible.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(menuItemInfo.getUrlShow()));
                if (flags != -1) {
                    i.setFlags(flags);
                }

                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if ("login".equals(code)) {
                // When signed out, LoginActivity starts with the jsCallback extra set true and the
                // flags are not applied. When signed in, a JsCallbackEvent is posted at once with
                // the stored user id and token.
                if (!authStore.isLoggedIn()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("jsCallback", true);
                    context.startActivity(intent);
                } else {
                    // 发布事件，通知jscallback进行回调
                    org.greenrobot.eventbus.EventBus.getDefault().post(new JsCallbackEvent(authStore.getUserId(), authStore.getToken()));
                }
            }
        }
    }

    /**
     * Called by ConfirmDialog with the user's choice; it returns true whether or not the user
     * confirmed.
     */
    private boolean logoutAndRestart(boolean confirmed) {
        if (confirmed) {
            authStore.logout(); // 1, 注销当前客户
            com.jess.arms.integration.AppManager.getAppManager().killAll();

            // 2, 回到主界面，然后回到登录界面
            Intent intent1 = new Intent(context, MainActivity.class);
            Intent intent2 = new Intent(context, LoginActivity.class);

            // startActivities stacks the intents in array order, so LoginActivity appears on top
            // and backing out of it lands on MainActivity.
            context.startActivities(new Intent[]{
                    intent1,
                    intent2
            });
        }
        return true;
    }

    /**
     * Shared by the fixed-page codes; applies flags only when they are not -1.
     */
    private void startPage(int flags, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        if (flags != -1) {
            intent.setFlags(flags);
        }
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void onChecked(MenuItemInfo menuItemInfo, boolean passed) {
        if (passed) {
            handle(menuItemInfo, false);
        } else {
            com.jess.arms.utils.ArmsUtils.makeText(context, "您还没有进行实名认证，无法使用这个功能，请先进入个人中心进行实名认证！");
        }
    }
}
