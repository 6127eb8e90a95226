/*
 * Test helpers shared by the activity tests. They create a real account on the test server through
 * the app's own Retrofit service and store it the way a login does. They also drive a RecyclerView
 * screen: measure the window at a fixed size, scroll or tap, then drain the main looper so posted
 * work runs.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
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

import static org.robolectric.Shadows.shadowOf;

/** What the content and glass runs share: a fresh account, list layout and scrolling. */
public final class Runs {
    private static final Gson GSON = new Gson();

    /** Registers the phone with the server (SMS code read from it) and keeps the session, as a login does. */
    public static User login(String phone) throws Exception {
        User user = register(phone);
        // The stored DES key is "k" + phone, the same value register sent as its DES key, so the
        // stored session and the account agree.
        new AuthStore(TestApp.app()).saveUser(user, "k" + phone);
        return user;
    }

    /** Registers the phone with the server, with the SMS code read from it and password "secret9". */
    public static User register(String phone) throws Exception {
        UserService users = ArmsUtils.obtainAppComponentFromContext(TestApp.app()).repositoryManager()
                .obtainRetrofitService(UserService.class);
        CommonRequest code = new CommonRequest();
        code.setId(phone);
        // The code request has to come first, because smsCode(phone) below reads the code the
        // server issued for this phone. blockingFirst waits for the response on the test thread.
        users.sendVerifyByPhone(CryptoHttpUtils.buildRequestJson(GSON, code)).blockingFirst();
        RealNameInputBean in = new RealNameInputBean();
        in.setPhoneNo(phone);
        in.setSmsCode(TestApp.server().smsCode(phone));
        in.setPassword("secret9");
        in.setDesKey("k" + phone);
        return users.phoneRegister(CryptoHttpUtils.buildRequestJson(GSON, in)).blockingFirst().getData();
    }

    /**
     * The cast assumes the list's adapter is a BaseQuickAdapter, since getData() and header
     * counting below rely on it.
     */
    public static BaseQuickAdapter adapter(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /** Lays the screen out, as a frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Under Robolectric a window is never measured on its own, so the RecyclerView has no size
        // and creates no rows until this fixed 480x800 pass runs.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** Scrolls the list to its end, which asks its EasyRefreshLayout for more. */
    public static void scrollToEnd(Activity activity, RecyclerView rv) {
        layout(activity);
        // 100000 pixels is far past the end of the list, so the scroll stops at the last row.
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at a data position (after the header, if any). */
    public static void tapRow(Activity activity, RecyclerView rv, int position) {
        // Every adapter item that is not a data row counts here. For example, 11 items over 10
        // data rows gives 1, so data position 3 is tapped at adapter position 4.
        int header = adapter(rv).getItemCount() - adapter(rv).getData().size();
        rv.scrollToPosition(position + header);
        // Layout runs after scrollToPosition so the target row gets a view holder; before that,
        // findViewHolderForAdapterPosition would give null.
        layout(activity);
        rv.findViewHolderForAdapterPosition(position + header).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
