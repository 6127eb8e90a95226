/*
 * Turns a bitmap into bytes small enough for a share thumbnail, switching from PNG to lossy JPEG
 * only when needed.
 */
package com.branetro.trgl.app.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    // WeChat rejects thumbData over 32 KB
    private static final int MAX_BYTES = 32 * 1024;

    /**
     * PNG bytes of the bitmap; if those pass 32 KB, JPEG at the first quality that fits.
     * With recycle set the bitmap is recycled afterwards.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        int quality = 90;
        // Example: the PNG is 50 KB; JPEG at 90 gives 40 KB and JPEG at 80 gives 30 KB, so the
        // loop stops. After quality 10 the loop stops even if the result is still over the limit.
        while (out.size() > MAX_BYTES && quality > 0) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
