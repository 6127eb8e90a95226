/*
 * Landing screen for push notification taps. onCreate takes a JSON payload from the first source
 * present: the extra string set by the push receivers, a pushdata bundle entry, or a deep-link
 * URI. With no payload it sends the user to SplashCompatActivity; otherwise it routes immediately
 * or, in dialog mode, shows the message and waits for the View button. Routing goes through
 * dispatchPush, which turns a web or local payload into a MenuItemInfo for NavigationHandler.
 * Dialog mode with a taskId also posts a delivery report in the background.
 */
package com.branetro.trgl.app.ui;

import logging.core.Logger2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.data.NavigationHandler;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.model.api.service.AppService;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.ui.activity.SplashCompatActivity;

import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAgentActivity  extends AppCompatActivity{
    private TextView messageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message);
        messageView = (TextView) findViewById(R.id.tvMessage);

        // The application context is what the click listeners and the background report capture,
        // so neither of them holds this activity.
        final Context context = getApplicationContext();
        Intent intent = getIntent();
        String extra = intent.getStringExtra("extra");
        Logger2.log("xxx extra0:%s", extra);
        JSONObject jsonObject = null;
        // Sources are tried in a fixed order and only the first present one is used. A non-empty
        // extra wins even if the bundle also holds pushdata.
        if (!StringUtils.isEmpty(extra)) {
            jsonObject = parseJson(extra);
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("pushdata")) {
                jsonObject = parseBundle(bundle);
                if (jsonObject != null)
                    Logger2.log("xxx extra1:%s", jsonObject.toString());

            } else {
                String deepLink = intent.getDataString();
                Logger2.log("xxx _data:%s", deepLink);
                jsonObject = parseDeepLink(deepLink);
                if (jsonObject != null)
                    Logger2.log("xxx extra2:%s", jsonObject.toString());
            }
        }

        // An empty object, for example an extra of "{}", counts as no payload, just like a parse
        // failure.
        if (jsonObject == null||jsonObject.length()==0) {
            Intent intent1 = new Intent(context, SplashCompatActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
            finish();
            return;
        }
        final JSONObject finalJson = jsonObject;
        // optString returns an empty string when pushtype is absent, which selects the simple
        // layout; any non-empty value shows the full one.
        String pushType=jsonObject.optString("pushtype");
        if (StringUtils.isEmpty(pushType)){
            findViewById(R.id.llView).setVisibility(View.GONE);
            findViewById(R.id.llSimple).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.llView).setVisibility(View.VISIBLE);
            findViewById(R.id.llSimple).setVisibility(View.GONE);
        }
        String taskId = intent.getStringExtra("taskId");
        boolean isDialog = intent.getBooleanExtra("dialog", false);
        Logger2.log("taskId:%s", taskId);
        // Reporting needs both a taskId and dialog mode. The receivers always pass dialog=false,
        // so their taps never report.
        if (!StringUtils.isEmpty(taskId)&&isDialog) {
            reportPushStatus(context, taskId);
        }

        // Confirm and cancel both just close this screen and clear every notification the app has
        // posted.
        View.OnClickListener openRequest = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                //关闭所有通知栏
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                notificationManagerCompat.cancelAll();

            }
        };
        findViewById(R.id.btnConfirm).setOnClickListener(openRequest);
        findViewById(R.id.btnCancel).setOnClickListener(openRequest);
        final NavigationHandler navigationHandler;
        try {
            // If the handler constructor throws, the outer catch finishes the activity without
            // navigating.
            navigationHandler = new NavigationHandler(this);
            if (isDialog) {
                try {
                    findViewById(R.id.llMessage).setVisibility(View.VISIBLE);
                    // desc is the payload title that the receivers put into the intent.
                    messageView.setText(getIntent().getStringExtra("desc"));
                    findViewById(R.id.btnView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                dispatchPush(navigationHandler, finalJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //关闭所有通知栏
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                            notificationManagerCompat.cancelAll();
                            // a dialog the handler showed here (logout confirm) keeps this screen
                            if (!getSupportFragmentManager().executePendingTransactions()) finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }else {
                try {
                    dispatchPush(navigationHandler, finalJson);
                    // executePendingTransactions returns true only when a fragment transaction was
                    // pending, which is how a dialog shown by the handler keeps this screen open.
                    // Otherwise the screen finishes right after navigating.
                    if (!getSupportFragmentManager().executePendingTransactions()) finish();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    finish();
                }
            }
        } catch (Exception e1) {
            finish();
        }

    }

    /**
     * pushtype must be present or getString throws. A web payload needs showShare, url, usertoken
     * and title, and a local payload needs code and url; a missing key throws before navigation.
     * Any other type does nothing.
     */
    private void dispatchPush(NavigationHandler navigationHandler,JSONObject json) throws JSONException {
        String pushType = json.getString("pushtype");

        if ("web".equals(pushType)) {
            MenuItemInfo menuItemInfo = new MenuItemInfo();
            menuItemInfo.setType("1");
            menuItemInfo.setIsShowTitle("1");
            menuItemInfo.setCanShare(json.getString("showShare"));
            menuItemInfo.setUrl(json.getString("url"));
            menuItemInfo.setIsAuthen(json.getString("usertoken"));
            menuItemInfo.setTitle(json.getString("title"));
            navigationHandler.handle(menuItemInfo, false);
        } else if ("local".equals(pushType)) {
            MenuItemInfo menuItemInfo = new MenuItemInfo();
            menuItemInfo.setType("3");
            menuItemInfo.setCode(json.getString("code"));
            menuItemInfo.setUrl(json.getString("url"));
            navigationHandler.handle(menuItemInfo, false);
        }
    }

    /**
     * Malformed JSON yields null, which onCreate turns into the splash fallback.
     */
    private JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Strips the fixed prefix, splits on & and then splits each segment on =, matching keys by
     * prefix.
     */
    private JSONObject parseDeepLink(String deepLink) {
        if(StringUtils.isEmpty(deepLink))return null;
        String noprefLink = deepLink.replace("tongren://push?", "");
        String[] arrays = noprefLink.split("&");
        JSONObject jsonObject = null;
        String pushType = "";
        String taskId="";
        // pushtype and taskId are merged only if they come before pushdata.
        // "pushtype=web&taskId=7&pushdata=%7B%7D" gives {"pushtype":"web","taskId":"7"}, while
        // with pushdata first both become empty strings.
        for (String string : arrays) {
            try {
                if (string.startsWith("pushtype")) {
                    // A value containing a raw = splits into more than two parts and is skipped,
                    // so pushdata must arrive URL-encoded.
                    String[] args = string.split("=");
                    if (args.length == 2) {
                        pushType = args[1];
                    }
                } else if(string.startsWith("taskId")){
                    String[] args = string.split("=");
                    if (args.length == 2) {
                        taskId = args[1];
                    }
                } else if (string.startsWith("pushdata")) {
                    String[] args = string.split("=");
                    if (args.length != 2) continue;
                    try {
                        jsonObject = new JSONObject(URLDecoder.decode(args[1], "utf-8"));
                        jsonObject.put("pushtype", pushType);
                        jsonObject.put("taskId",taskId);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Non-string bundle values read as the defaults. A null pushtype or taskId removes that key,
     * since org.json drops a mapping put with a null value, and onCreate then shows the simple
     * layout.
     */
    private JSONObject parseBundle(Bundle bundle) {
        if (bundle == null) return null;
        String taskId= bundle.getString("taskId",null);
        String pushType = bundle.getString("pushtype", null);
        String data = bundle.getString("pushdata", "");
        if (data.length() > 0) {
            try {
                JSONObject obj = new JSONObject(data);
                obj.put("pushtype", pushType);
                obj.put("taskId",taskId);
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Wraps the taskId in a CommonRequest and serialises it with the stored DES key and token
     * through CryptoHttpUtils. The request is posted on an IO thread, and the result is only
     * printed. The returned Disposable is dropped, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private void reportPushStatus(final Context context, String taskId) {
        AuthStore authStore = new AuthStore(context);
        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(context).repositoryManager();

        CommonRequest request = new CommonRequest();
        request.setId(taskId);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String payload = CryptoHttpUtils.buildRequestJson( gson,request,null, authStore.getDesKey(), authStore.getToken());

        repositoryManager.obtainRetrofitService(AppService.class)
                .reportPushStatus(payload)
                .subscribeOn(Schedulers.io()) //运行的线程
                .observeOn(Schedulers.io())//观察者的线程
                .subscribe(response -> printResponse(response),
                        throwable -> printError(throwable));

    }

    /**
     * Prints the server's error code; a null response prints nothing.
     */
    private static void printResponse(ResponseBase response) throws Exception{
        if (response != null) {
            System.out.println(response.getErrorCode());
        }
    }

    private static void printError(Throwable throwable) throws Exception{
        throwable.printStackTrace();
    }
}
