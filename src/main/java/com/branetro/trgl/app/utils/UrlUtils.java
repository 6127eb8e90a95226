/*
 * Builds app URLs from one base address and opens URIs in other apps. getUrl and normalizeUrl both
 * add the mobile page root to getBaseUrl, so changing the base through the system property moves
 * every page. appendToken works on any URL they return.
 */
package com.branetro.trgl.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.branetro.trgl.mvp.model.api.ApiConstants;

public class UrlUtils {

    /**
     * The server address: system property "trgl.base_url" (no trailing slash), else
     * ApiConstants.BASE_URL. The one place the base URL is read.
     */
    public static String getBaseUrl() {
        return System.getProperty("trgl.base_url", ApiConstants.BASE_URL);
    }

    /**
     * Adds the token as the "token" query parameter, before any "#" part. An empty url or token
     * gives the url back unchanged.
     */
    public static String appendToken(String url, String token) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(token)) {
            return url;
        }
        String fragment = "";
        // The fragment is cut off first so that the token lands in the query rather than after
        // "#"; it is put back at the end.
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        // Example: "a?x=1#top" with token "t" gives "a?x=1&token=t#top". Uri.encode escapes
        // characters such as "&" or "=" in the token.
        return url + (url.contains("?") ? "&" : "?") + "token=" + Uri.encode(token) + fragment;
    }

    /**
     * Values starting with "http" are returned as they are; any other value is a page path under
     * the mobile page root, base + "/i/m/". Null or empty comes back unchanged.
     */
    public static String normalizeUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        // "https" also starts with "http". For example, "news" becomes getBaseUrl() + "/i/m/news".
        return url.startsWith("http") ? url : getBaseUrl() + "/i/m/" + url;
    }

    /**
     * URL of the mobile page with the given code, e.g. "wx_accountmanagement_app".
     */
    public static String getUrl(String code) {
        return getBaseUrl() + "/i/m/" + code;
    }

    /**
     * Opens the uri in an outside app. A flags value of -1 leaves the intent's flags untouched; a
     * missing app is only logged.
     */
    public static void openUri(Context context, Uri uri, int flags) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Any flags value other than -1 replaces the intent's flags through setFlags rather than
        // adding to them.
        if (flags != -1) {
            intent.setFlags(flags);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
