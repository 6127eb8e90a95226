/*
 * Drives the app's push handling end to end under Robolectric. Helpers build each maker's message
 * object (JPush, Xiaomi, vivo, Huawei, OPPO, Umeng) and deliver it as a broadcast, an intent or a
 * direct call, then idle the main looper and check which screen was started. Messages pass through
 * PushAgentActivity, which leads to WebActivity, to a menu screen chosen by the payload's code, or
 * to SplashCompatActivity when pushdata is missing. A StubServer shared by the class records push
 * receipts and uploaded device tokens, and register() logs in a fresh account where a session is
 * needed.
 */
package com.branetro.trgl.app.push;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.push.huawei.HwTokenStore;
import com.branetro.trgl.app.push.jpush.PushService;
import com.branetro.trgl.app.ui.PushAgentActivity;
import com.branetro.trgl.mvp.model.entity.User;
import com.branetro.trgl.mvp.ui.activity.GiftListActivity;
import com.branetro.trgl.mvp.ui.activity.GlassOrderActivity;
import com.branetro.trgl.mvp.ui.activity.LoginActivity;
import com.branetro.trgl.mvp.ui.activity.MainActivity;
import com.branetro.trgl.mvp.ui.activity.NotificationActivity;
import com.branetro.trgl.mvp.ui.activity.RegisterActivity;
import com.branetro.trgl.mvp.ui.activity.SplashCompatActivity;
import com.branetro.trgl.mvp.ui.activity.WebActivity;
import com.coloros.mcssdk.PushManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.push.PushReceiver;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import server.StubServer;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as the makers' services deliver them, and the landing screen they open. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Pushdata payloads that push() splices in raw: a web page whose relative url is resolved
     * under the server's /i/m/ path, and two local menu codes that open the gift list and the
     * glass order screen.
     */
    private static final String WEB = "{\"title\":\"活动\",\"url\":\"act.html\",\"showShare\":\"1\",\"usertoken\":\"0\"}";
    private static final String GIFTS = "{\"title\":\"红包到了\",\"code\":\"hongbao\",\"url\":\"\"}";
    private static final String ORDERS = "{\"title\":\"订单\",\"code\":\"dingdan\",\"url\":\"\"}";
    /**
     * Set once for the class; the assertions read the receipts, push info and SMS codes it
     * records.
     */
    private static StubServer server;
    /**
     * Counter behind register()'s phone numbers: the first call gives "1390000" + 4000 =
     * "13900004000" and the next "13900004001", so successive registrations use different phones.
     */
    private static int phones;

    @BeforeClass
    public static void server() throws Exception {
        server = TestApp.server();
    }

    /** The push services' tokens belong to the device of one test. */
    @After
    public void forgetTokens() {
        // Both tokens are set through static or singleton calls, so clearing them keeps one test's
        // Huawei or OPPO token out of the next test's upload checks.
        HMSAgent.Push.setToken(null);
        PushManager.getInstance().setRegisterID(null);
    }

    /**
     * JPush: a custom message arriving with the app in front shows the landing dialog and reports
     * a receipt, while an opened notification hides the dialog, forwards to its target and reports
     * nothing.
     */
    @Test
    public void jpushInFrontShowsDialogReportsReceiptAndOpensNotifications() throws Exception {
        register();
        TestApp.next(MainActivity.class);
        TestApp.started();

        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, custom(push("t35a", "web", WEB)));
        PushAgentActivity agent = TestApp.next(PushAgentActivity.class);
        // The dialog's message text is the payload title from WEB.
        assertEquals("活动", ((TextView) agent.findViewById(R.id.tvMessage)).getText().toString());
        // The receipt reaches the server asynchronously, so the test polls for the taskId instead
        // of checking once.
        TestApp.waitFor(() -> server.pushReceipts().contains("t35a"));
        agent.findViewById(R.id.btnView).performClick();
        // The payload's relative url "act.html" reaches WebActivity resolved under /i/m/.
        assertTrue(started(WebActivity.class).getStringExtra(WebActivity.EXTRA_URL).endsWith("/i/m/act.html"));

        // With type "local" and code "hongbao", the View button opens the gift list instead of a
        // web page.
        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, custom(push("t35b", "local", GIFTS)));
        TestApp.next(PushAgentActivity.class).findViewById(R.id.btnView).performClick();
        started(GiftListActivity.class);
        TestApp.waitFor(() -> server.pushReceipts().contains("t35b"));

        // A web push without pushdata has nothing to show, so no screen is started.
        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, custom(push("t35c", "web", null)));
        assertTrue(TestApp.started().isEmpty());

        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, notification(push("t35d", "local", ORDERS)));
        // An opened notification passes through the landing screen with its message block hidden;
        // here code "dingdan" opens the glass order screen.
        assertFalse(TestApp.next(PushAgentActivity.class).findViewById(R.id.llMessage).isShown());
        started(GlassOrderActivity.class);
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, notification(push("t35e", "web", null)));
        // Without pushdata, an opened notification falls back to the splash screen.
        started(SplashCompatActivity.class);
        // Receipts are sent only for received custom messages; the opened notification t35d is
        // never reported.
        assertFalse(server.pushReceipts().contains("t35d"));

        // tag and alias results come through the push channel's service and are logged
        Timber.plant(new Timber.DebugTree());
        // The alias result carries no error code and is logged as a success; the tags result
        // carries 6002 and is logged as a failure with its sequence and code.
        JPushMessage alias = new JPushMessage();
        alias.setAlias("user35");
        JPushMessage tags = new JPushMessage();
        tags.setTags(Collections.singleton("vip"));
        tags.setErrorCode(6002);
        for (Intent i : new Intent[]{jpushIntent(JPushInterface.ACTION_ALIAS_RESULT, alias), jpushIntent(JPushInterface.ACTION_TAG_RESULT, tags)}) {
            // Each intent starts PushService through create and onStartCommand with start id 1,
            // the way the system would hand it a result.
            Robolectric.buildService(PushService.class, i).create().startCommand(0, 1);
        }
        // Idling runs any work the service posted to the main thread before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Uprooted before the logs are read: ShadowLog has already captured the lines, and later
        // tests should not log through this tree.
        Timber.uprootAll();
        List<ShadowLog.LogItem> results = ShadowLog.getLogsForTag("JpushOperatorResultHandler");
        // Entries appear in delivery order under the handler's tag, alias first.
        assertTrue(results.get(0).msg.startsWith("alias operation succeeded"));
        assertTrue(results.get(1).msg.startsWith("tags operation failed, sequence 0, errorCode 6002"));
    }

    /**
     * The makers' own receivers: Xiaomi and vivo messages are routed like JPush ones, and on
     * Huawei and OPPO phones the main screen uploads the maker's token together with its device
     * type.
     */
    @Test
    public void makersReceiversOpenTheLandingScreenAndTokensAreUploaded() throws Exception {
        // Each Xiaomi message is marked notified; it passes the landing screen, and then its
        // target screen is started.
        deliver(xiaomi(push("t36a", "web", WEB)));
        TestApp.next(PushAgentActivity.class);
        started(WebActivity.class);
        deliver(xiaomi(push("t36b", "local", GIFTS)));
        TestApp.next(PushAgentActivity.class);
        started(GiftListActivity.class);
        deliver(xiaomi(push("t36c", "web", null)));
        started(SplashCompatActivity.class);

        // vivo carries the fields as separate params instead of one JSON string, with pushdata
        // already given as a JSON object text.
        deliver(vivo(GIFTS));
        TestApp.next(PushAgentActivity.class);
        started(GiftListActivity.class);
        deliver(vivo(null));
        started(SplashCompatActivity.class);

        // Huawei: the token HMS hands the main screen is stored and uploaded
        ShadowBuild.setManufacturer("HUAWEI");
        // The token is set before register(), whose login leads to the main screen that stores and
        // uploads it.
        HMSAgent.Push.setToken("hw-token-36");
        String phone = register();
        TestApp.next(MainActivity.class);
        // The upload is asynchronous, so polling on pushInfo waits until the server holds a record
        // for this phone.
        TestApp.waitFor(() -> server.pushInfo(phone) != null);
        assertEquals("hw-token-36", HwTokenStore.getSavedToken(TestApp.app()));
        assertEquals("hw-token-36", server.pushInfo(phone).get("maindeviceid").getAsString());
        assertEquals("huawei", server.pushInfo(phone).get("pushdevicetype").getAsString());
        // A Huawei click broadcast on its own starts no screen.
        deliver(new Intent(PushReceiver.ACTION_CLICK));
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());

        // OPPO: the register id is uploaded when the main screen opens
        ShadowBuild.setManufacturer("OPPO");
        PushManager.getInstance().setRegisterID("oppo-36");
        // A fresh main screen runs the upload again, now with the OPPO register id; the poll waits
        // for maindeviceid to change from the Huawei token.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.waitFor(() -> "oppo-36".equals(server.pushInfo(phone).get("maindeviceid").getAsString()));
        assertEquals("oppo", server.pushInfo(phone).get("pushdevicetype").getAsString());
    }

    @Test
    public void landingScreenFromBundleAndDeepLinkRunsWebAndMenuCodes() throws Exception {
        TestApp.next(bundle("web", WEB));
        started(WebActivity.class);
        // pushdata is URL-encoded so its JSON survives as a single query parameter.
        String data = URLEncoder.encode(GIFTS, "utf-8");
        agent(new Intent(Intent.ACTION_VIEW, Uri.parse("tongren://push?pushtype=local&taskId=37&pushdata=" + data)));
        started(GiftListActivity.class);
        // The same link without pushdata falls back to the splash screen.
        agent(new Intent(Intent.ACTION_VIEW, Uri.parse("tongren://push?pushtype=local&taskId=37")));
        started(SplashCompatActivity.class);

        TestApp.next(bundle("local", "{\"code\":\"login\",\"url\":\"\"}"));
        // Code "login" opens the login screen with jsCallback set.
        assertTrue(started(LoginActivity.class).getBooleanExtra("jsCallback", false));
        TestApp.next(bundle("local", "{\"code\":\"opensystembrowser\",\"url\":\"http://example.com/p\"}"));
        // Code "opensystembrowser" starts an activity whose data is exactly the payload url.
        assertEquals("http://example.com/p", shadowOf(TestApp.app()).getNextStartedActivity().getDataString());

        // logout asks first, on the landing screen, then opens main with login over it
        new AuthStore(TestApp.app()).saveUser(new User(), "key12345");
        // The user saved just before gives tuichu a session to end; the landing screen shows a
        // confirm dialog tagged "confirm" and stays open until it is answered.
        PushAgentActivity agent = TestApp.next(bundle("local", "{\"code\":\"tuichu\",\"url\":\"\"}"));
        DialogFragment confirm = (DialogFragment) agent.getSupportFragmentManager().findFragmentByTag("confirm");
        assertFalse(agent.isFinishing());
        confirm.getDialog().findViewById(R.id.btnOk).performClick();
        // Idling runs the work behind the OK click before the started screens and the logout are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestApp.started().containsAll(Arrays.asList(MainActivity.class.getName(), LoginActivity.class.getName())));
        assertFalse(new AuthStore(TestApp.app()).isLoggedIn());
        assertTrue(agent.isFinishing());
    }

    /**
     * Umeng clicks through NotificationActivity: the body is written to push.log only while
     * storage may be written, and type hongbao opens the gifts screen while any other type, or no
     * body at all, opens main.
     */
    @Test
    public void umengClickLogsTheMessageAndOpensGiftsOrMain() throws Exception {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The log path is the external storage root plus the app's package folder.
        File log = new File(Environment.getExternalStorageDirectory() + "/com.branetro.trgl/push.log");
        // the SDK's worker hands the decrypted message to onMessage, as "body"
        umeng("{\"type\":\"hongbao\"}");
        started(GiftListActivity.class);
        // The file holds exactly the first body.
        assertEquals("{\"type\":\"hongbao\"}", new String(Files.readAllBytes(log.toPath()), "utf-8"));
        shadowOf(TestApp.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        umeng("{\"type\":\"news\"}");
        started(MainActivity.class);
        umeng(null);
        started(MainActivity.class);
        // After the denial, neither later body reached the file, which still holds only the first.
        assertEquals("{\"type\":\"hongbao\"}", new String(Files.readAllBytes(log.toPath()), "utf-8"));
    }

    // ---- a run plays the user and the push services ----

    /** Registers a fresh account on the register screen; the app then starts the main screen. */
    private static String register() throws Exception {
        // The phone comes from the shared counter, so it is new to the server.
        String phone = "1390000" + (4000 + phones++);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        screen.findViewById(R.id.btnVerify).performClick();
        // SMS sending is asynchronous; the server's stored code shows when it has arrived, and
        // that code is then typed in.
        TestApp.waitFor(() -> server.smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.etVerify)).setText(server.smsCode(phone));
        ((EditText) screen.findViewById(R.id.etPassword)).setText("push123");
        screen.findViewById(R.id.btnConfirm).performClick();
        // Returns only once the session is saved, so callers can count on a logged-in user.
        TestApp.waitFor(() -> new AuthStore(TestApp.app()).isLoggedIn());
        return phone;
    }

    /**
     * Builds NotificationActivity with the body in its intent, then calls onMessage itself as the
     * SDK's worker would; the screen must finish whatever the body.
     */
    private static void umeng(String body) {
        Intent intent = new Intent(TestApp.app(), NotificationActivity.class).putExtra("body", body);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        screen.onMessage(intent);
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds the envelope JSON with pushdata inserted raw as an object, or left out when null:
     * push("t35c", "web", null) gives {"taskId":"t35c","pushtype":"web"}.
     */
    private static String push(String taskId, String type, String pushdata) {
        return "{\"taskId\":\"" + taskId + "\",\"pushtype\":\"" + type + "\"" + (pushdata == null ? "" : ",\"pushdata\":" + pushdata) + "}";
    }

    /**
     * A JPush custom message whose text is the envelope.
     */
    private static CustomMessage custom(String json) {
        CustomMessage m = new CustomMessage();
        m.message = json;
        return m;
    }

    /**
     * A JPush notification whose extras string is the envelope.
     */
    private static NotificationMessage notification(String json) {
        NotificationMessage m = new NotificationMessage();
        m.notificationExtras = json;
        return m;
    }

    /**
     * The message rides as a Serializable extra under JPush's message key.
     */
    private static Intent jpushIntent(String action, Serializable message) {
        return new Intent(action).putExtra(JPushInterface.EXTRA_MESSAGE, message);
    }

    private static void jpush(String action, Serializable message) {
        deliver(jpushIntent(action, message));
    }

    /**
     * A Xiaomi message with the envelope as its content, marked notified and wrapped in the
     * receive-message broadcast.
     */
    private static Intent xiaomi(String content) {
        MiPushMessage m = new MiPushMessage();
        m.setContent(content);
        m.setNotified(true);
        return new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, m);
    }

    /**
     * Fixed taskId t36v and pushtype local; a null pushdata is still put in the map, as a key with
     * a null value.
     */
    private static Intent vivo(String pushdata) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", "t36v");
        params.put("pushtype", "local");
        params.put("pushdata", pushdata);
        UPSNotificationMessage m = new UPSNotificationMessage();
        m.setParams(params);
        return new Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).putExtra(OpenClientPushMessageReceiver.EXTRA_NOTIFICATION, m);
    }

    /**
     * Broadcasts are handled on the main looper, so idling it runs the receivers, and whatever
     * they start, before the caller asserts.
     */
    private static void deliver(Intent intent) {
        TestApp.app().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A maker's notification that opens the landing screen with its own extras; the app starts it. */
    private static Class<PushAgentActivity> bundle(String type, String pushdata) {
        // Started from the application context, so Android requires NEW_TASK; the class is
        // returned for TestApp.next.
        Intent i = new Intent(TestApp.app(), PushAgentActivity.class);
        i.putExtra("pushtype", type).putExtra("taskId", "37").putExtra("pushdata", pushdata);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TestApp.app().startActivity(i);
        return PushAgentActivity.class;
    }

    /**
     * Builds the landing screen directly with the link, as the system would after resolving a deep
     * link.
     */
    private static void agent(Intent link) {
        Robolectric.buildActivity(PushAgentActivity.class, link).setup();
    }

    /**
     * Idles first so pending starts land, then compares class names; a missing start fails the
     * assertion with null instead of throwing.
     */
    private static Intent started(Class<?> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }
}
