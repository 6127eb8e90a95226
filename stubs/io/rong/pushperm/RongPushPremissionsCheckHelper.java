// Stand-in for RongCloud push-permission module (io.rong.pushperm): RongPushPremissionsCheckHelper, only the members this app calls.
package io.rong.pushperm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Walks the settings that keep push messages coming, in order, and reports each to the callback:
 * "auto_start" (start on boot) and "no_clean" (not cleaned when the screen locks) exist only on the
 * vendor ROMs listed below and cannot be read back, so they count as on once the user was sent to
 * their settings page; "notification" is read from the system. An item that is off gets a guide
 * dialog (去设置 / 取消) unless onBeforeShowDialog intercepts it. Going to the settings stops the
 * walk; the caller checks again when it comes back.
 */
public class RongPushPremissionsCheckHelper {

    private static final String[] ITEMS = {"auto_start", "no_clean", "notification"};
    private static final String[] VENDOR_ROMS = {"xiaomi", "huawei", "honor", "oppo", "vivo", "meizu"};
    private static final String PREFS = "rong_push_perm";

    public static void checkPermissionsAndShowDialog(Activity activity, ResultCallback callback) {
        checkItem(activity, callback, 0);
    }

    private static void checkItem(final Activity activity, final ResultCallback callback, final int index) {
        if (index >= ITEMS.length || activity.isFinishing()) {
            return;
        }
        final String item = ITEMS[index];
        if (!isSupported(item)) {
            callback.onFailed(item, ResultCallback.FailedType.NO_SUPPORT);
        } else if (isOpened(activity, item)) {
            callback.onAreadlyOpened(item);
        } else if (callback.onBeforeShowDialog(item)) {
            callback.onFailed(item, ResultCallback.FailedType.INTERCEPT);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("推送权限")
                    .setMessage("为了及时收到消息通知，请在设置中开启“" + label(item) + "”")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!"notification".equals(item)) {
                                activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                        .putBoolean(item, true).apply();
                            }
                            callback.onGoToSetting(item);
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + activity.getPackageName())));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onFailed(item, ResultCallback.FailedType.CANNEL);
                            checkItem(activity, callback, index + 1);
                        }
                    })
                    .show();
            return;
        }
        checkItem(activity, callback, index + 1);
    }

    private static boolean isSupported(String item) {
        if ("notification".equals(item)) {
            return true;
        }
        String rom = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String vendor : VENDOR_ROMS) {
            if (rom.contains(vendor)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOpened(Context context, String item) {
        if ("notification".equals(item)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sp.getBoolean(item, false);
    }

    private static String label(String item) {
        switch (item) {
            case "auto_start":
                return "自启动";
            case "no_clean":
                return "锁屏后台运行";
            default:
                return "通知";
        }
    }
}
