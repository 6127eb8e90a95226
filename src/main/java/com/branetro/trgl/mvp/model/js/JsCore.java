/*
 * Bridges page JavaScript to the native app: each @JavascriptInterface method is a call the page
 * in webView can make, and each one works through webView's context or the optional delegate.
 * Payment and image-report requests arrive as JSON, are parsed with Gson and passed to the
 * delegate, while the onWindow* methods push lifecycle events back into the page as javascript:
 * URLs. Dialogs, toasts, dialing, SMS, the system browser and local navigation all start from
 * webView's context, and two private preference files hold page key-values and the push device id.
 * The only mutable state, appclientvalue, is written by the page and read by native code through
 * getAppclientvalue.
 */
package com.branetro.trgl.mvp.model.js;

import logging.core.Logger2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.telephony.SmsManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.branetro.trgl.app.data.NavigationHandler;
import com.branetro.trgl.mvp.contract.order.WebActivityDelegate;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class JsCore
{
    private WebView webView;
    private Gson gson = new Gson();
    /**
     * Receives payment and image-report requests; when it is null, those calls still parse their
     * JSON and then drop the result.
     */
    private WebActivityDelegate delegate;
    /**
     * Null until the page calls setClientValue; each later call overwrites it, so the last value
     * wins.
     */
    private String appclientvalue = null;

    public JsCore(@NonNull WebView webView, WebActivityDelegate delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    /**
     * Expects JSON such as {"orderid":"A1"}, which ends in delegate.payOrder("A1"); empty input
     * and JSON that parses to null are logged and ignored, and a missing orderid key passes null
     * on.
     */
    @JavascriptInterface
    public void wxpay(String orderidjson)
    {
        if (StringUtils.isEmpty(orderidjson)) {
            Logger2.error("支付失败，orderidjson为空");
            return;
        }
        Logger2.debug("orderidjson:%s", orderidjson);

        // Untyped parsing keeps JSON strings as String but reads numbers as Double, so orderid
        // must be sent as a JSON string for the String cast below to succeed.
        Map map = gson.fromJson(orderidjson, HashMap.class);
        if (map == null) {
            Logger2.error("支付失败，解析orderidjson出错");
            return;
        }

        String orderId = (String) map.get("orderid");
        if(delegate != null) {
            delegate.payOrder(orderId);
        }
    }

    /**
     * Closes the host screen only when webView's context is an Activity; with any other context
     * the call has no effect.
     */
    @JavascriptInterface
    public void appclosewindow(){
        if(webView == null) {
            return;
        }
        Context context = webView.getContext();
        if(context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    /**
     * The script's guard calls the page's window.onWindowDestroy only when the page defined it, so
     * pages without that handler load the URL without a script error.
     */
    @JavascriptInterface
    public void onWindowDestroy(){
        webView.loadUrl("javascript:if(window.onWindowDestroy){onWindowDestroy();}");
    }

    /**
     * Same guarded dispatch as onWindowDestroy, aimed at the page's onWindowPause handler.
     */
    @JavascriptInterface
    public void onWindowPause(){
        webView.loadUrl("javascript:if(window.onWindowPause){onWindowPause();}");
    }

    @JavascriptInterface
    public void onWindowResume(){
        webView.loadUrl("javascript:if(window.onWindowResume){onWindowResume();}");
    }

    @JavascriptInterface
    public void showalert(Activity activity, String title, String message) {
        // Page scripts call in on the JavaBridge thread; the dialog is shown on the main thread.
        webView.post(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            // A null title falls back to the default caption; the dialog can't be dismissed by
            // back or an outside touch, only by its confirm button, which cancels it.
            builder.setTitle(title == null ? "提示" : title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        });
    }

    @JavascriptInterface
    public void showtoast(Activity activity, String message) {
        Toast.makeText(webView.getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Writes into the private "userinfo" preferences, the same file getkeyvalue reads; commit
     * writes synchronously before returning, so an immediate getkeyvalue sees the new value.
     */
    @JavascriptInterface
    public void setkeyvalue(String key, String value){
        SharedPreferences sharedPreferences = webView.getContext().getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "" when the key was never set in "userinfo".
     */
    @JavascriptInterface
    public String getkeyvalue(String key) {
        SharedPreferences sharedPreferences = webView.getContext().getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    @JavascriptInterface
    public void setClientValue(String clientValue) {
        appclientvalue = clientValue;
    }

    /**
     * Reads the push device id kept under "aliyundeviceid" in the "pushdatatag" preferences,
     * returning "" until that entry has been written.
     */
    @JavascriptInterface
    public String getpushtoken() {
        SharedPreferences sp = webView.getContext().getSharedPreferences("pushdatatag",
                Context.MODE_PRIVATE);
        return sp.getString("aliyundeviceid", "");
    }

    @JavascriptInterface
    public void calltel(String tel) {
        // matches() needs the whole string to be one or more digits, so "12345" opens the dialer
        // with tel:12345 while "123-45" or "" shows the format toast; ACTION_DIAL only fills in
        // the number, and the user still places the call.
        Pattern p = Pattern.compile("\\d+?");
        Matcher matchs = p.matcher(tel);
        if (matchs.matches()) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            webView.getContext().startActivity(callIntent);
        } else {
            Toast.makeText(webView.getContext(), "电话格式不正确!", Toast.LENGTH_LONG).show();
        }
    }

    @JavascriptInterface
    public void sendsms(String phone, String content) {
        // Sent only after the user confirms.
        webView.post(() -> new AlertDialog.Builder(webView.getContext())
                .setTitle("发送短信")
                .setMessage(String.format("发送到%s：\n%s", phone, content))
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    //发送短信
                    SmsManager smsManager = SmsManager.getDefault();
                    //内容过长时分多条发送
                    List<String> divideContents = smsManager.divideMessage(content);
                    // divideMessage gives one part for short text and several for long text; each
                    // part goes out as its own SMS with a SENT_SMS_ACTION broadcast as its sent
                    // intent and no delivery intent.
                    for (int i = 0; i < divideContents.size(); i++) {
                        PendingIntent pi = PendingIntent.
                                getBroadcast(webView.getContext(), 0, new Intent("SENT_SMS_ACTION"), 0);
                        smsManager.sendTextMessage(phone, null, divideContents.get(i), pi, null);
                    }
                })
                .show());
    }

    @JavascriptInterface
    public void sendsms2(String phone, String body) {
        // A null phone becomes "" so Uri.fromParts gets a non-null part, and with "" the address
        // extra below is skipped.
        if (phone == null) {
            phone = "";
        }
        Uri smsToUri = Uri.fromParts("smsto", phone, null);
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.setData(smsToUri);
        if ((phone != null) && (phone.length() > 0)) {
            intent.putExtra("address", phone);
        }
        if ((body != null) && (body.length() > 0)) {
            intent.putExtra("sms_body", body);
        }
        intent.setType("vnd.android-dir/mms-sms");
        // The composer starts for a result with request code 1002, and only when the context is an
        // Activity; otherwise nothing starts.
        Context context = webView.getContext();
        if(context instanceof Activity)
            ((Activity)context).startActivityForResult(intent, 1002);
    }

    @JavascriptInterface
    public void opensystembrowser(String url){
        if(StringUtils.isEmpty(url)) {
            return;
        }

        // An implicit ACTION_VIEW lets the system choose a handler for the URL's scheme; if none
        // exists, ActivityNotFoundException is caught and only its stack trace printed, so the
        // page sees no error.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the same {"orderid":...} shape as wxpay and passes that value to
     * delegate.showImgReport; empty input is logged and ignored.
     */
    @JavascriptInterface
    public void showImgReport(String imageUrlJson) {
        if (StringUtils.isEmpty(imageUrlJson)) {
            Logger2.error("显示图片失败，参数为空");
            return;
        }
        Logger2.debug("orderidjson:%s", imageUrlJson);

        Map map = gson.fromJson(imageUrlJson, HashMap.class);
        if(delegate != null) {
            delegate.showImgReport((String) map.get("orderid"));
        }
    }

    /**
     * Always returns the same fixed string, so the page can compare it to detect this bridge.
     */
    @JavascriptInterface
    public String webcore() {
        return "geiliandroid";
    }

    /**
     * Annotated so the page can also call toString on the bridge object, which returns a fixed
     * name in place of the default class-and-hash text.
     */
    @Override
    @JavascriptInterface
    public String toString() {
        return "JsWebCore";
    }

    /**
     * Returns the app's versionName as AppUtils reports it, logging it first.
     */
    @JavascriptInterface
    public String appversion(){
        String appVersionName= AppUtils.getAppVersionName();
        Logger2.debug("version:%s", appVersionName);
        return appVersionName;
    }


    /**
     * Expects JSON such as {"url":"...","funcode":"..."}; optString turns missing keys into "",
     * and any parse or navigation exception is caught and logged, so the page call never throws.
     */
    @JavascriptInterface
    public void runlocal(String jsonparam) {
        if(StringUtils.isEmpty(jsonparam)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonparam);
            String url = jsonObj.optString("url");
            String funcode = jsonObj.optString("funcode");

            MenuItemInfo menuItemInfo = new MenuItemInfo();
            menuItemInfo.setCode(funcode);
            menuItemInfo.setUrl(url);
            // Every item built here gets type "3", and NavigationHandler decides from the item how
            // it is opened.
            menuItemInfo.setType("3");

            NavigationHandler navigationHandler = new NavigationHandler(webView.getContext());
            navigationHandler.handle(menuItemInfo, false);
        } catch (Exception ex) {
            Logger2.error("runlocal失败：" + ex);
        }
    }

    /**
     * Not exposed to JavaScript; native callers get null until the page has called setClientValue.
     */
    public String getAppclientvalue() {
        return appclientvalue;
    }
}
