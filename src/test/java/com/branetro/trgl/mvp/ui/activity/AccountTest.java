/*
 * Runs the account jobs through their real screens under Robolectric against the shared
 * StubServer: each test types into fields, clicks, idles the main looper, then checks toasts,
 * started screens and what the server stored. Input checks done on the screen show their toast at
 * once and are asserted directly. Server answers arrive asynchronously and are awaited with
 * TestApp.waitFor. Each test uses its own phone number, so server records never collide between
 * tests.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.AuthStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-9: register, reset password, modify password, real-name, each from its screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set once for the class; both the tests and the static register helper read it.
     */
    private static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestApp.server();
    }

    /**
     * Register path from the login screen: empty phone, start of the cooldown, wrong code, blank
     * and short passwords, then success with login and the main screen.
     */
    @Test
    public void registerFromLoginScreenLogsInAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvRegister);
        RegisterActivity reg = TestApp.next(RegisterActivity.class);
        click(reg, R.id.btnVerify);
        // The empty phone is caught on the screen, so the toast is there right after the click.
        assertToast("请输入手机号");

        String phone = "13512340001";
        type(reg, R.id.etPhone, phone);
        click(reg, R.id.btnVerify);
        // The button's countdown text shows that the code request went through.
        TestApp.waitFor(() -> text(reg, R.id.btnVerify).endsWith("秒后重试"));
        assertToast("验证码发送成功");
        // The "x" prefix makes the typed code differ from the server's code, whatever digits it
        // holds.
        type(reg, R.id.etVerify, "x" + server.smsCode(phone));
        type(reg, R.id.etPassword, "secret12");
        click(reg, R.id.btnConfirm);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("验证码错误"));

        type(reg, R.id.etVerify, server.smsCode(phone));
        // A single space counts as no password.
        type(reg, R.id.etPassword, " ");
        click(reg, R.id.btnConfirm);
        assertToast("请输入密码");
        type(reg, R.id.etPassword, "12345");
        click(reg, R.id.btnConfirm);
        // Awaited instead of asserted at once, because this message arrives asynchronously.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("密码至少6位"));
        type(reg, R.id.etPassword, "secret12");
        click(reg, R.id.btnConfirm);
        TestApp.waitFor(() -> new AuthStore(reg).isLoggedIn());
        assertToast("登录成功");
        assertEquals(phone, new AuthStore(reg).getUser().getUsername());
        assertTrue(TestApp.started().contains(MainActivity.class.getName()));
        assertEquals("secret12", server.password(phone));
        // A registration without a share link still has an invitation record, with an empty
        // inviter.
        assertEquals("", server.invitation(phone).get("inviter"));
    }

    @Test
    public void scannedShareLinkOpensRegisterWithInviter() throws Exception {
        // Camera permission is granted so the scan icon starts QrScanActivity for a result.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ivScan);
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(QrScanActivity.class.getName(), scan.getComponent().getClassName());
        // The extra "result" carries the scanned text; "hello" is not a link the app accepts.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "hello"));
        assertToast("不能识别的二维码");

        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result",
                server.baseUrl() + "/i/m/appShareRegisterPlain?userid=1001&src=share&srcid=7"));
        Intent link = shadowOf(TestApp.app()).getNextStartedActivity();
        // userid 1001 moves into the path, while src and srcid stay as query parameters.
        assertEquals(Uri.parse("tongren://user/1001?src=share&srcid=7"), link.getData());
        assertEquals(RegisterActivity.class.getName(),
                TestApp.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The register screen is built with that link, so its parameters go with the registration.
        register(Robolectric.buildActivity(RegisterActivity.class, link).setup().get(), "13512340002", "secret12");
        assertEquals("1001", server.invitation("13512340002").get("inviter"));
        assertEquals("share", server.invitation("13512340002").get("src"));
        assertEquals("7", server.invitation("13512340002").get("srcId"));
    }

    /**
     * The SMS cooldown outlives its screen: a new register screen counts down without a click,
     * refuses a second request, and shows the idle label again after 61 seconds.
     */
    @Test
    public void codeCooldownResumesWhenTheScreenOpensAgain() throws Exception {
        ActivityController<RegisterActivity> first = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(first.get(), R.id.etPhone, "13512340003");
        click(first.get(), R.id.btnVerify);
        TestApp.waitFor(() -> text(first.get(), R.id.btnVerify).endsWith("秒后重试"));
        String code = server.smsCode("13512340003");
        // The first screen is fully destroyed, so the countdown the new screen shows is not that
        // screen's.
        first.pause().stop().destroy();

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestApp.waitFor(() -> text(again, R.id.btnVerify).endsWith("秒后重试"));
        type(again, R.id.etPhone, "13512340003");
        click(again, R.id.btnVerify);
        assertToast("请稍后重试");
        // The server's code is unchanged, so no second SMS was sent.
        assertEquals(code, server.smsCode("13512340003"));

        // 61 seconds of virtual time on the main looper are enough for the cooldown to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(again, R.id.btnVerify));
    }

    /**
     * Reset: unknown user, length check on the screen, a wrong code that leaves the password
     * alone, success that opens login with toMain, and the used code refused afterwards.
     */
    @Test
    public void resetPasswordBySmsCodeOpensLogin() throws Exception {
        register(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13512340004", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvForget);
        ResetPasswordActivity reset = TestApp.next(ResetPasswordActivity.class);
        type(reset, R.id.etName, "13512349999");
        click(reset, R.id.btnVerify);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("用户不存在"));

        type(reset, R.id.etName, "13512340004");
        click(reset, R.id.btnVerify);
        TestApp.waitFor(() -> text(reset, R.id.btnVerify).endsWith("秒后重试"));
        String code = server.smsCode("13512340004");
        type(reset, R.id.etVerify, code);
        type(reset, R.id.etPassword, "12345");
        click(reset, R.id.btnConfirm);
        // Length is checked on the screen before any request goes out.
        assertToast("密码长度应不小于6位");
        type(reset, R.id.etVerify, "x" + code);
        type(reset, R.id.etPassword, "newpass1");
        click(reset, R.id.btnConfirm);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        // The refused reset left the registered password in place.
        assertEquals("secret12", server.password("13512340004"));

        type(reset, R.id.etVerify, code);
        click(reset, R.id.btnConfirm);
        TestApp.waitFor(() -> "密码修改成功，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass1", server.password("13512340004"));
        assertTrue(reset.isFinishing());
        Intent next = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login is opened with toMain set.
        assertTrue(next.getBooleanExtra("toMain", false));

        // The code was used up: the same code again is refused.
        ResetPasswordActivity again = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(again, R.id.etName, "13512340004");
        type(again, R.id.etVerify, code);
        type(again, R.id.etPassword, "newpass2");
        click(again, R.id.btnConfirm);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        assertEquals("newpass1", server.password("13512340004"));
    }

    /**
     * Modify password from the Me tab: spaces, empty and short inputs are refused on the screen
     * and leave the server password alone, then a valid one is saved and the screen closes.
     */
    @Test
    public void modifyPasswordFromMeMenu() throws Exception {
        register(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13512340005", "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnbMain)).selectTab(2);
        // Tab 2 is the Me tab; its menu rows load asynchronously, so the test waits for the row.
        TestApp.waitFor(() -> menuItem(main, "修改密码") != null);
        TestApp.started();
        menuItem(main, "修改密码").performClick();
        ModifyPasswordActivity modify = TestApp.next(ModifyPasswordActivity.class);
        type(modify, R.id.etPassword, "   ");
        click(modify, R.id.btnConfirm);
        // Spaces only get their own message, separate from the empty-field one.
        assertToast("密码不能是空格");
        type(modify, R.id.etPassword, "");
        click(modify, R.id.btnConfirm);
        assertToast("请输入新密码");
        type(modify, R.id.etPassword, "12345");
        click(modify, R.id.btnConfirm);
        assertToast("密码应不少于6个字符");
        assertEquals("secret12", server.password("13512340005"));

        type(modify, R.id.etPassword, "newpass5");
        click(modify, R.id.btnConfirm);
        // Success shows as the screen finishing, and the toast is checked after that.
        TestApp.waitFor(modify::isFinishing);
        assertToast("密码修改成功");
        assertEquals("newpass5", server.password("13512340005"));
    }

    /**
     * Real name for a user who logged in by password, so the phone must be proved with an SMS
     * code; afterwards the screen reopens read-only.
     */
    @Test
    public void realNameWithSmsCodeFromMeMenu() throws Exception {
        // 13800000009 (seed) has no verified phone; only this test uses it.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etName, "13800000009");
        type(login, R.id.etPassword, "secret9");
        click(login, R.id.btnLogin);
        TestApp.waitFor(() -> new AuthStore(login).isLoggedIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnbMain)).selectTab(2);
        TestApp.waitFor(() -> menuItem(main, "实名认证") != null);
        TestApp.started();
        menuItem(main, "实名认证").performClick();
        RealNameActivity rn = TestApp.next(RealNameActivity.class);

        String phone = "13512340006";
        type(rn, R.id.etPhone, phone);
        type(rn, R.id.etName, "王五");
        type(rn, R.id.etIdNumber, "11010119900307123X");
        click(rn, R.id.btnConfirm);
        // Without a code, confirm stops on the screen before anything is sent.
        assertToast("请输入验证码");
        click(rn, R.id.btnVerify);
        TestApp.waitFor(() -> text(rn, R.id.btnVerify).endsWith("秒后重试"));
        // Three seconds into the cooldown, the phone field keeps its number and stays editable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(phone, ((EditText) rn.findViewById(R.id.etPhone)).getText().toString());
        assertTrue(rn.findViewById(R.id.etPhone).isEnabled());

        type(rn, R.id.etVerify, "x" + server.smsCode(phone));
        click(rn, R.id.btnConfirm);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        type(rn, R.id.etVerify, server.smsCode(phone));
        // A five-digit ID number is refused after a correct code, and this answer is awaited like
        // the code error.
        type(rn, R.id.etIdNumber, "12345");
        click(rn, R.id.btnConfirm);
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("身份证号码不正确"));
        type(rn, R.id.etIdNumber, "11010119900307123X");
        click(rn, R.id.btnConfirm);
        TestApp.waitFor(rn::isFinishing);
        assertToast("提交成功");
        // The server keeps the submission under the logged-in account, not under the phone typed
        // in.
        assertEquals(phone, server.realName("13800000009").get("phoneNo"));
        assertEquals("王五", server.realName("13800000009").get("realName"));
        assertEquals("11010119900307123X", server.realName("13800000009").get("idNumber"));

        // Reopened, the screen loads the stored record; the name field turning disabled shows that
        // the load has finished.
        RealNameActivity shown = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        TestApp.waitFor(() -> !shown.findViewById(R.id.etName).isEnabled());
        assertEquals(phone, ((EditText) shown.findViewById(R.id.etPhone)).getText().toString());
        assertFalse(shown.findViewById(R.id.etPhone).isEnabled());
        assertEquals("王五", ((EditText) shown.findViewById(R.id.etName)).getText().toString());
        assertEquals("已验证身份信息", ((TextView) shown.findViewById(R.id.tvIdNumberLabel)).getText().toString());
        // Confirm is hidden but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.btnConfirm).getVisibility());
    }

    /**
     * A user registered by SMS already has a verified phone: the field is filled and locked, the
     * code row is gone, and only name and ID number are asked for.
     */
    @Test
    public void realNameOfRegisteredUserNeedsNoCode() throws Exception {
        register(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "13512340007", "secret12");
        RealNameActivity rn = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        TestApp.waitFor(() -> !rn.findViewById(R.id.etPhone).isEnabled());
        assertEquals("13512340007", ((EditText) rn.findViewById(R.id.etPhone)).getText().toString());
        assertEquals("已验证手机号码", ((TextView) rn.findViewById(R.id.tvPhoneLabel)).getText().toString());
        assertEquals(View.GONE, rn.findViewById(R.id.rlVerify).getVisibility());
        assertTrue(rn.findViewById(R.id.etName).isEnabled());

        type(rn, R.id.etIdNumber, "110101199003071234");
        click(rn, R.id.btnConfirm);
        // Name is required even with a valid ID number.
        assertToast("请输入姓名");
        type(rn, R.id.etName, "赵六");
        click(rn, R.id.btnConfirm);
        TestApp.waitFor(rn::isFinishing);
        assertToast("提交成功");
        assertEquals("110101199003071234", server.realName("13512340007").get("idNumber"));
    }

    /** The Me tab's list row that shows this title. */
    static View menuItem(Activity main, String title) {
        // Only rows currently attached as children are searched, so a row scrolled out of view is
        // not found; a missing list also gives null.
        RecyclerView list = main.findViewById(R.id.rvMenu);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (TestApp.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Registers a fresh phone on the given register screen; the user is logged in afterwards. */
    static void register(RegisterActivity reg, String phone, String password) throws Exception {
        type(reg, R.id.etPhone, phone);
        click(reg, R.id.btnVerify);
        // Waits for the server's code to exist, then types it in.
        TestApp.waitFor(() -> server.smsCode(phone) != null);
        type(reg, R.id.etVerify, server.smsCode(phone));
        type(reg, R.id.etPassword, password);
        click(reg, R.id.btnConfirm);
        // Returns once the session is saved; TestApp.started() is then called so the starts that
        // registration caused are read before the caller goes on.
        TestApp.waitFor(() -> new AuthStore(reg).isLoggedIn());
        TestApp.started();
    }

    /**
     * Sets the text without idling; only click() runs posted work.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        // Reads the view as a Button, so it suits the verify button's countdown text.
        return ((Button) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertToast(String text) {
        // Compares with the latest toast only; an earlier toast is not seen.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
