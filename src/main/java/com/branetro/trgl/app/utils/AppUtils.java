/*
 * Encrypts and decrypts text with DES for the exchange with the server, and supplies an id for
 * each install. encrypt and decrypt are inverses only when given the same key. Both build a fresh
 * Cipher on every call, so no cipher state is shared between calls or threads.
 */
package com.branetro.trgl.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import java.nio.charset.Charset;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import timber.log.Timber;

/**
 * DES (ECB, PKCS5 padding) over UTF-8 text, carried as Base64 text. DES uses the first 8
 * bytes of the key. Both directions return "" on any failure.
 */
public class AppUtils {
    private static final String DES_MODE = "DES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String plainJson, String desKey) {
        try {
            Cipher cipher = Cipher.getInstance(DES_MODE);
            // DESKeySpec throws InvalidKeyException when the key has fewer than 8 bytes. That and
            // every other failure is caught and yields "".
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(desKey.getBytes(UTF_8))));
            return Base64Utils.encode(cipher.doFinal(plainJson.getBytes(UTF_8)));
        } catch (Exception e) {
            Timber.e(e, "加密数据出错");
            return "";
        }
    }

    public static String decrypt(String body, String desKey) {
        try {
            Cipher cipher = Cipher.getInstance(DES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(desKey.getBytes(UTF_8))));
            // Bad Base64, a wrong key or broken padding all throw here and give "", so an empty
            // result cannot be told apart from an empty plaintext.
            return new String(cipher.doFinal(Base64Utils.decode(body)), UTF_8);
        } catch (Exception e) {
            Timber.e(e, "解密数据出错");
            return "";
        }
    }

    /**
     * A random id made on first use and kept in the "device" preferences; it is sent as the user's
     * DES key at login, so it stays the same for the life of the install.
     */
    public static String getDeviceId() {
        SharedPreferences pref = Utils.getApp().getSharedPreferences("device", Context.MODE_PRIVATE);
        String deviceId = pref.getString("device_id", "");
        // An empty stored value counts as missing. A new UUID has its four hyphens removed, which
        // leaves 32 hex characters.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            pref.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }
}
