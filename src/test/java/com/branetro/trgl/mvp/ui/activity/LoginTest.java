/*
 * Covers password login, WeChat login and WeChat bind by driving LoginActivity and WxBindActivity
 * under Robolectric. The permission prompt, the WeChat app and server replies are played through
 * TestApp helpers. Screens are opened only through open, which keeps their ActivityControllers.
 * Finished screens are destroyed before the next one opens, and destroy closes the rest after each
 * test, so presenters registered with EventBus do not leak into later tests. Each test registers
 * its own number with Runs.register, and the account password is "secret9". Results are read from
 * toasts, the list of started activities, the saved AuthStore, and direct UserService calls.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.event.JsCallbackEvent;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.utils.AppUtils;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.LoginInputBean;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-5: password login, WeChat login and WeChat bind, from their screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Builds request JSON for the direct UserService calls and renders a JsCallbackEvent for
     * comparison.
     */
    private static final Gson GSON = new Gson();
    /**
     * Controllers of the screens opened in the current test. JUnit creates a new instance per
     * test, so the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        TestApp.server();
    }

    @Test
    public void passwordLogin() throws Exception {
        User user = Runs.register("13744400001");
        // "toMain" true means a successful login should start MainActivity.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("toMain", true));
        click(login, R.id.btnLogin);
        // An empty name, then an empty password, are both caught on the device. No loading dialog
        // exists, which shows no request was made.
        assertEquals("请输入用户名", utilToast());
        type(login, R.id.etName, user.getUsername());
        click(login, R.id.btnLogin);
        assertEquals("请输入密码", utilToast());
        assertNull("no request, no loading", ShadowDialog.getLatestDialog());

        // storage is asked for first: denied, nothing is sent; granted, the server refuses a wrong password
        type(login, R.id.etPassword, "wrong99");
        click(login, R.id.btnLogin);
        // With the rationale flag set and storage denied, the screen only toasts the permission
        // failure and sends nothing. The next tap asks for storage again.
        shadowOf(TestApp.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answerStorage(login, PackageManager.PERMISSION_DENIED);
        assertEquals("Request permissions failure", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btnLogin);
        answerStorage(login, PackageManager.PERMISSION_GRANTED);
        // Once storage is granted the request goes out, and the server's refusal of the wrong
        // password appears as result code and message. The screen stays open, and its loading
        // dialog is dismissed afterwards.
        TestApp.waitFor(() -> "1--用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse("loading dialog shown, then closed", ShadowDialog.getLatestDialog().isShowing());

        type(login, R.id.etPassword, "secret9");
        click(login, R.id.btnLogin);
        // A correct password finishes the screen and starts only MainActivity. AuthStore then
        // holds the user id, and the DES key equals the device id, which the app evidently sends
        // as its key.
        TestApp.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(MainActivity.class.getName()), TestApp.started());
        AuthStore store = new AuthStore(TestApp.app());
        assertEquals(user.getUserid(), store.getUserId());
        assertEquals(AppUtils.getDeviceId(), store.getDesKey());
        // a path that is not Plain now speaks with the saved key and token
        assertEquals(0, users().realNameStatus(CryptoHttpUtils.buildRequestJson(GSON, new CommonRequest(), null,
                store.getDesKey(), store.getToken())).blockingFirst().getResultCode());

        // logged in on another device: the next request with this token is refused and the user is told
        LoginInputBean other = new LoginInputBean(user.getUsername(), "secret9");
        // A direct login with the same account but a different key replaces the session the screen
        // obtained, so the token saved by the screen is expected to be refused.
        other.setDeskey("otherkey");
        users().login(CryptoHttpUtils.buildRequestJson(GSON, other)).blockingFirst();
        // The refusal only becomes a toast through the app's RxErrorHandler. The call is therefore
        // subscribed with an ErrorHandleSubscriber on the main thread and an empty onNext, and the
        // toast is what proves the refusal.
        users().realNameStatus(CryptoHttpUtils.buildRequestJson(GSON, new CommonRequest(), null, store.getDesKey(), store.getToken()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<Object>(ArmsUtils.obtainAppComponentFromContext(login).rxErrorHandler()) {
                    @Override
                    public void onNext(Object response) {
                    }
                });
        TestApp.waitFor(() -> "已经在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatLoginAsksToBindOnceThenLogsIn() throws Exception {
        User user = Runs.register("13744400002");
        // The union id is derived from the user id and is the id that the server's wechatCode call
        // issues a code for.
        String unionId = "union" + user.getUserid();
        TestApp.installWeChat();
        // Registered to capture JsCallbackEvent, which is how a "jsCallback" login reports the
        // user id and token.
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("jsCallback", true));

        // the user cancels in WeChat: no code, nothing happens
        weChatAnswers(null, sentToWeChat(login).state);
        // A null code is answered as a user cancel, and nothing is started.
        assertTrue(TestApp.started().isEmpty());

        // Every WeChat tap sends a new request, and its state is echoed back in the answer.
        SendAuth.Req req = sentToWeChat(login);
        assertEquals("snsapi_userinfo", req.scope);
        // The server does not yet know this union id, so the app starts WxBindActivity with it.
        // The login screen stays open until the bind screen's JsCallbackEvent closes it.
        weChatAnswers(TestApp.server().wechatCode(unionId), req.state);
        TestApp.waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        WxBindActivity bind = TestApp.next(WxBindActivity.class);
        assertEquals(unionId, bind.getIntent().getStringExtra("unionId"));
        assertFalse(login.isFinishing());
        type(bind, R.id.etName, user.getUsername());
        type(bind, R.id.etPassword, "secret9");
        click(bind, R.id.btnLogin);
        TestApp.waitFor(bind::isFinishing);
        assertTrue("JsCallbackEvent closes the login screen", login.isFinishing());

        // bound now: WeChat logs straight in, and the page hears the user id and token
        LoginActivity again = open(LoginActivity.class, new Intent().putExtra("jsCallback", true));
        String code = TestApp.server().wechatCode(unionId);
        weChatAnswers(code, sentToWeChat(again).state);
        TestApp.waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.started().isEmpty());
        AuthStore store = new AuthStore(TestApp.app());
        assertEquals(user.getUserid(), store.getUserId());
        assertEquals(AppUtils.getDeviceId(), store.getDesKey());
        assertEquals(String.format("{\"userid\":\"%s\",\"token\":\"%s\"}", user.getUserid(), store.getToken()),
                GSON.toJson(catcher.events.get(catcher.events.size() - 1)));

        // a code is good once: the server's message is shown
        LoginActivity third = open(LoginActivity.class, new Intent());
        // The code used above is sent again and refused, so the third screen stays open with the
        // server's message.
        weChatAnswers(code, sentToWeChat(third).state);
        TestApp.waitFor(() -> "1--微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(third.isFinishing());
        EventBus.getDefault().unregister(catcher);
    }

    @Test
    public void weChatBind() throws Exception {
        // The intent carries the union id and asks for MainActivity after binding.
        User user = Runs.register("13744400003");
        // started the way LoginPresenter starts it for a WeChat user that needs binding
        Intent intent = new Intent(TestApp.app(), WxBindActivity.class).putExtra("unionId", "union" + user.getUserid())
                .putExtra("toMain", true);
        WxBindActivity bind = open(WxBindActivity.class, intent);
        click(bind, R.id.btnLogin);
        // Validation matches the login screen: name first, then password, both checked on the
        // device.
        assertEquals("请输入用户名", utilToast());
        type(bind, R.id.etName, user.getUsername());
        click(bind, R.id.btnLogin);
        assertEquals("请输入密码", utilToast());
        type(bind, R.id.etPassword, "secret1");
        click(bind, R.id.btnLogin);
        // A wrong password is refused by the server, the screen stays, and nothing is saved to
        // AuthStore.
        TestApp.waitFor(() -> "1--用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertFalse(new AuthStore(TestApp.app()).isLoggedIn());

        type(bind, R.id.etPassword, "secret9");
        click(bind, R.id.btnLogin);
        // Binding with the right password finishes the screen, starts only MainActivity, and saves
        // the user id and the device-id key.
        TestApp.waitFor(bind::isFinishing);
        assertEquals(Collections.singletonList(MainActivity.class.getName()), TestApp.started());
        AuthStore store = new AuthStore(TestApp.app());
        assertEquals(user.getUserid(), store.getUserId());
        assertEquals(AppUtils.getDeviceId(), store.getDesKey());

        // without a union id the screen asks to start again from WeChat login
        WxBindActivity noUnion = open(WxBindActivity.class, new Intent());
        type(noUnion, R.id.etName, user.getUsername());
        type(noUnion, R.id.etPassword, "secret9");
        click(noUnion, R.id.btnLogin);
        // Without a union id the error is raised on the device through ToastUtils, so no request
        // is sent.
        assertEquals("应用程序错误，请关闭当前界面后，再次点击微信登录按钮", utilToast());
    }

    /** Presenters stay registered with EventBus until their screen is destroyed: close every screen a test opened. */
    @After
    public void destroy() {
        // Runs after every test, including failed ones, so screens still open are destroyed and
        // their presenters unregister.
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    /** Opens a screen; the finished ones are destroyed first, as the system does. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Iterates over a copy because finished controllers are removed from the list inside the
        // loop.
        for (ActivityController<?> finished : new ArrayList<>(opened)) {
            if (finished.get().isFinishing()) {
                // destroy() returns the controller itself, so the one just destroyed is also the
                // one removed.
                opened.remove(finished.destroy());
            }
        }
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views can be used at once.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    public static class Catcher {
        final List<JsCallbackEvent> events = new ArrayList<>();

        @Subscribe
        public void on(JsCallbackEvent event) {
            events.add(event);
        }
    }

    /** A fresh account (password secret9), registered with an SMS code read from the server. */
    private static UserService users() {
        // Fetches the app's own Retrofit UserService from the app component, so direct calls go
        // through the same client setup as the screens.
        return ArmsUtils.obtainAppComponentFromContext(TestApp.app()).repositoryManager().obtainRetrofitService(UserService.class);
    }

    /** Taps WeChat login and returns the SendAuth request the SDK handed to WeChat. */
    private static SendAuth.Req sentToWeChat(LoginActivity login) {
        // The tap starts an activity in WeChat's package. Its extras are the SendAuth request the
        // SDK handed over, and they are rebuilt here.
        click(login, R.id.ivWeixin);
        Intent sent = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return new SendAuth.Req(sent.getExtras());
    }

    /** Plays WeChat answering: starts the app's WXEntryActivity with the SendAuth response, as WeChat's SDK channel does. */
    private static void weChatAnswers(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        // A null code models the user cancelling in WeChat; any code is answered as success. The
        // state must echo the request's state.
        resp.errCode = code == null ? SendAuth.Resp.ErrCode.ERR_USER_CANCEL : SendAuth.Resp.ErrCode.ERR_OK;
        TestApp.weChatAnswers(resp, WXEntryActivity.class);
    }

    /** Answers the pending storage request the way the system does. */
    private static void answerStorage(Activity activity, int result) {
        // The permission is granted first so that permission checks after the answer agree with
        // it. The result is then delivered, and the looper is idled so the screen reacts before
        // the test continues.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        TestApp.answerPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the click handler and anything it posts, such as validation
        // toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of utilcode's ToastUtils toast, which shows its own view. */
    private static String utilToast() {
        // Reads the message TextView from the toast's own view, because the text of a ToastUtils
        // toast lives in that view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
