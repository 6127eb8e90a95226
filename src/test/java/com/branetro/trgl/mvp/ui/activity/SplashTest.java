/*
 * Robolectric tests of the two launch screens. SplashCompatActivity needs storage and phone-state
 * permissions, can show a push-setting prompt, and then opens MainActivity. SplashActivity also
 * needs location and opens LoginActivity or MainActivity depending on the saved session. Each test
 * grants or answers permissions, advances the main looper's clock so delayed navigation can run,
 * and checks which activities were started.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.mvp.model.entity.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Both permissions SplashCompatActivity checks. Tests that grant both skip the permission
     * request, and the order matters where TestApp.answerPermissions pairs answers with them.
     */
    private static final String[] NEEDED = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared stub server once before any test, so screens that talk to it find it
        // running.
        TestApp.server();
    }

    @Test
    public void launcherWithPermissionsOpensMain() throws Exception {
        shadowOf(TestApp.app()).grantPermissions(NEEDED);
        Robolectric.buildActivity(SplashCompatActivity.class).setup();
        // idleFor moves the looper's clock forward 2 seconds, which runs the splash's delayed
        // hand-off; idle() alone would run only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = TestApp.next(MainActivity.class);
        TestApp.waitFor(() -> main.findViewById(R.id.bnbMain).isShown());
    }

    @Test
    public void cancellingAPushSettingAsksToConfirmThenOpensMain() {
        shadowOf(TestApp.app()).grantPermissions(NEEDED);
        // With notifications turned off, the splash shows an alert before going on. Its negative
        // button is the cancel this test presses.
        shadowOf((NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SplashCompatActivity splash = Robolectric.buildActivity(SplashCompatActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertTrue(((TextView) confirm.getDialog().findViewById(R.id.tvMessage)).getText().toString().contains("确定不授予这些权限吗"));
        // While the confirm dialog is up, nothing has been started yet.
        assertTrue(TestApp.started().isEmpty());

        confirm.getDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After OK and the delay, exactly one activity was started, and it is MainActivity.
        assertEquals(Arrays.asList(MainActivity.class.getName()), TestApp.started());
    }

    @Test
    public void deniedPermissionShowsRetryAndAsksAgain() {
        SplashCompatActivity splash = Robolectric.buildActivity(SplashCompatActivity.class).setup().get();
        // The answers follow NEEDED in order: storage denied, phone state granted. That should
        // show the retry area and a toast about storage.
        TestApp.answerPermissions(splash, NEEDED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.flRetry).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("访问存储卡"));

        splash.findViewById(R.id.btnRetry).performClick();
        // After the retry asks again and storage is denied a second time, even 2 seconds later no
        // activity is started.
        TestApp.answerPermissions(splash, NEEDED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(TestApp.started().isEmpty());
    }

    @Test
    public void otherSplashOpensLoginWhenLoggedOutAndMainWhenLoggedIn() {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // SplashActivity's hand-off is tested with 3 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent login = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The test expects a toMain flag set to true on the login intent.
        assertTrue(login.getBooleanExtra("toMain", false));

        User user = new User();
        user.setUserid("1");
        // A saved user with an id makes the second launch count as logged in.
        new AuthStore(TestApp.app()).saveUser(user, "key12345");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherSplashStopsWhenStorageIsDenied() {
        // Storage is left ungranted, so the splash requests it, and the test answers that request
        // with a denial.
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.answerPermissions(splash, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PackageManager.PERMISSION_DENIED);
        // 4 seconds is longer than the 3 used for navigation above, so any delayed start would
        // already have shown in TestApp.started().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("访问存储卡是必须权限，否则APP无法运行，请务必授予该权限", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.started().isEmpty());
    }
}
