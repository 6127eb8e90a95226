/*
 * Robolectric tests of WebActivity and PurchaseWebActivity against the shared StubServer. They
 * cover the loaded address and token, title and share bar, WeChat share and pay, the JsCore
 * bridge, saving images on long press, the page's file chooser and the report-image screen. Tests
 * log in a fresh account and make an order through the app's Retrofit services, then open a screen
 * with open(). The page is driven by calling the bridge object directly, since no script runs.
 * What went to WeChat is read from the intent the SDK started, and WeChat's replies are delivered
 * with TestApp.weChatAnswers.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.Md5Utils;
import com.branetro.trgl.mvp.model.api.service.GlassService;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.model.entity.glass.PurchaseInputBean;
import com.branetro.trgl.mvp.model.js.JsCore;
import com.branetro.trgl.wxapi.WXEntryActivity;
import com.branetro.trgl.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import javax.imageio.ImageIO;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-27 and 30: the web screens, their JavaScript bridge, WeChat pay and share, the report image. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private static final Gson GSON = new Gson();
    /**
     * The server comes from TestApp and is shared by every test here. Accounts and orders made by
     * earlier tests stay on it.
     */
    private static StubServer server;
    /**
     * The counter gives each login() a new phone number: 13666010000, then 13666010001, and so on.
     * No two tests register the same account.
     */
    private static int phones;
    /**
     * Set by open() to the address loaded during onCreate. It is overwritten on every open() call.
     */
    private static String page;

    @BeforeClass
    public static void server() throws Exception {
        server = TestApp.server();
    }

    /** Logged out, and WeChat installed on the phone (its manifest names its pay entry, which the SDK reads). */
    @Before
    public void loggedOutWithWeChat() throws Exception {
        // Every test starts logged out; the ones that need a session call login() themselves.
        new AuthStore(TestApp.app()).logout();
        // The SDK checks that WeChat is installed before it sends, so without this no share or pay
        // request would start.
        TestApp.installWeChat();
    }

    @Test
    public void pageLoadsWithTokenOnlyWhenAskedAndBackCloses() throws Exception {
        User user = login();
        WebActivity web = open(server.baseUrl() + "/i/m/act?x=1#top", "一个很长很长的活动页面标题啊", true, true, true);
        // The URL already has a query, so the token is joined with & and goes before the #top
        // fragment: ?x=1 becomes ?x=1&token=…#top.
        assertEquals(server.baseUrl() + "/i/m/act?x=1&token=" + user.getToken() + "#top", page);
        // The 14-character title is cut to its first 12 characters followed by "...".
        assertEquals("一个很长很长的活动页面标...", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(web.findViewById(R.id.flTitle).isShown() && web.findViewById(R.id.toolbar_share).isShown());

        // With needToken false, the address is loaded unchanged even though a user is logged in.
        WebActivity plain = open(server.baseUrl() + "/i/m/news", "新闻", false, false, false);
        assertEquals(server.baseUrl() + "/i/m/news", page);
        assertEquals(View.GONE, plain.findViewById(R.id.flTitle).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.toolbar_share).getVisibility());
        // Back is pressed on the first screen, which must finish it.
        web.findViewById(R.id.rl_toolbar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareSendsThePagesDataWithItsThumbnailOrTheAppIcon() throws Exception {
        login();
        // order() needs the session that login() just saved. The server serves report_<order>.png
        // for that user's orders, so this thumbnail can be fetched.
        String thumb = server.baseUrl() + "/i/m/report_" + order() + ".png";
        WebActivity web = open(server.baseUrl() + "/i/m/act", "活动", true, true, false);
        // setClientValue is how the page hands over its share data. The relative shareurl
        // "act_share" becomes baseUrl + "/i/m/act_share", as checked below.
        bridge(web).setClientValue("{\"sharetitle\":\"好活动\",\"sharenote\":\"快来看\",\"shareurl\":\"act_share\",\"shareimage\":\"" + thumb + "\"}");
        web.findViewById(R.id.toolbar_share).performClick();
        click(web, "share", R.id.btnWeixin);
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("好活动", req.message.title);
        assertEquals("快来看", req.message.description);
        assertEquals(server.baseUrl() + "/i/m/act_share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The fetched thumbnail is written to the pictures folder as md5(url).png and is 320
        // pixels wide.
        assertEquals(320, ImageIO.read(new File(web.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Md5Utils.md5(thumb) + ".png")).getWidth());
        assertTrue(req.message.thumbData.length > 0);

        // a thumbnail that cannot be fetched: shared with the app icon instead
        bridge(web).setClientValue("{\"sharetitle\":\"好活动\",\"shareimage\":\"http://127.0.0.1:1/none.png\"}");
        web.findViewById(R.id.toolbar_share).performClick();
        click(web, "share", R.id.btnWeixinCircle);
        req = new SendMessageToWX.Req(toWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // This share data has no shareurl, so the page's own address is shared.
        assertEquals(server.baseUrl() + "/i/m/act", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void bridgeCallsFromThePage() throws Exception {
        WebActivity web = open(server.baseUrl() + "/i/m/act", "活动", true, false, false);
        JsCore js = bridge(web);
        // While logged out, the login call opens LoginActivity with the jsCallback flag.
        js.runlocal("{\"funcode\":\"login\"}");
        Intent login = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("jsCallback", false));
        User user = login();
        // Once logged in, the same call loads a javascript: URL that hands the user id and token
        // to window.onAppLoginOK. The idle() is needed because that load is posted to the main
        // thread.
        js.runlocal("{\"funcode\":\"login\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:if(window.onAppLoginOK){window.onAppLoginOK('{\"userid\":\"" + user.getUserid()
                + "\",\"token\":\"" + user.getToken() + "\"}');}", shadowOf(webView(web)).getLastLoadedUrl());
        js.runlocal("{\"funcode\":\"xiugaimima\"}");
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());

        js.calltel("10086");
        assertEquals(Uri.parse("tel:10086"), shadowOf(TestApp.app()).getNextStartedActivity().getData());
        // A number with a hyphen is rejected with a toast, and no dial is started.
        js.calltel("10086-1");
        assertEquals("电话格式不正确!", toast());
        js.sendsms2("10010", "你好");
        // sendsms2 starts its intent for a result from the activity, so it is read from the
        // activity's shadow, not the application's.
        Intent sms = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("你好", sms.getStringExtra("sms_body"));
        js.opensystembrowser("http://example.com/a");
        assertEquals(Uri.parse("http://example.com/a"), shadowOf(TestApp.app()).getNextStartedActivity().getData());

        // The call is made on another thread, as a page's calls arrive. idle() then runs whatever
        // it posted to the main thread, and the dialog shows.
        Thread bridgeThread = new Thread(() -> js.showalert(null, "提示", "保存成功了")); // as the page's call arrives
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功了", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // a text message waits for the user's consent (the sending itself needs a phone's SMS service)
        js.sendsms("10010", "你好");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送到10010：\n你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is sent before the user agrees in the dialog.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        js.showtoast(null, "已复制");
        assertEquals("已复制", toast());
        assertEquals("3.6", js.appversion());
        js.setkeyvalue("city", "北京");
        assertEquals("北京", js.getkeyvalue("city"));
        // A key that was never set reads as "", not null.
        assertEquals("", js.getkeyvalue("none"));
        js.appclosewindow();
        assertTrue(web.isFinishing());
    }

    @Test
    public void longPressSavesTheImage() throws Exception {
        login();
        String image = server.baseUrl() + "/i/m/report_" + order() + ".png";
        WebActivity web = open(server.baseUrl() + "/i/m/act", "活动", true, false, false);
        File dir = web.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // dir.list() is null while the pictures folder does not exist yet, so that counts as 0
        // files.
        int before = dir.list() == null ? 0 : dir.list().length;
        longPress(web, WebView.HitTestResult.IMAGE_TYPE, image);
        TestApp.waitFor(() -> "保存成功".equals(toast()));
        assertEquals(before + 1, dir.list().length);

        // A data: URL is not saved, and the failure toast arrives asynchronously.
        longPress(web, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "data:image/png;base64");
        TestApp.waitFor(() -> "保存失败".equals(toast()));
        longPress(web, WebView.HitTestResult.IMAGE_TYPE, "");
        // An empty URL fails at once with "00-保存失败", without any wait.
        assertEquals("00-保存失败", toast());
        // report_1.png is not served for this user, so saving fails and the file count stays at
        // before + 1.
        longPress(web, WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "/i/m/report_1.png"); // not found
        TestApp.waitFor(() -> "保存失败".equals(toast()));
        assertEquals(before + 1, dir.list().length);
        shadowOf(webView(web)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, image));
        // A plain link (SRC_ANCHOR_TYPE) is not handled: the listener returns false and no save
        // dialog opens.
        assertFalse(shadowOf(webView(web)).getOnLongClickListener().onLongClick(webView(web)));
    }

    /**
     * Simulates a long press on a hit of the given type and URL. It fires the WebView's long-click
     * listener, picks the first item of the dialog that opens, and idles the looper.
     */
    private static void longPress(WebActivity web, int type, String url) {
        shadowOf(webView(web)).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        shadowOf(webView(web)).getOnLongClickListener().onLongClick(webView(web)); // the WebView's long press
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileUploadFromGalleryOrCameraOrCancelled() throws Exception {
        WebActivity web = open(server.baseUrl() + "/i/m/upload", "上传", true, false, false);
        WebChromeClient chrome = shadowOf(webView(web)).getWebChromeClient();
        // A one-slot holder lets the lambda store what the chooser callback received. chosen[0][0]
        // is the first URI handed back.
        Uri[][] chosen = new Uri[1][];
        chrome.onShowFileChooser(webView(web), v -> chosen[0] = v, null);
        click(web, "ImageChooserFragment", R.id.tvGallery);
        ShadowActivity.IntentForResult gallery = shadowOf(web).getNextStartedActivityForResult();
        // The gallery is started as a chooser, with the ACTION_GET_CONTENT intent wrapped in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, chosen[0][0]);

        // camera refused: message, nothing taken
        chrome.onShowFileChooser(webView(web), v -> chosen[0] = v, null);
        click(web, "ImageChooserFragment", R.id.tvCamera);
        // The answers follow the array order: storage granted, camera denied.
        TestApp.answerPermissions(web, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请授予照相机使用权限", toast());
        // chosen[0] held the gallery result before, so null here shows the callback was called
        // with null.
        assertNull(chosen[0]);

        // With both permissions already granted, the camera choice starts CameraActivity directly,
        // with no request.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        chrome.onShowFileChooser(webView(web), v -> chosen[0] = v, null);
        click(web, "ImageChooserFragment", R.id.tvCamera);
        ShadowActivity.IntentForResult camera = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        Uri photo = Uri.parse("content://com.branetro.trgl.provider/ori_picture/Pic_1.jpg");
        shadowOf(web).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);

        // The holder is preset to an empty array, so null after cancelling proves the callback ran
        // with null.
        chosen[0] = new Uri[0];
        chrome.onShowFileChooser(webView(web), v -> chosen[0] = v, null);
        click(web, "ImageChooserFragment", R.id.btnCancel);
        assertNull(chosen[0]);
    }

    @Test
    public void payFromThePageTellsThePageWhenWeChatPaid() throws Exception {
        login();
        String orderId = order();
        WebActivity web = open(server.baseUrl() + "/i/m/bxsc_orderDetail/" + orderId, "订单", true, false, true);
        // The order id goes to the server for prepay data, and the resulting PayReq is handed to
        // WeChat.
        bridge(web).wxpay("{\"orderid\":\"" + orderId + "\"}");
        PayReq req = new PayReq();
        req.fromBundle(toWeChat());
        assertEquals(SdkKeys.WX_APP_ID, req.appId);
        // extData carries the order id, and WeChat's PayResp below brings it back.
        assertEquals(orderId, req.extData);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wx"));

        PayResp resp = new PayResp();
        // A cancelled payment must not call onAppPayOK on the page.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.extData = orderId;
        TestApp.weChatAnswers(resp, WXPayEntryActivity.class);
        assertFalse(shadowOf(webView(web)).getLastLoadedUrl().contains("onAppPayOK"));

        // The order is marked paid on the server before the successful reply is delivered.
        server.confirmPayment(orderId);
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        TestApp.weChatAnswers(resp, WXPayEntryActivity.class);
        assertEquals("javascript:onAppPayOK(" + orderId + ");", shadowOf(webView(web)).getLastLoadedUrl());

        // paid already: the server refuses a second payment
        bridge(web).wxpay("{\"orderid\":\"" + orderId + "\"}");
        // Paying the same order again gets the server's "订单已支付" message as a toast.
        TestApp.waitFor(() -> toast() != null && toast().endsWith("订单已支付"));
    }

    @Test
    public void reportImageIsFetchedAndSharedToWeChat() throws Exception {
        login();
        String orderId = order();
        WebActivity web = open(server.baseUrl() + "/i/m/bxsc_orderDetail/" + orderId, "订单", true, false, true);
        bridge(web).showImgReport("{\"orderid\":\"" + orderId + "\"}");
        // The report screen starts only after a background request, so the test waits for it.
        TestApp.waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        ShareImageActivity share = TestApp.next(ShareImageActivity.class);
        assertEquals(server.baseUrl() + "/i/m/report_" + orderId + ".png", share.getIntent().getStringExtra("url"));
        share.findViewById(R.id.btnWeixin).performClick();
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        String url = share.getIntent().getStringExtra("url");
        assertEquals(320, ImageIO.read(new File(share.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Md5Utils.md5(url) + ".png")).getWidth());
        // WeChat's reply to the share closes the report screen.
        TestApp.weChatAnswers(new SendMessageToWX.Resp(), WXEntryActivity.class);
        assertTrue(share.isFinishing());

        // an order the user does not have: the server's message, no screen
        bridge(web).showImgReport("{\"orderid\":\"1\"}");
        TestApp.waitFor(() -> toast() != null && toast().endsWith("订单不存在"));
        assertTrue(TestApp.started().isEmpty());
        // the image cannot be fetched: message, buttons usable again
        ShareImageActivity broken = Robolectric.buildActivity(ShareImageActivity.class,
                ShareImageActivity.createIntent(TestApp.app(), "http://127.0.0.1:1/r.png")).setup().get();
        broken.findViewById(R.id.btnWeixinCircle).performClick();
        TestApp.waitFor(() -> "图片保存失败".equals(toast()));
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(broken.findViewById(R.id.btnWeixinCircle).isEnabled());
    }

    @Test
    public void oldWebScreenShowsProgressSharesAndPays() throws Exception {
        login();
        String orderId = order();
        String url = server.baseUrl() + "/i/m/buy";
        PurchaseWebActivity old = Robolectric.buildActivity(PurchaseWebActivity.class,
                PurchaseWebActivity.newIntent(TestApp.app(), url, "玻璃险购买", "买保险", true, true)).setup().get();
        WebView view = webView(old);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("玻璃险购买", ((TextView) old.findViewById(R.id.toolbar_title)).getText().toString());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // No page really loads under Robolectric, so the client's callbacks are called by hand to
        // toggle the progress bar.
        client.onPageStarted(view, url, null);
        assertEquals(View.VISIBLE, old.findViewById(R.id.pbProcess).getVisibility());
        client.onPageFinished(view, url);
        assertEquals(View.GONE, old.findViewById(R.id.pbProcess).getVisibility());

        old.findViewById(R.id.toolbar_share).performClick();
        click(old, "share", R.id.btnWeixin);
        SendMessageToWX.Req share = new SendMessageToWX.Req(toWeChat());
        // The share uses the screen's title and its address.
        assertEquals("玻璃险购买", share.message.title);
        assertEquals(url, ((WXWebpageObject) share.message.mediaObject).webpageUrl);

        bridge(old).wxpay("{\"orderid\":\"" + orderId + "\"}");
        PayReq req = new PayReq();
        req.fromBundle(toWeChat());
        assertEquals(orderId, req.extData);
        server.confirmPayment(orderId);
        // errCode is left at its default 0, which is BaseResp.ErrCode.ERR_OK, so this counts as a
        // successful payment.
        PayResp resp = new PayResp();
        resp.extData = orderId;
        TestApp.weChatAnswers(resp, WXPayEntryActivity.class);
        assertEquals("javascript:onAppPayOK(" + orderId + ");", shadowOf(view).getLastLoadedUrl());
        bridge(old).wxpay("{\"orderid\":\"" + orderId + "\"}");
        TestApp.waitFor(() -> toast() != null && toast().endsWith("订单已支付"));

        // camera refused for the page's file input: the input is answered with nothing
        Uri[][] chosen = {new Uri[0]};
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, v -> chosen[0] = v, null);
        click(old, "ImageChooserFragment", R.id.tvCamera);
        TestApp.answerPermissions(old, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chosen[0]);

        old.findViewById(R.id.toolbar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(old.isFinishing());
    }

    private static WebView webView(Activity a) {
        return a.findViewById(R.id.webView);
    }

    /** Opens the web screen; page is the address it loaded (later loads are the page's JavaScript calls). */
    private static WebActivity open(String url, String title, boolean showTitle, boolean canShare, boolean needToken) {
        // Only create() runs first, so the address read next is the one loaded in onCreate. The
        // rest of the lifecycle follows afterwards.
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, WebActivity.createIntent(
                TestApp.app(), url, title, "来自APP", showTitle, canShare, needToken)).create();
        page = shadowOf(webView(c.get())).getLastLoadedUrl();
        return c.start().postCreate(null).resume().visible().get();
    }

    /** The bridge the app registered on the page, as the page's script reaches it (window.JsWebCore). */
    private static JsCore bridge(Activity a) {
        // The bridge is the object the app registered under the name "JsWebCore", taken straight
        // from the WebView's shadow.
        return (JsCore) shadowOf(webView(a)).getJavascriptInterface("JsWebCore");
    }

    /** Registers a fresh account with the server (SMS code read from it) and keeps the session, as a login does. */
    static User login() throws Exception {
        return Runs.login(String.format("1366601%04d", phones++));
    }

    private static <T> T service(Class<T> cls) {
        return ArmsUtils.obtainAppComponentFromContext(TestApp.app()).repositoryManager().obtainRetrofitService(cls);
    }

    /** An order of the logged-in user, saved as the purchase screen saves it. */
    static String order() {
        // The request is built with the saved session's DES key and token, so a login() has to
        // come first.
        PurchaseInputBean in = new PurchaseInputBean();
        in.setProductid(1L);
        in.setPlanid(2L);
        in.setCarnumber("京A12345");
        in.setApplicantname("张三");
        in.setApplicantmobile("13900000000");
        AuthStore auth = new AuthStore(TestApp.app());
        return service(GlassService.class).purchase(CryptoHttpUtils.buildRequestJson(GSON, in, null, auth.getDesKey(),
                auth.getToken())).blockingFirst().getData().getOrderId();
    }

    /** What the app handed to WeChat (the SDK starts WeChat with the request in the extras). */
    private static Bundle toWeChat() throws Exception {
        // The SDK may start WeChat only after a background request, so the test waits until some
        // start is recorded.
        TestApp.waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(TestApp.app()).getNextStartedActivity();
        // The intent must target WeChat's package, which rules out any other screen the app might
        // have started.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity a, String tag, int id) {
        // The dialog fragment from the previous click is added through the looper. Without this
        // idle, findFragmentByTag would give null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        f.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
