/*
 * Hosts a WebView page configured by intent extras (URL, title, description, share and token
 * flags) and connects it to native features. onCreate reads the arguments, wires the WebView
 * through WebViewSetup with the chrome client, web client and JsCore bridge, then loads the URL,
 * with the token appended when asked. Page scripts reach the activity through JsCore and the
 * delegate methods payOrder and showImgReport, which send encrypted requests and then either hand
 * a payment request to IWXAPI or open ShareImageActivity. EventBus events are pushed back into the
 * page as javascript: URLs. Long-pressed images are saved on worker threads, and page file inputs
 * are answered through an image chooser whose outcome returns via onActivityResult.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.R;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.event.JsCallbackEvent;
import com.branetro.trgl.app.event.WxPayEvent;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.ui.DialogHelper;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.app.utils.AppNameUtils;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.branetro.trgl.app.utils.WebViewSetup;
import com.branetro.trgl.mvp.contract.order.WebActivityDelegate;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.api.service.OrderService;
import com.branetro.trgl.mvp.model.entity.main.ImgRepotOutputBean;
import com.branetro.trgl.mvp.model.entity.order.PayInputBean;
import com.branetro.trgl.mvp.model.entity.order.PayOutputBean;
import com.branetro.trgl.mvp.model.js.JsCore;
import com.branetro.trgl.mvp.ui.fragment.ImageChooserFragment;
import com.branetro.trgl.mvp.ui.fragment.ShareFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 这是一个通用的Web页面
 */
public class WebActivity extends AppCompatActivity implements View.OnLongClickListener, WebActivityDelegate {
    /**
     * Set by ButterKnife.bind in onCreate and released and cleared in onDestroy.
     */
    private Unbinder unbinder;
    private AuthStore appParams; // 应用参数
    private IRepositoryManager repositoryManager; // 用来请求网络

    private RxErrorHandler errorHandler; // 用来处理异常
    private RxPermissions permissions; // 用来申请权限
    private IWXAPI wxApi; // 微信支付接口

    /**
     * Shows and dismisses the loading dialog around the pay and report requests; reset in
     * onDestroy.
     */
    private DialogHelper pageHelper;

    /**
     * Image saving runs on plain threads, so its toasts are posted through this handler instead of
     * calling Toast directly. It is built with the no-argument Handler constructor in onCreate, so
     * it belongs to the main looper.
     */
    private ToastHandler messageHandler;

    /**
     * One Gson instance serves request building, event serialisation and parsing of the payment
     * data.
     */
    private Gson gson = new Gson();

    /**
     * Holds the activity only weakly, so a queued toast message does not keep a finished activity
     * in memory; once the activity is collected the message is dropped.
     */
    private static class ToastHandler extends Handler {
        /**
         * Only this message code shows a toast; any other code goes straight to the base handler.
         */
        static final int MSG_SHOW_TOAST = 1111;
        private WeakReference<WebActivity> activityRef;

        ToastHandler(WebActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_TOAST) {
                WebActivity context = activityRef.get();
                if (context == null) {
                    return;
                }

                Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * These keys are used both in the launch Intent built by createIntent and in the state saved
     * by onSaveInstanceState.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_DESC = "extra_desc";
    public static final String EXTRA_SHOW_TITLE = "extra_show_title";
    public static final String EXTRA_CAN_SHARE = "extra_can_share";
    public static final String EXTRA_NEED_TOKEN = "extra_need_token";

    @OnClick({R.id.rl_toolbar_back, R.id.toolbar_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_toolbar_back:
                finish();
                break;
            case R.id.toolbar_share:
                share();
                break;
        }
    }

    /**
     * Starts from the extras (title, description, page URL, no image) and lets the page override
     * any of them. If the page has given no JSON, or the JSON fails to parse, the defaults stay as
     * they are.
     */
    private void share() {
        String title = this.title;
        String note = description;
        String shareUrl = url;
        String shareImage = null;


        // Asks the page to publish its share parameters, but only if it defines loadShareWebParam;
        // pages without the function are left untouched.
        webView.loadUrl("javascript:if(window.loadShareWebParam){loadShareWebParam();}");

        // Reads whatever value JsCore holds at this moment; onPageFinished makes the same
        // javascript call after every page load.
        String clientValue = jsCore.getAppclientvalue();
        if (!StringUtils.isTrimEmpty(clientValue)) {
            try {
                JSONObject jsonObject = new JSONObject(clientValue);
                // optString keeps the default when a key is absent, so a page may override only
                // some fields; the image falls back to null, not to an empty string.
                title = jsonObject.optString("sharetitle", title);
                note = jsonObject.optString("sharenote", note);
                shareUrl = jsonObject.optString("shareurl", shareUrl);
                shareImage = jsonObject.optString("shareimage", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The share URL is always normalised, but the image only when it is non-blank, so a
        // missing image stays null for the fragment.
        shareUrl = UrlUtils.normalizeUrl(shareUrl);

        if (!StringUtils.isTrimEmpty(shareImage)) {
            shareImage = UrlUtils.normalizeUrl(shareImage);
        }

        Timber.i("SHARE %s %s %s %s", title, note, shareUrl, shareImage);
        ShareFragment f = ShareFragment.newInstanceWithThumb(title, note, shareUrl, shareImage);
        f.show(getSupportFragmentManager(), "share");
    }

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_share)
    RelativeLayout tbShare;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.flTitle)
    FrameLayout flTitle;

    /**
     * When true, onCreate appends the token from AuthStore to the URL before loading it.
     */
    private boolean needToken = false; // 是否需要传递token

    /**
     * showTitle controls the toolbar frame in onCreate and also decides whether onReceivedTitle
     * may change the title text.
     */
    private boolean showTitle = false;
    private boolean canShare = false;
    private String title = "同人";
    private String url;
    private String description;
    private JsCore jsCore;

    /**
     * The order of steps matters. readArguments must fill the fields before they are used.
     * ButterKnife.bind must run before JsCore and WebViewSetup receive webView. EventBus
     * registration comes last and is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_web);
        ActivityUtils.setupWindow(this);

        readArguments(inState);

        unbinder = ButterKnife.bind(this);

        appParams = new AuthStore(this);
        pageHelper = new DialogHelper(this);

        // JsCore receives this activity as its WebActivityDelegate, which is how page scripts
        // reach payOrder and showImgReport.
        jsCore = new JsCore(webView, this);
        WebViewSetup.setup(webView, webChromeClient, webViewClient, jsCore);
        // 设置长按监听器
        webView.setOnLongClickListener(this);

        wxApi = WXAPIFactory.createWXAPI(this, SdkKeys.WX_APP_ID, true);

        messageHandler = new ToastHandler(this);

        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        repositoryManager = appComponent.repositoryManager();
        errorHandler = appComponent.rxErrorHandler();
        permissions = new RxPermissions(this);

        // 设置标题显示
        if (showTitle) {
            flTitle.setVisibility(View.VISIBLE);
        } else {
            flTitle.setVisibility(View.GONE);
        }

        // Titles longer than 12 characters are cut to 12 and end with an ellipsis; a 14-character
        // title "ABCDEFGHIJKLMN" becomes "ABCDEFGHIJKL...". Blank titles are shown as they are.
        if (!StringUtils.isTrimEmpty(title) && (title.length() > 12)) {
            title = title.substring(0, 12);
            title += "...";
        } // endif
        tvTitle.setText(title);

        String webUrl = url;
        if (needToken) {
            // Only the loaded URL carries the token; the url field stays bare, so share links and
            // saved state never include it.
            webUrl = UrlUtils.appendToken(webUrl, appParams.getToken());
        }

        webView.loadUrl(webUrl);

        // The share button appears only when the extras allowed sharing.
        tbShare.setVisibility(canShare ? View.VISIBLE : View.GONE);

        Timber.i("load url:%s", url);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle changes to the bridge so page-side code can react to the window being
        // shown or hidden.
        if (jsCore != null) {
            jsCore.onWindowResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (jsCore != null) {
            jsCore.onWindowPause();
        }
    }

    /**
     * Launch extras win only when they contain EXTRA_URL; otherwise the saved state is used. The
     * saved state holds only URL, title and showTitle, so after a restore the description falls
     * back to the app-name text and sharing and token stay off. With no bundle at all, the page is
     * about:blank titled with the app name.
     */
    private void readArguments(Bundle inState) {
        Bundle bundle = getIntent().getExtras();
        if ((bundle == null) || !bundle.containsKey(EXTRA_URL)) {
            bundle = inState;
        }
        String appName = AppNameUtils.getAppName(this);


        if (bundle != null) {
            this.showTitle = bundle.getBoolean(EXTRA_SHOW_TITLE, false);
            // Bundle.getString falls back to the default only when the key is missing or its value
            // is null; an empty title is kept as it is.
            this.title = bundle.getString(EXTRA_TITLE, appName);
            this.url = bundle.getString(EXTRA_URL, "about:blank");
            this.description = bundle.getString(EXTRA_DESC, String.format(Locale.CHINA, "来自%sAPP", appName));
            this.canShare = bundle.getBoolean(EXTRA_CAN_SHARE, false);
            this.needToken = bundle.getBoolean(EXTRA_NEED_TOKEN, false);
        } else {
            this.showTitle = false;
            this.title = appName;
            this.url = "about:blank";
            this.description = String.format(Locale.CHINA, "来自%sAPP", appName);
            this.canShare = false;
            this.needToken = false;
        }
    }

    /**
     * Runs on the main thread because it touches the WebView. Only code "0" reaches the page,
     * which gets onAppPayOK called with ext inserted as a raw script expression; every other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(WxPayEvent event) {

        if ("0".equals(event.getCode())) {
            String ext = event.getExt();
            webView.loadUrl(String.format("javascript:onAppPayOK(%s);", ext));
        } // endif
    }

    /**
     * The event is turned into JSON and passed as a single-quoted string to onAppLoginOK, and only
     * when the page defines that function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsCallbackEvent(JsCallbackEvent e) {
        if (e == null) {
            return;
        } // endif

        String data = gson.toJson(e);

        String url = String.format("javascript:if(window.onAppLoginOK){window.onAppLoginOK('%s');}", data);

        webView.loadUrl(url);

    }

    /**
     * JsCore is notified before the WebView is destroyed. The view is then unbound and nulled.
     * Unregistering from EventBus pairs with the register call at the end of onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (jsCore != null) {
            jsCore.onWindowDestroy();
        } // endif

        if (webView != null) {
            webView.destroy();
        } // endif

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        webView = null;

        EventBus.getDefault().unregister(this);
        pageHelper.reset();
    }

    /**
     * Stores exactly the three values that readArguments can read back when the intent carries no
     * URL.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_URL, url);
        outState.putString(EXTRA_TITLE, title);
        outState.putBoolean(EXTRA_SHOW_TITLE, showTitle);
    }

    /**
     * Only image hits are handled, and returning true consumes the long press. Returning false for
     * links, text and other hits leaves the WebView's own long-press handling in place.
     */
    @Override
    public boolean onLongClick(View v) { // 长按监听器的回调
        final WebView.HitTestResult htr = webView.getHitTestResult();//获取所单击的区域
        if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE || htr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            showSaveImageDialog(htr);
            return true;
        }
        return false;
    }

    /**
     * getExtra gives the image source. Sources starting with http, which also covers https, are
     * downloaded. Sources containing base64 are decoded on a new thread. Any other source does
     * nothing, and a blank one shows an immediate failure toast.
     */
    private void showSaveImageDialog(final WebView.HitTestResult htr) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                    String url = htr.getExtra();
                    if (StringUtils.isTrimEmpty(url)) {
                        Toast.makeText(WebActivity.this, "00-保存失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Lowercased only for matching the scheme; the original string is what gets
                    // downloaded or decoded.
                    String name = url.toLowerCase();

                    if (name.startsWith("http")) {
                        startDownload(url);
                    } else if (name.contains("base64")) {
                        new Thread(() -> startBase64Save(url)).start();
                    } // endif
                })
                .show();
    }

    private void startBase64Save(String url) {
        saveBase64Image(url);
    }

    private void startDownload(String url) {
        new Thread(() -> downloadImage(url)).start();
    }

    private void downloadImage(String url) {
        // The name uses a timestamp down to the second, so two images saved within the same second
        // get the same file name.
        String fileName = "TR_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File f = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);

        // The completion callback may arrive off the main thread, which is why onDownloadFinished
        // posts its toasts through messageHandler and its media scan through runOnUiThread.
        CryptoHttpUtils.downloadFile(url, f.getAbsolutePath(), (success, message) -> onDownloadFinished(f, success, message));
    }

    private void onDownloadFinished(File f, boolean success, String message) {
        if (!success) {
            showToast("保存失败");
        } else {
            runOnUiThread(() -> scanDownloadedImage(f));
            showToast("保存成功");
        } // endif
    }

    /**
     * Broadcasts a media-scan request so the saved file is offered to the system's media index.
     */
    private void scanDownloadedImage(File f) {
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f));
        sendBroadcast(localIntent);
    }

    /**
     * Only enqueues a message for the main-looper handler, so background threads may call it.
     */
    private void showToast(String message) {
        Message msg = messageHandler.obtainMessage(ToastHandler.MSG_SHOW_TOAST);
        msg.obj = message;
        msg.sendToTarget();
    }

    /**
     * Runs on a worker thread. Any failure, including a malformed data string, ends in the same
     * failure toast rather than an exception on the thread.
     */
    public void saveBase64Image(String base64) {
        try {
            Bitmap bitmap = decodeBase64Image(base64);//将base64编码字符串转换为bitmap图片
            if (bitmap != null) {
                String fileName = "TR_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
                saveBitmapToPictures(bitmap, fileName);//保存到应用的图片目录中
            } else {
                showToast("保存失败");
            } // endif
        } catch (Exception e) {
            showToast("保存失败");
            e.printStackTrace();
        }
    }

    public Bitmap decodeBase64Image(String base64) {
        // Expects data-URL form, "data:image/png;base64,<payload>", and decodes only the part
        // after the first comma. A string without a comma throws ArrayIndexOutOfBoundsException,
        // which saveBase64Image catches. Bytes that are not an image make decodeByteArray return
        // null.
        byte[] decodeByte = Base64.decode(base64.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
    }

    private void saveBitmapToPictures(Bitmap bitmap, String fileName) {

        // Writes to the app-specific external pictures directory, the same place downloadImage
        // uses.
        File pictureFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        FileOutputStream out = null;
        try {

            out = new FileOutputStream(pictureFile);
            // JPEG at quality 100 is used whatever the source format, which matches the .jpg
            // names.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            runOnUiThread(() -> scanSavedImage(pictureFile));

            showToast("保存成功");
        } catch (Exception e) {
            showToast("保存失败");
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same media-scan broadcast as scanDownloadedImage, used by the base64 path.
     */
    private void scanSavedImage(File pictureFile) {
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pictureFile));
        sendBroadcast(localIntent);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // After each page finishes, the page is asked for its share parameters so that share()
            // can find them already set in JsCore.
            webView.loadUrl("javascript:if(window.loadShareWebParam){loadShareWebParam();}");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.i("shouldOverrideUrlLoading:%s", url);

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            } // endif
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Shows a non-cancelable message dialog but confirms right away, so the script goes on
        // without waiting for the button.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            Timber.i("%s -%s", url, message);


            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();

            result.confirm();
            return true;
        }

        // OK confirms and Cancel or dismissal cancels, so the script always receives exactly one
        // answer.
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNeutralButton("取消", new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            //系统默认返回键 点击事件监听
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }


        // Every prompt is cancelled at once without UI, so window.prompt in the page always yields
        // null.
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            result.cancel();
            return true;
        }

        // Reads the launch intent, not the restored fields, so after a state-only restore the
        // title is not updated. An explicit extra title takes precedence over the page title, and
        // both use the same 12-character cut as onCreate.
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

            if (getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false)) {
                String t = getIntent().getStringExtra(EXTRA_TITLE);
                if (StringUtils.isTrimEmpty(t)) {
                    t = title;
                }

                if (!StringUtils.isTrimEmpty(t) && (t.length() > 12)) {
                    t = t.substring(0, 12);

                    t = t + "...";
                } // endif

                tvTitle.setText(t);
            } // endif
        }

        // These three signatures receive the single-Uri callback. All of them store it in
        // fileCallback and open the same chooser, whatever acceptType or capture say.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            fileCallback = valueCallback;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            fileCallback = valueCallback;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            fileCallback = valueCallback;
            openImageChooser();

        }

        // Returning true takes ownership of filePathCallback, which must receive exactly one
        // onReceiveValue call; deliverFileChooserResult makes that call and clears the field.
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            filePathCallbacks = filePathCallback;
            openImageChooser();

            return true;
        }
    };


    /**
     * Builds the launch Intent with every extra that readArguments reads.
     */
    public static Intent createIntent(Context context, String url, String title, String desc, boolean showTitle, boolean canShare, boolean needToken) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DESC, desc);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(EXTRA_CAN_SHARE, canShare);
        intent.putExtra(EXTRA_NEED_TOKEN, needToken);

        return intent;
    }


    /**
     * CHOOSER_CANCEL_CODE is never passed to startActivityForResult. It is used only when
     * onActivityResult is called directly to release a pending file callback with no result.
     */
    public final static int CHOOSER_CANCEL_CODE = 10;

    public final static int PICK_IMAGE_CODE = 11;
    public final static int CAMERA_CODE = 12;
    /**
     * At most one callback of each kind is pending. Each is set by the chrome client and nulled
     * after it is answered.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    private ValueCallback<Uri> fileCallback;

    /**
     * Index 1 opens the system picker for images and index 0 opens CameraActivity after a
     * permission check. Cancelling the chooser or denying the permission feeds a cancel result
     * back, so the page's pending file request receives null instead of waiting.
     */
    private void openImageChooser() {
        ImageChooserFragment.newInstance(new ImageChooserFragment.SourceListener() {
            @Override
            public void onSourceSelected(int index) {
                if (index == 1) { // 相册
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "选择图片"), PICK_IMAGE_CODE);
                } else if (index == 0) { // 相机
                    PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            Intent i = new Intent(WebActivity.this, CameraActivity.class);
                            startActivityForResult(i, CAMERA_CODE);
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {
                            ArmsUtils.makeText(WebActivity.this, "请授予照相机使用权限");
                            onActivityResult(CHOOSER_CANCEL_CODE, RESULT_CANCELED, null);
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                            ArmsUtils.makeText(WebActivity.this, "请授予照相机使用权限");
                            onActivityResult(CHOOSER_CANCEL_CODE, RESULT_CANCELED, null);
                        }
                    }, permissions, errorHandler);
                }
            }

            @Override
            public void onCancel() {
                onActivityResult(CHOOSER_CANCEL_CODE, RESULT_CANCELED, null);
            }
        })
                .show(getSupportFragmentManager(), "ImageChooserFragment");
    }

    /**
     * All three request codes follow the same rule: return if nothing is pending, prefer the array
     * callback, and otherwise answer the single-Uri callback. Either way the answered callback is
     * cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_CODE) {
            if (fileCallback == null && filePathCallbacks == null) return;

            // null when the user cancelled or no Intent came back; otherwise the Uri the picker or
            // camera returned.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (filePathCallbacks != null) {
                deliverFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        } else if (requestCode == CAMERA_CODE) {
            if (fileCallback == null && filePathCallbacks == null) return;

            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (filePathCallbacks != null) {
                deliverFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        } else if (requestCode == CHOOSER_CANCEL_CODE) {
            if (fileCallback == null && filePathCallbacks == null) return;

            if (filePathCallbacks != null) {
                deliverFileChooserResult(requestCode, resultCode, null);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void deliverFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Ignores codes that did not come from this chooser flow, leaving the callback pending.
        if (requestCode != CHOOSER_CANCEL_CODE && requestCode != PICK_IMAGE_CODE && requestCode != CAMERA_CODE) {
            return;
        }

        if (filePathCallbacks == null) {
            return;
        }

        Uri[] result = null;

        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];

                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }

            if (dataString != null) {
                result = new Uri[]{Uri.parse(dataString)};
            }
        }

        filePathCallbacks.onReceiveValue(result);
        filePathCallbacks = null;
    }

    /**
     * Back first walks the WebView's history and closes the activity only when there is no earlier
     * page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called from page script through JsCore. Sends the order id with pay way "0", encrypted with
     * the stored DES key and token. The loading dialog appears on subscription and doFinally hides
     * it after success or error. A zero result code with non-blank payData goes on to the payment
     * SDK; anything else shows the server's message or a retry toast.
     */
    @Override
    public void payOrder(String orderId) {
        PayInputBean req = new PayInputBean();
        req.setId(orderId);
        req.setPayWay("0"); // 微信支付

        repositoryManager
                .obtainRetrofitService(OrderService.class)
                .appPay(CryptoHttpUtils.buildRequestJson(gson, req, null, appParams.getDesKey(), appParams.getToken()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onPayStarted)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onPayFinished)
                .subscribe(new ErrorHandleSubscriber<SecureResponse<PayOutputBean>>(errorHandler) {
                    @Override
                    public void onNext(SecureResponse<PayOutputBean> payOutputBeanSecureResponse) {
                        handleResponse(payOutputBeanSecureResponse);
                    } // end of onNext()

                    private void handleResponse(SecureResponse<PayOutputBean> resp) {
                        if (resp.getResultCode() == 0) {
                            String payData = resp.getData().getPayData();
                            Timber.i("payData:%s", payData);
                            if (StringUtils.isTrimEmpty(payData)) {
                                ArmsUtils.makeText(WebActivity.this, "下单失败请重试");
                            } else {
                                // payData is parsed as a flat JSON object whose keys sendWeChatPay
                                // reads by name.
                                Map<String, String> map = gson.fromJson(payData, HashMap.class);
                                sendWeChatPay(orderId, map);
                            } // endif
                        } else {
                            ArmsUtils.makeText(WebActivity.this, resp.getErrorMessage());
                        } // endif
                    } // end of handleResponse()
                });

    }

    private void onPayStarted(Disposable d) throws Exception {
        showLoading();
    }

    private void onPayFinished() throws Exception {
        hideLoading();
    }

    /**
     * Same request pattern as payOrder. On a zero result code it opens ShareImageActivity with the
     * report image URL; otherwise the server's error message is shown.
     */
    @Override
    public void showImgReport(String orderId) {
        CommonRequest req = new CommonRequest();
        req.setId(orderId);

        repositoryManager
                .obtainRetrofitService(MainService.class)
                .appCreateReportImg(CryptoHttpUtils.buildRequestJson(gson, req, null, appParams.getDesKey(), appParams.getToken()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onReportStarted)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onReportFinished)
                .subscribe(new ErrorHandleSubscriber<SecureResponse<ImgRepotOutputBean>>(errorHandler) {
                    @Override
                    public void onNext(SecureResponse<ImgRepotOutputBean> imgRepotOutputBeanSecureResponse) {
                        handleResponse(imgRepotOutputBeanSecureResponse);
                    } // end of onNext()

                    private void handleResponse(SecureResponse<ImgRepotOutputBean> resp) {
                        if (resp.getResultCode() == 0) {
                            String imgUrl = resp.getData().getReportImgUrlShow();

                            Intent i = ShareImageActivity.createIntent(WebActivity.this, imgUrl);
                            ArmsUtils.startActivity(i);
                            Timber.i("imgUrl:%s", imgUrl);
                        } else {
                            ArmsUtils.makeText(WebActivity.this, resp.getErrorMessage());
                        } // endif
                    } // end of handleResponse()
                });
    }

    private void onReportStarted(Disposable d) throws Exception {
        showLoading();
    }

    private void onReportFinished() throws Exception {
        hideLoading();
    }

    /**
     * Copies the server-signed fields into PayReq by key, so any missing key leaves that field
     * null. orderId is attached as extData before the request goes to IWXAPI.
     */
    private void sendWeChatPay(String orderId, Map<String, String> payMap) {

        PayReq request = new PayReq();
        request.appId = payMap.get("appid");
        request.partnerId = payMap.get("partnerid");
        request.prepayId = payMap.get("prepayid");
        request.nonceStr = payMap.get("noncestr");
        request.timeStamp = payMap.get("timestamp");
        request.packageValue = payMap.get("package");
        request.sign = payMap.get("sign");
        request.extData = orderId;

        wxApi.sendReq(request);
    }

    /**
     * The same dialog is shared by both network calls and is dismissed in their doFinally steps.
     */
    private void showLoading() {
        pageHelper.showMessage("正在处理，请稍候...");
    }

    private void hideLoading() {
        pageHelper.dismissDialog();
    }
}
