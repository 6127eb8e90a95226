package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.RealNameInputBean;
import com.branetro.trgl.mvp.model.entity.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import static org.robolectric.Shadows.shadowOf;

/** What the content and glass runs share: a fresh account, list layout and scrolling, WeChat's answer. */
public final class Runs {
    private static final Gson GSON = new Gson();

    /** Registers the phone with the server (SMS code read from it) and keeps the session, as a login does. */
    public static User login(String phone) throws Exception {
        UserService users = ArmsUtils.obtainAppComponentFromContext(TestApp.app()).repositoryManager()
                .obtainRetrofitService(UserService.class);
        CommonRequest code = new CommonRequest();
        code.setId(phone);
        users.sendVerifyByPhone(CryptoHttpUtils.buildRequestJson(GSON, code)).blockingFirst();
        RealNameInputBean in = new RealNameInputBean();
        in.setPhoneNo(phone);
        in.setSmsCode(TestApp.server().smsCode(phone));
        in.setPassword("secret9");
        in.setDesKey("k" + phone);
        User user = users.register2(CryptoHttpUtils.buildRequestJson(GSON, in)).blockingFirst().getData();
        new AuthStore(TestApp.app()).saveUser(user, "k" + phone);
        return user;
    }

    public static BaseQuickAdapter adapter(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /** Lays the screen out, as a frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** Scrolls the list to its end, which asks its EasyRefreshLayout for more. */
    public static void scrollToEnd(Activity activity, RecyclerView rv) {
        layout(activity);
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at a data position (after the header, if any). */
    public static void tapRow(Activity activity, RecyclerView rv, int position) {
        int header = adapter(rv).getItemCount() - adapter(rv).getData().size();
        rv.scrollToPosition(position + header);
        layout(activity);
        rv.findViewHolderForAdapterPosition(position + header).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays WeChat being on the phone: its package with the pay entry it names in its meta-data. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.pay.PayEntry");
        shadowOf(TestApp.app().getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat answering: starts the app's entry activity with the response, the way WeChat's SDK channel does. */
    public static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = TestApp.app().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(TestApp.app(), args);
        TestApp.next(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
