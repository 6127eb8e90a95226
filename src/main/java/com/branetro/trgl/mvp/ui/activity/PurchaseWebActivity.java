/*
 * Shows a purchase web page in a WebView and bridges it to native payment, report images and image
 * upload. onCreate reads the URL, title and flags, sets up the WebView with the two client fields
 * and a JsCore that gets this activity as its WebActivityDelegate, and registers on EventBus.
 * payOrder fetches pay data from the server and sends a WeChat PayReq; a later WxPayEvent with
 * code "0" calls the page's onAppPayOK. A file input from the page is kept as a pending
 * ValueCallback while ImageChooserFragment picks gallery or camera. onActivityResult then hands
 * that callback one result (or null) and clears it.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.R;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.WebViewSetup;
import com.branetro.trgl.app.event.WxPayEvent;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.ui.DialogHelper;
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

public class PurchaseWebActivity extends AppCompatActivity implements WebActivityDelegate {

	public static final String EXTRA_URL = "extra_url";
	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_DESC = "extra_desc";
	public static final String EXTRA_SHOW_TITLE = "extra_show_title";
	public static final String EXTRA_CAN_SHARE = "extra_can_share";

	/**
	 * Only REQUEST_PICK_IMAGE and REQUEST_TAKE_PHOTO go to startActivityForResult;
	 * REQUEST_CHOOSER_CANCEL is passed straight to onActivityResult when the user backs out, so
	 * the pending callback still gets a null answer.
	 */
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
	private AuthStore sessionInfo;
	private RxPermissions rxPermissions;
	private RxErrorHandler errorHandler;

	/**
	 * These defaults apply only until loadArguments overwrites them in onCreate.
	 */
	private boolean showTitle = false;
	private boolean canShare = false;

	private String title = "示例应用";
	private String url;
	private String desc;

	/**
	 * Pending upload callbacks from the page: the single-Uri form comes from the openFileChooser
	 * overloads and the array form from onShowFileChooser. Each is set to null after one delivery,
	 * so a callback is never answered twice.
	 */
	private ValueCallback<Uri> uploadCallback;
	private ValueCallback<Uri[]> uploadCallbackArray;
	private IWXAPI wxApi;
	private IRepositoryManager repositoryManager;
	private DialogHelper loadingDialog;

	/**
	 * Packs the five extras that loadArguments reads back; a title longer than 12 characters is
	 * shortened only when shown.
	 */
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

		// Must run before the showTitle, title, url and canShare checks below, because they read
		// the fields it fills.
		loadArguments(savedInstanceState);

		unbinder = ButterKnife.bind(this);

		sessionInfo = new AuthStore(this);
		loadingDialog = new DialogHelper(this);
		JsCore jsCore = new JsCore(webView, this);
		// webChromeClient and webViewClient are field initializers, so they already exist when
		// onCreate passes them here.
		WebViewSetup.setup(webView, webChromeClient, webViewClient, jsCore);

		wxApi = WXAPIFactory.createWXAPI(this, SdkKeys.WX_APP_ID, true);

		AppComponent manager = ArmsUtils.obtainAppComponentFromContext(this);
		repositoryManager = manager.repositoryManager();
		errorHandler = manager.rxErrorHandler();

		rxPermissions = new RxPermissions(this);

		if (showTitle) {
			flTitle.setVisibility(View.VISIBLE);
		} else {
			flTitle.setVisibility(View.GONE);
		}

		// Long titles are cut to 12 characters plus "...": a 15-character title shows its first 12
		// characters and then "...", 15 characters in all. A title of exactly 12 characters is
		// left as it is.
		if (!StringUtils.isEmpty(title) && title.length() > 12) {
			title = title.substring(0, 12);
			title = title + "...";
		}

		tvTitle.setText(title);

		webView.loadUrl(url);
		tbShare.setVisibility(canShare ? View.VISIBLE : View.GONE);

		Timber.i("load url:%s", url);

		// 注册订单支付事件
		EventBus.getDefault().register(this);
	}

	/**
	 * Intent extras are used unless they are missing or lack EXTRA_URL; then the saved-state
	 * bundle is tried. Any key missing from whichever bundle is used gets the same default as the
	 * no-bundle branch, for example "about:blank" as the URL.
	 */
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

	/**
	 * Runs on the main thread because the WebView may only be driven from there. The ext value is
	 * spliced in as the argument expression, so an ext of 42 loads "javascript:onAppPayOK(42);".
	 * Any code other than "0" is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPayEvent(WxPayEvent event) {
		if ("0".equals(event.getCode())) {
			webView.loadUrl(String.format("javascript:onAppPayOK(%s);", event.getExt()));
		}
	}

	/**
	 * The progress bar is visible from onPageStarted until onPageFinished. Returning false from
	 * shouldOverrideUrlLoading keeps every link inside this WebView instead of handing it to
	 * another app.
	 */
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

		// Shows the page's alert as a native dialog but confirms the JsResult at once, so the
		// script continues without waiting for the button. Returning true stops the default alert
		// from also appearing.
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

			// Reads the intent extras rather than the fields, so the page's own title shows only
			// when the intent asked for a title bar and gave an empty title. It is then shortened
			// with the same 12-character rule as onCreate.
			boolean showTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false);
			if (showTitle) {
				String title = getIntent().getStringExtra(EXTRA_TITLE);
				if (StringUtils.isEmpty(title)) {
					title = pageTitle;
				}
				if (!StringUtils.isEmpty(title) && title.length() > 12) {
					title = title.substring(0, 12);
					title = title + "...";
				}

				tvTitle.setText(title);
			}
		}

		// These openFileChooser overloads carry no @Override; they match the signatures that older
		// WebView versions call by name. Each one keeps only the single-Uri callback and ignores
		// the accept type and capture hints.
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			uploadCallback = uploadMsg;

			openImageChooser();
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
			uploadCallback = uploadMsg;
			openImageChooser();
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			uploadCallback = uploadMsg;
			openImageChooser();
		}

		// Returning true commits to calling filePathCallback exactly once, which onActivityResult
		// or the cancel path later does via handleFileChooserResult.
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
		// The WebView is destroyed before unbind() runs, because unbinding sets the webView field
		// to null.
		if (webView != null) {
			webView.destroy();
		}

		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}

		webView = null;
		// Pairs with the EventBus registration at the end of onCreate, so pay events stop arriving
		// after destruction.
		EventBus.getDefault().unregister(this);

		loadingDialog.reset();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The stored title is already cut to 12 characters plus "..." by onCreate. When it is
		// restored and cut again, the first 12 characters are the same, so the shown text does not
		// change.
		outState.putString(EXTRA_URL, url);
		outState.putString(EXTRA_TITLE, title);
		outState.putBoolean(EXTRA_SHOW_TITLE, showTitle);
	}

	/**
	 * Back in the toolbar finishes the activity at once, unlike the system back key, which first
	 * walks the WebView history. Share sends the loaded URL, not the page currently shown.
	 */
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

	/**
	 * Choice 1 opens the gallery and choice 0 the camera after a permission check. A denied
	 * permission or a cancelled chooser is sent through the REQUEST_CHOOSER_CANCEL path, so the
	 * page's callback gets null and the page can open the chooser again.
	 */
	private void openImageChooser() {
		ImageChooserFragment fragment = ImageChooserFragment.newInstance(new ImageChooserFragment.SourceListener() {
			@Override
			public void onSourceSelected(int which) {
				if (which == 1) {
					// 相册
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("image/*");
					PurchaseWebActivity.this.startActivityForResult(
							Intent.createChooser(i, "选择图片"), REQUEST_PICK_IMAGE);
				} else if (which == 0) {
					// 相机
					PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
						@Override
						public void onRequestPermissionSuccess() {
							Intent intent = new Intent(PurchaseWebActivity.this, CameraActivity.class);
							PurchaseWebActivity.this.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
						}

						@Override
						public void onRequestPermissionFailure(List<String> permissionsDenied) {
							ArmsUtils.makeText(PurchaseWebActivity.this, "请授予照相机使用权限");
							onActivityResult(REQUEST_CHOOSER_CANCEL, RESULT_CANCELED, null);
						}

						@Override
						public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDeniedForever) {
							ArmsUtils.makeText(PurchaseWebActivity.this, "请授予照相机使用权限");
							onActivityResult(REQUEST_CHOOSER_CANCEL, RESULT_CANCELED, null);
						}
					}, rxPermissions, errorHandler);
				}
			}

			@Override
			public void onCancel() {
				onActivityResult(REQUEST_CHOOSER_CANCEL, RESULT_CANCELED, null);
			}
		});
		fragment.show(getSupportFragmentManager(), "ImageChooserFragment");
	}

	/**
	 * The array callback always takes priority over the single-Uri one. For the single form, a
	 * cancelled result or a missing intent yields null.
	 */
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

	/**
	 * Builds the Uri array for onShowFileChooser. ClipData fills it when several images are
	 * returned, but a non-null data string replaces it with a one-element array: three clip items
	 * and no data string give three URIs, while any data string gives one. A cancelled or empty
	 * result delivers null, and the callback is cleared in every case that reaches the end.
	 */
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
		// Moves back through the page history first; the activity closes only when the WebView has
		// nothing to go back to.
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}

		super.onBackPressed();
	}

	/**
	 * Asks the server for pay data for the order with pay way "0", in a body built by
	 * CryptoHttpUtils from the session's DES key and token. A result code of 0 with non-empty
	 * payData is parsed as a JSON object into a map and turned into a WeChat request; any other
	 * outcome only shows a toast.
	 */
	@Override
	public void payOrder(String orderId) {
		final String _orderId = orderId;

		PayInputBean bean = new PayInputBean();
		bean.setId(orderId);
		bean.setPayWay("0");

		// The request runs on the io scheduler. The later subscribeOn(mainThread) makes
		// doOnSubscribe show the loading dialog on the main thread, and doFinally hides it after
		// success, error or disposal.
		repositoryManager.obtainRetrofitService(OrderService.class)
				.appPay(CryptoHttpUtils.buildRequestJson(gson, bean, null, sessionInfo.getDesKey(), sessionInfo.getToken()))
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
							Timber.i("payData:%s", payData);
							if (StringUtils.isEmpty(payData)) {
								ArmsUtils.makeText(PurchaseWebActivity.this, "下单失败请重试");
								return;
							}

							Map<String, String> map = gson.fromJson(payData, HashMap.class);
							sendWxPayRequest(_orderId, map);
						} else {
							ArmsUtils.makeText(PurchaseWebActivity.this, response.getErrorMessage());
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
		loadingDialog.dismissDialog();
	}

	private void showCreatingOrderLoading() {
		loadingDialog.showMessage("正在创建订单");
	}

	@Override
	public void showImgReport(String orderId) {
		// The order's report image is fetched and opened for sharing.
		CommonRequest req = new CommonRequest();
		req.setId(orderId);
		// Unlike payOrder, this shows no loading dialog. A non-zero result code shows the server's
		// error message instead of opening ShareImageActivity.
		repositoryManager.obtainRetrofitService(MainService.class)
				.appCreateReportImg(CryptoHttpUtils.buildRequestJson(gson, req, null, sessionInfo.getDesKey(), sessionInfo.getToken()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ErrorHandleSubscriber<SecureResponse<ImgRepotOutputBean>>(errorHandler) {
					@Override
					public void onNext(SecureResponse<ImgRepotOutputBean> response) {
						if (response.getResultCode() == 0) {
							ArmsUtils.startActivity(ShareImageActivity.createIntent(PurchaseWebActivity.this, response.getData().getReportImgUrlShow()));
						} else {
							ArmsUtils.makeText(PurchaseWebActivity.this, response.getErrorMessage());
						}
					}
				});
	}

	/**
	 * Copies the lowercase keys of the server's pay data into a PayReq field by field; any missing
	 * key leaves that field null. The order id rides along as extData.
	 */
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
