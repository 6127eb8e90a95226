package com.branetro.trgl.mvp.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import a.a.b;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.am;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.R;
import com.branetro.trgl.app.session.UserSession;
import com.branetro.trgl.app.util.RequestHelper;
import com.branetro.trgl.app.util.WebViewSettings;
import com.branetro.trgl.app.event.WxPayEvent;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.ui.LoadingDialog;
import com.branetro.trgl.mvp.contract.order.OrderPayDelegate;
import com.branetro.trgl.mvp.model.api.service.OrderService;
import com.branetro.trgl.mvp.model.entity.order.PayInputBean;
import com.branetro.trgl.mvp.model.entity.order.PayOutputBean;
import com.branetro.trgl.mvp.model.js.JsCore;
import com.branetro.trgl.mvp.ui.fragment.ImageChooserFragment;
import com.branetro.trgl.mvp.ui.fragment.ShareFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页购买页面，支持微信支付与图片上传
 */

public class PurchaseWebActivity extends AppCompatActivity implements OrderPayDelegate {

	public static final String EXTRA_URL = "extra_url";
	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_DESC = "extra_desc";
	public static final String EXTRA_SHOW_TITLE = "extra_show_title";
	public static final String EXTRA_CAN_SHARE = "extra_can_share";

	public static final int REQUEST_CHOOSER_CANCEL = 10;
	public static final int REQUEST_PICK_IMAGE = 11;
	public static final int REQUEST_TAKE_PHOTO = 12;

	@BindView(R.id.flTitle) FrameLayout flTitle;
	@BindView(R.id.toolbar_title) TextView tvTitle;
	@BindView(R.id.toolbar_share) RelativeLayout tbShare;
	@BindView(R.id.webView) WebView webView;
	@BindView(R.id.pbProcess) ProgressBar progressBar;

	private Unbinder unbinder;
	private Gson gson = new Gson();
	private UserSession sessionInfo;
	private RxPermissions rxPermissions;
	private RxErrorHandler errorHandler;

	private boolean showTitle = false;
	private boolean canShare = false;

	private String title = "示例应用";
	private String url;
	private String desc;

	private ValueCallback<Uri> uploadCallback;
	private ValueCallback<Uri[]> uploadCallbackArray;
	private IWXAPI wxApi;
	private com.jess.arms.b.i repositoryManager;
	private LoadingDialog loadingDialog;

	public static Intent newIntent(Context context, String url, String title, String desc, boolean showTitle, boolean canShare) {
		Intent intent = new Intent(context, PurchaseWebActivity.class);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_DESC, desc);
		intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
		intent.putExtra(EXTRA_CAN_SHARE, canShare);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_web);

		loadArguments(savedInstanceState);

		unbinder = ButterKnife.bind(this);

		sessionInfo = new UserSession(this);
		loadingDialog = new LoadingDialog(this);
		JsCore jsCore = new JsCore(webView, this);
		WebViewSettings.setup(webView, webChromeClient, webViewClient, jsCore);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		com.jess.arms.a.a.a_2 manager = com.jess.arms.c.a_2.d(this);
		repositoryManager = manager.c();
		errorHandler = manager.d();

		rxPermissions = new RxPermissions(this);

		if (showTitle) {
			flTitle.setVisibility(View.VISIBLE);
		} else {
			flTitle.setVisibility(View.GONE);
		}

		if (!am.a((CharSequence)title) && title.length() > 12) {
			title = title.substring(0, 12);
			title = title + "...";
		}

		tvTitle.setText(title);

		webView.loadUrl(url);
		tbShare.setVisibility(canShare ? View.VISIBLE : View.GONE);

		b.c("load url:%s", url);

		// 注册订单支付事件
		EventBus.getDefault().a(this);
	}

	private void loadArguments(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null || !bundle.containsKey(EXTRA_URL)) {
			bundle = savedInstanceState;
		}
		if (bundle != null) {
			showTitle = bundle.getBoolean(EXTRA_SHOW_TITLE, false);
			title = bundle.getString(EXTRA_TITLE, "示例应用");
			url = bundle.getString(EXTRA_URL, "about:blank");
			desc = bundle.getString(EXTRA_DESC, "来自示例应用APP");
			canShare = bundle.getBoolean(EXTRA_CAN_SHARE, false);
		} else {
			showTitle = false;
			title = "示例应用";
			url = "about:blank";
			desc = "来自示例应用APP";
			canShare = false;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPayEvent(WxPayEvent event) {
		if ("0".equals(event.getCode())) {
			webView.loadUrl(String.format("javascript:onAppPayOK(%s);", event.getExt()));
		}
	}

	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	};

	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setMessage(message)
					.setPositiveButton("确定", null);
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
			result.confirm();
			return true;
		}

		@Override
		public void onReceivedTitle(WebView view, String pageTitle) {
			super.onReceivedTitle(view, pageTitle);

			boolean showTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false);
			if (showTitle) {
				String title = getIntent().getStringExtra(EXTRA_TITLE);
				if (am.a((CharSequence) title)) {
					title = pageTitle;
				}
				if (!am.a((CharSequence)title) && title.length() > 12) {
					title = title.substring(0, 12);
					title = title + "...";
				}

				tvTitle.setText(title);
			}
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			uploadCallback = uploadMsg;

			openImageChooser();
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			uploadCallback = uploadMsg;
			openImageChooser();
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			uploadCallback = uploadMsg;
			openImageChooser();
		}

		@Override
		public boolean onShowFileChooser(WebView webView,
										 ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			uploadCallbackArray = filePathCallback;
			openImageChooser();

			return true;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy();
		}

		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}

		webView = null;
		EventBus.getDefault().c(this);

		loadingDialog.release();
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);

		outState.putString(EXTRA_URL, url);
		outState.putString(EXTRA_TITLE, title);
		outState.putBoolean(EXTRA_SHOW_TITLE, showTitle);
	}

	@OnClick({R.id.toolbar_back, R.id.toolbar_share})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_back:
				finish();
				break;
			case R.id.toolbar_share:
				// 分享
				ShareFragment.newInstance(title, desc, url).show(getSupportFragmentManager(), "share");
				break;
		}
	}

	private void openImageChooser() {
		ImageChooserFragment fragment = ImageChooserFragment.newInstance(new ImageChooserFragment.ChooserListener() {
			@Override
			public void onChooserSelected(int which) {
				if (which == 1) {
					// 相册
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("image/*");
					PurchaseWebActivity.this.startActivityForResult(
							Intent.createChooser(i, "选择图片"), REQUEST_PICK_IMAGE);
				} else if (which == 0) {
					// 相机
					com.jess.arms.c.h.a(new com.jess.arms.c.h.a_2() {
						@Override
						public void a() {
							Intent intent = new Intent(PurchaseWebActivity.this, CameraActivity.class);
							PurchaseWebActivity.this.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
						}

						@Override
						public void a(List<String> permissionsDenied) {
							com.jess.arms.c.a_2.d(PurchaseWebActivity.this, "请授予照相机使用权限");
						}

						@Override
						public void b(List<String> permissionsDeniedForever) {
							com.jess.arms.c.a_2.d(PurchaseWebActivity.this, "请授予照相机使用权限");
						}
					}, rxPermissions, errorHandler);
				}
			}

			@Override
			public void onChooserCancelled() {
				onActivityResult(REQUEST_CHOOSER_CANCEL, RESULT_CANCELED, null);
			}
		});
		fragment.show(getSupportFragmentManager(), "ImageChooserFragment");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == REQUEST_PICK_IMAGE) {
			if (uploadCallback == null && uploadCallbackArray == null) return;

			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			if (uploadCallbackArray != null) {
				handleFileChooserResult(requestCode, resultCode, intent);
			} else if (uploadCallback != null) {
				uploadCallback.onReceiveValue(result);
				uploadCallback = null;
			}
		} else if (requestCode == REQUEST_TAKE_PHOTO) {
			if (uploadCallback == null && uploadCallbackArray == null) return;

			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			if (uploadCallbackArray != null) {
				handleFileChooserResult(requestCode, resultCode, intent);
			} else if (uploadCallback != null) {
				uploadCallback.onReceiveValue(result);
				uploadCallback = null;
			}
		} else if (requestCode == REQUEST_CHOOSER_CANCEL) {
			if (uploadCallbackArray != null) {
				handleFileChooserResult(requestCode, resultCode, intent);
			} else if (uploadCallback != null) {
				uploadCallback.onReceiveValue(null);
				uploadCallback = null;
			}
		}
	}

	@TargetApi(21)
	private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
		if ((requestCode != REQUEST_CHOOSER_CANCEL && requestCode != REQUEST_PICK_IMAGE && requestCode != REQUEST_TAKE_PHOTO)
				|| uploadCallbackArray == null)
			return;

		Uri[] results = null;
		if (resultCode == RESULT_OK && intent != null) {
			String dataString = intent.getDataString();
			ClipData clipData = intent.getClipData();
			if (clipData != null) {
				results = new Uri[clipData.getItemCount()];
				for (int i = 0; i < clipData.getItemCount(); i++) {
					ClipData.Item item = clipData.getItemAt(i);
					results[i] = item.getUri();
				}
			}
			if (dataString != null)
				results = new Uri[] { Uri.parse(dataString) };
		}
		uploadCallbackArray.onReceiveValue(results);
		uploadCallbackArray = null;
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}

		super.onBackPressed();
	}

	@Override
	public void payOrder(String orderId) {
		final String _orderId = orderId;

		PayInputBean bean = new PayInputBean();
		bean.setId(orderId);
		bean.setPayWay("0");

		repositoryManager.a(OrderService.class)
				.appPay(RequestHelper.buildRequest(gson, bean, null, sessionInfo.getToken(), sessionInfo.getUserId()))
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> onOrderSubscribe(disposable))
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(() -> hideLoadingOnTerminate())
				.subscribe(new ErrorHandleSubscriber<SecureResponse<PayOutputBean>>(errorHandler) {
					@Override
					public void onNext(SecureResponse<PayOutputBean> response) {
						if (response.getResultCode() == 0) {
							String payData = response.getData().getPayData();
							b.c("payData:%s", payData);
							if (am.a((CharSequence)payData)) {
								com.jess.arms.c.a_2.d(PurchaseWebActivity.this, "下单失败请重试");
								return;
							}

							Map<String, String> map = gson.fromJson(payData, HashMap.class);
							sendWxPayRequest(_orderId, map);
						} else {
							com.jess.arms.c.a_2.d(PurchaseWebActivity.this, response.getErrorMessage());
						}
					}
				});
	}

	private void onOrderSubscribe(Disposable disposable) throws Exception {
		showCreatingOrderLoading();
	}

	private void hideLoadingOnTerminate() throws Exception {
		hideLoading();
	}

	private void hideLoading() {
		loadingDialog.hideLoading();
	}

	private void showCreatingOrderLoading() {
		loadingDialog.showLoading("正在创建订单");
	}

	private void sendWxPayRequest(String orderId, Map<String, String> map) {
		PayReq req = new PayReq();
		req.appId = map.get("appid");
		req.partnerId = map.get("partnerid");
		req.prepayId = map.get("prepayid");
		req.nonceStr = map.get("noncestr");
		req.timeStamp = map.get("timestamp");
		req.packageValue = map.get("package");
		req.sign = map.get("sign");
		req.extData = orderId;

		wxApi.sendReq(req);
	}
}
