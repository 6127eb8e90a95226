/*
 * Gathers the push registration ids the app can report. The JPush registration id is collected on
 * every device, plus a vendor push id when the device maker is Huawei, Xiaomi, vivo or OPPO.
 * detectManufacturer classifies the device from Build.MANUFACTURER, and buildPushInfo uses that
 * result to choose which vendor SDK or stored token to ask.
 */
package com.branetro.trgl.app.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.branetro.trgl.app.push.huawei.HwTokenStore;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送帮助类
 */

public class PushUtils {
    /**
     * toString returns the lower-case value rather than the constant name, so string conversion
     * gives e.g. "huawei", not "HUAWEI".
     */
    public enum Manufacturer {
        HUAWEI("huawei"), XIAOMI("xiaomi"), OPPO("oppo"), VIVO("vivo"), OTHER("other");
        private String value;

        Manufacturer(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * regId stays null on OTHER devices, because no branch in buildPushInfo sets it for them.
     */
    public static class PushInfo {
        String regId;
        String jpushId;
        Manufacturer manufacturer;

        public String getRegId() {
            return regId;
        }

        public void setRegId(String regId) {
            this.regId = regId;
        }

        public String getJpushId() {
            return jpushId;
        }

        public void setJpushId(String jpushId) {
            this.jpushId = jpushId;
        }

        public Manufacturer getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(Manufacturer manufacturer) {
            this.manufacturer = manufacturer;
        }
    }

    public static PushInfo buildPushInfo(@NonNull Context context) {
        Manufacturer manufacturer = detectManufacturer();
        PushInfo pushInfo = new PushInfo();
        pushInfo.setManufacturer(manufacturer);
        pushInfo.setJpushId(JPushInterface.getRegistrationID(context));
        if (manufacturer.equals(Manufacturer.HUAWEI)) {
            // On Huawei the id comes from a locally saved token rather than an SDK call, so it is
            // only as current as the last save.
            pushInfo.setRegId(HwTokenStore.getSavedToken(context));
        } else if (manufacturer.equals(Manufacturer.XIAOMI)) {
            pushInfo.setRegId(MiPushClient.getRegId(context));
        } else if (manufacturer.equals(Manufacturer.VIVO)) {
            pushInfo.setRegId(PushClient.getInstance(context).getRegId());
        } else if (manufacturer.equals(Manufacturer.OPPO)) {
            // The OPPO id is read from the com.coloros.mcssdk PushManager singleton, which takes
            // no context.
            pushInfo.setRegId(com.coloros.mcssdk.PushManager.getInstance().getRegisterID());
        }
        return pushInfo;
    }

    public static Manufacturer detectManufacturer() {
        // Matching is by substring of the lower-cased maker name, tested in the order below, so
        // the first brand found wins and unknown makers map to OTHER.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return Manufacturer.XIAOMI;
        } else if (manufacturer.contains("huawei")) {
            return Manufacturer.HUAWEI;
        } else if (manufacturer.contains("oppo")) {
            return Manufacturer.OPPO;
        } else if (manufacturer.contains("vivo")) {
            return Manufacturer.VIVO;
        }
        return Manufacturer.OTHER;
    }
}
