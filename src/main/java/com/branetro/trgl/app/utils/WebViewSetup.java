/*
 * Configures a WebView for the app's pages. JavaScript and DOM storage are always turned on, and
 * the optional clients and the JsCore bridge are attached only when non-null. A caller passing
 * null for a client keeps whatever client the WebView already had.
 */
package com.branetro.trgl.app.utils;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branetro.trgl.mvp.model.js.JsCore;

public class WebViewSetup {
    // name the pages call the bridge by (window.JsWebCore, as JsCore.toString says)
    public static final String JS_INTERFACE_NAME = "JsWebCore";

    /**
     * Turns on JavaScript and DOM storage. The clients and the bridge are set only when given.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void setup(WebView webView, WebChromeClient chromeClient, WebViewClient client, JsCore jsCore) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        if (client != null) {
            webView.setWebViewClient(client);
        }
        if (jsCore != null) {
            // Methods of the bridge object that are marked @JavascriptInterface become callable
            // from page scripts as window.JsWebCore.
            webView.addJavascriptInterface(jsCore, JS_INTERFACE_NAME);
        }
    }
}
