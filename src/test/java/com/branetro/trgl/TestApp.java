/*
 * Shared helpers for Robolectric tests: one stub server for the run, and a polling wait that lets
 * background replies land. They also follow started activities, answer permission prompts, make
 * WeChat appear installed, play its replies and list on-screen texts. Order matters: server() must
 * run before the Application reads its base URL, installWeChat() before the app asks the SDK about
 * WeChat, and weChatAnswers() after the request it answers.
 */
package com.branetro.trgl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the server stand-in the app talks to, and the waits a run needs. */
public final class TestApp {
    /**
     * Created once and kept for the whole JVM; later calls to server() return the same one.
     */
    private static StubServer server;

    /** One server for the test run; call it from @BeforeClass, before the Application reads the base URL. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            // Seeded from stubs/server/seed.json, resolved against the working directory.
            server = new StubServer(new File("stubs/server/seed.json"));
            // Set only on the first call, to whatever server.start() returns.
            System.setProperty("trgl.base_url", server.start());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; replies from the server arrive on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 800 rounds with a 25 ms sleep each, about 20 s of waiting plus idle time, before
        // fail. The condition is checked after each idle, so work posted by reply threads has
        // already run.
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not reached");
    }

    /** The activity the app started last, checked against the expected class and brought up. */
    public static <T extends Activity> T next(Class<T> expected) {
        // Takes one intent off the started queue, so successive calls walk the queue in order.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The screens started since the last look, by class name (permission prompts left out). */
    public static List<String> started() {
        List<String> out = new ArrayList<>();
        // Drains the whole queue, so a later next() sees only activities started after this call.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                out.add(i.getComponent().getClassName());
            }
        }
        return out;
    }

    /** Answers the activity's pending permission request the way the system does. */
    public static void answerPermissions(Activity activity, String[] names, int... results) {
        // The permission prompt is the last activity started for result. It is answered with
        // RESULT_OK and extras under the system's permission-result keys, with names and results
        // matched by index, for example 0 for granted and -1 for denied.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Plays WeChat being on the phone: its package, with the signature the served SDK checks and the pay entry its meta-data names. */
    public static void installWeChat() throws Exception {
        // Reflection reads the SDK's private expected-signature constant, so the installed
        // package's signature matches the SDK's check without the value appearing here.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // Without this meta-data, the installed package would lack the pay entry name the SDK
        // reads.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.pay.PayEntry");
        // Installs into the Robolectric PackageManager only, so the app sees WeChat while no
        // WeChat code runs.
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** Plays WeChat answering: starts the app's entry activity with the response, the way WeChat's SDK channel does. */
    public static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, the same form the entry activity's
        // handleIntent parses back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts the entry activity by intent. next() takes that intent off the queue, checks
        // its class and runs onCreate, where handleIntent calls onResp. The final idle then runs
        // the main-thread work the response set off.
        MMessageActV2.send(app(), args);
        next(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // INVISIBLE and GONE both cut off the whole subtree, so children are skipped even when
        // they are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out, and TextView subclasses such as buttons count too. The order
        // is depth-first, with a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
