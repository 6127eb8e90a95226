/*
 * Robolectric tests that drive MainActivity's actions against the StubServer and check which
 * screens open, which dialogs or fragments appear and what the server records. Each test first
 * registers its own phone number with login(), so the class-wide server never mixes state between
 * tests. The test then builds a main screen with main() and taps views that it finds by their
 * text. The helpers imported from MainScreenTest idle the main looper after every action, so that
 * posted UI work has finished before each assertion. Activities that were started are read either
 * from TestApp.started() or from the application shadow's queue.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.ui.activity.push.PushHistoryActivity;
import com.branetro.trgl.mvp.ui.fragment.ConfirmDialog;
import com.branetro.trgl.mvp.ui.fragment.ShareFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.jpush.android.api.JPushInterface;
import server.StubServer;

import static com.branetro.trgl.mvp.ui.activity.MainScreenTest.click;
import static com.branetro.trgl.mvp.ui.activity.MainScreenTest.clickText;
import static com.branetro.trgl.mvp.ui.activity.MainScreenTest.frame;
import static com.branetro.trgl.mvp.ui.activity.MainScreenTest.login;
import static com.branetro.trgl.mvp.ui.activity.MainScreenTest.main;
import static com.branetro.trgl.mvp.ui.activity.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 15-19: logout, menu routing, start-up checks, scan, messages and app share, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActionsTest {
    /**
     * One server for the whole class. Every test registers a different phone number, so the user
     * records kept on the server do not overlap.
     */
    static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        // Obtained once before any test runs. login() asks TestApp.server() again for each
        // registration.
        server = TestApp.server();
    }

    @Test
    public void logoutAsksFirstThenRestartsMainUnderLogin() throws Exception {
        // Registers this number through the register screen, so the main screen built next starts
        // in the logged-in state.
        login("13960000011");
        MainActivity main = main();
        // meMenu moves to the Me tab and waits until its 10 rows exist, so the logout row can be
        // found by its text.
        RecyclerView menu = meMenu(main);
        clickText(menu, "退出登录");
        // The confirm dialog is a fragment tagged "confirm". When the lookup by tag returns null,
        // the dialog has been dismissed.
        ConfirmDialog confirm = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("confirm");
        assertEquals("确定要退出登录吗？", ((TextView) confirm.getView().findViewById(R.id.tvMessage)).getText().toString());
        click(confirm.getView().findViewById(R.id.btnCancel));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("confirm"));
        // Cancel must leave the stored session untouched.
        assertTrue(new AuthStore(main).isLoggedIn());

        clickText(menu, "退出登录");
        confirm = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("confirm");
        click(confirm.getView().findViewById(R.id.btnOk));
        // After OK, the session is cleared, the current main screen finishes and two activities
        // are started.
        assertFalse(new AuthStore(main).isLoggedIn());
        assertTrue(main.isFinishing());
        // The expected list names LoginActivity first and MainActivity second, which matches the
        // test name: a fresh main screen with login on top of it.
        assertEquals(Arrays.asList(LoginActivity.class.getName(), MainActivity.class.getName()), TestApp.started());
    }

    @Test
    public void menuItemsOpenWhatTheyName() throws Exception {
        login("13960000012");
        MainActivity main = main();
        // Index 1 is the Regular tab, whose menu pager is filled from the server.
        tab(main, 1);
        ViewPager pager = main.findViewById(R.id.vpMenu);
        // Two pages of menu items must be loaded before any item can be found by text.
        TestApp.waitFor(() -> pager.getAdapter().getCount() == 2);
        clickText(pager, "新闻");
        // getNextStartedActivity takes the intent off the application's queue, so each later read
        // sees the next start.
        Intent news = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), news.getComponent().getClassName());
        // The category and template extras are taken from the menu item as the server sends it.
        assertEquals("7", news.getStringExtra(NewsListActivity.EXTRA_CATEGORY));
        assertEquals("2", news.getStringExtra(NewsListActivity.EXTRA_TEMPLATE));
        clickText(pager, "帮助");
        // page("help") is the server base URL plus "/i/m/help", passed to the in-app web screen as
        // "extra_url".
        assertEquals(page("help"), shadowOf(TestApp.app()).getNextStartedActivity().getStringExtra("extra_url"));
        // These four items open native screens and go through no web page.
        for (String title : Arrays.asList("红包", "订单", "实名认证", "二维码")) {
            clickText(pager, title);
        }
        // The expected list puts the screen of the last tap first: the QR code screen for the last
        // tap, the gift list for the first.
        assertEquals(Arrays.asList(QrCodeActivity.class.getName(), RealNameActivity.class.getName(),
                GlassOrderActivity.class.getName(), GiftListActivity.class.getName()), TestApp.started());
        clickText(pager, "官网");
        // The home-page item leaves the app: it sends an ACTION_VIEW intent whose data is the URL,
        // not an "extra_url" extra.
        Intent browser = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page("home"), browser.getDataString());

        // an item that needs a verified real name: refused (real-name screen) until the user has verified
        clickText(pager, "理财");
        // The check for a verified real name runs asynchronously, so the test waits until the
        // real-name screen is recorded.
        TestApp.waitFor(() -> TestApp.started().contains(RealNameActivity.class.getName()));
        // Verifies through the app's own real-name screen, so the second tap passes the check.
        verifyRealName(main, "13960000012");
        clickText(pager, "理财");
        // peekNextStartedActivity leaves the intent queued, so the following get still returns it.
        TestApp.waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        // The token is joined with "?" because the page URL has no query of its own.
        assertEquals(page("licai") + "?token=" + new AuthStore(main).getToken(), web.getStringExtra("extra_url"));
        // The default of true is used, so this assertion passes only if the extra was explicitly
        // set to false.
        assertFalse(web.getBooleanExtra("extra_can_share", true));

        // Switches back to the Me tab to reach the change-password row.
        clickText(meMenu(main), "修改密码");
        assertEquals(Arrays.asList(ModifyPasswordActivity.class.getName()), TestApp.started());
    }

    @Test
    public void startCheckOffersNewerVersionOnceAndUploadsPushToken() throws Exception {
        // The JPush registration ID is saved before login, so the start-up push upload has an ID
        // to send.
        JPushInterface.saveRegistrationID(TestApp.app(), "jp-13960000013");
        login("13960000013");
        // 32 is above the installed version, so a start-up check offers an update. The finally
        // block puts back 31 and "3.6" because MainScreenTest expects no update dialog.
        server.publishVersion(32, "3.7", "修复了一些问题");
        try {
            // left before the answer arrives: the next start still offers the update
            Robolectric.buildActivity(MainActivity.class).create().destroy();
            // A real-time sleep lets the network reply land; frame() then runs what it posted to
            // the main looper.
            Thread.sleep(500);
            frame();
            MainActivity main = main();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The prompt embeds the version name and the release notes exactly as they were
            // published.
            assertEquals("同人助手APP发布[3.7]版本,修复了一些问题,是否更新?",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The positive button opens the download page in the browser.
            click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
            Intent download = shadowOf(TestApp.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://bx.app.example/i/m/appShareDownload", download.getDataString());
            // The push token upload happens in the background, so the test waits until the server
            // has it for this user.
            TestApp.waitFor(() -> server.pushInfo("13960000013") != null);
            assertEquals("jp-13960000013", server.pushInfo("13960000013").get("jgclientid").getAsString());
            // The server also records the device type as "other".
            assertEquals("other", server.pushInfo("13960000013").get("pushdevicetype").getAsString());

            // A third start must not prompt again: the dialogs shown so far still number one.
            main();
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        } finally {
            // Restores the version that other tests rely on, even when an assertion above fails.
            server.publishVersion(31, "3.6", "");
        }
    }

    @Test
    public void scanOpensAppLinksWithTokenOtherLinksInBrowserAndAsksServerForCodes() throws Exception {
        login("13960000014");
        MainActivity main = main();
        click(main.findViewById(R.id.ivScan));
        // Denying the camera permission must start nothing.
        answer(main, PackageManager.PERMISSION_DENIED);
        assertTrue(TestApp.started().isEmpty());

        click(main.findViewById(R.id.ivScan));
        answer(main, PackageManager.PERMISSION_GRANTED);
        // Grants the permission in the shadow as well, so later checks of the camera permission
        // pass.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.started();
        // The scanner is started for a result, so it is taken from the activity shadow, not the
        // application queue.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QrScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A real QrScanActivity is built from that request, so the whole decode path is exercised.
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, scan.intent).setup().get();
        ZXingView camera = scanner.findViewById(R.id.zxingview);
        // The decoded image holds an https link on the app's own host.
        camera.decodeQRCode(QRCodeEncoder.syncEncodeQRCode("https://m.app.example/i/m/act?a=1", 400, 0xff000000));
        // The scanner finishes itself as soon as a code decodes.
        assertTrue(scanner.isFinishing());
        // Passes the scanner's result code and intent back to main, as the system would.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The app link gets "&token=" because the URL already has a query.
        assertEquals("https://m.app.example/i/m/act?a=1&token=" + new AuthStore(main).getToken(), web.getStringExtra("extra_url"));
        scanned(main, scan.intent, "http://m.app.example/i/m/act?a=2"); // no token over plain http
        assertEquals("http://m.app.example/i/m/act?a=2", shadowOf(TestApp.app()).getNextStartedActivity().getStringExtra("extra_url"));

        // A link on any other host opens in the browser, so its URL is read from the intent data.
        scanned(main, scan.intent, "https://other.example/page");
        assertEquals("https://other.example/page", shadowOf(TestApp.app()).getNextStartedActivity().getDataString());
        // A plain code is not a URL. The app asks the server to resolve it and opens the answer in
        // the browser once it arrives.
        scanned(main, scan.intent, "TR-SHOP-1");
        TestApp.waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        assertEquals("https://shop.example/item/1", shadowOf(TestApp.app()).getNextStartedActivity().getDataString());
        // A user link in the tongren scheme only shows a toast.
        scanned(main, scan.intent, "tongren://user/1000");
        assertEquals("已经注册，无需重复注册", ShadowToast.getTextOfLatestToast());
        // The call count is recorded before the scan, because the count on the shared server keeps
        // growing across tests.
        int asked = server.calls("parseQrcodeFromServer");
        scanned(main, scan.intent, "NO-SUCH-CODE");
        // An unknown code still costs exactly one server lookup.
        TestApp.waitFor(() -> server.calls("parseQrcodeFromServer") == asked + 1);
        frame();
        // The failed lookup opens nothing.
        assertTrue(TestApp.started().isEmpty());
    }

    @Test
    public void messagesPageThroughHistoryAndOpenTheirPage() throws Exception {
        login("13960000015");
        // 22 messages are pushed, and only the last one carries a page name. The others are given
        // an empty page.
        for (int i = 1; i <= 22; i++) {
            server.pushMessage("13960000015", "消息" + i, i == 22 ? "msg_22" : "");
        }
        MainActivity main = main();
        click(main.findViewById(R.id.ivMessage));
        PushHistoryActivity history = TestApp.next(PushHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvList);
        // The first page holds 20 messages. Scrolling far past the end loads the next page, which
        // holds the remaining 2.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 22);
        frame();
        // A further scroll at the end finds no more messages, shows the last-page toast and leaves
        // the count at 22.
        list.scrollBy(0, 100000);
        frame();
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(22, list.getAdapter().getItemCount());

        // Back at the top, so the rows of messages 21 and 22 are laid out and can be found.
        list.scrollToPosition(0);
        frame();
        clickText(list, "消息21");
        // A message without a page starts nothing.
        assertTrue(TestApp.started().isEmpty());
        clickText(list, "消息22");
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(page("msg_22"), web.getStringExtra("extra_url"));
        // The web screen gets both the page URL and the message text as its title.
        assertEquals("消息22", web.getStringExtra("extra_title"));
    }

    @Test
    public void shareItemShowsTheAppShareSheet() throws Exception {
        login("13960000016");
        MainActivity main = main();
        tab(main, 1);
        ViewPager pager = main.findViewById(R.id.vpMenu);
        TestApp.waitFor(() -> pager.getAdapter().getCount() == 2);
        // The share item shows a sheet fragment tagged "share" instead of starting an activity.
        clickText(pager, "分享");
        ShareFragment share = (ShareFragment) main.getSupportFragmentManager().findFragmentByTag("share");
        // The shared link is the register page carrying the logged-in user's ID.
        assertEquals("http://share.example/i/m/appShareRegisterPlain?userid=" + new AuthStore(main).getUserId(),
                share.getArguments().getString("url"));
        click(share.getDialog().findViewById(R.id.btnWeixin));
        // Picking a channel dismisses the sheet.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("share"));
    }

    // ---- helpers ----

    static String page(String page) {
        // For example, page("msg_22") gives the server base URL followed by "/i/m/msg_22".
        return server.baseUrl() + "/i/m/" + page;
    }

    static RecyclerView meMenu(MainActivity main) throws Exception {
        // Index 2 is the Me tab.
        tab(main, 2);
        RecyclerView menu = main.findViewById(R.id.rvMenu);
        // 10 is one header row plus nine menu rows, as MainScreenTest also checks.
        TestApp.waitFor(() -> menu.getAdapter().getItemCount() == 10);
        return menu;
    }

    /** Real-name verification through the app's own screen. */
    static void verifyRealName(Activity from, String phone) throws Exception {
        // Built fresh, not through the main screen, so it can run whatever screen the test is on.
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) real.findViewById(R.id.etPhone)).setText(phone);
        click(real.findViewById(R.id.btnVerify));
        // Waits until the server has issued the SMS code, then types that same code.
        TestApp.waitFor(() -> server.smsCode(phone) != null);
        ((EditText) real.findViewById(R.id.etVerify)).setText(server.smsCode(phone));
        ((EditText) real.findViewById(R.id.etName)).setText("王五");
        ((EditText) real.findViewById(R.id.etIdNumber)).setText("11010119900101001X");
        click(real.findViewById(R.id.btnConfirm));
        // Returns only when the server has stored the ID number, so the next real-name check sees
        // the user as verified.
        TestApp.waitFor(() -> server.realName(phone).get("idNumber") != null);
        TestApp.started();
    }

    /** Plays the scanner screen handing back what it read. */
    static void scanned(MainActivity main, Intent request, String text) {
        // Delivers RESULT_OK with a "result" extra, as the scanner does after a decode, without
        // building a scanner.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", text));
        frame();
    }

    /** Answers the pending camera permission request the way the system does. */
    static void answer(MainActivity main, int result) {
        // Delivers the camera permission result for the pending request, then lets main react.
        TestApp.answerPermissions(main, new String[]{Manifest.permission.CAMERA}, result);
        frame();
    }
}
