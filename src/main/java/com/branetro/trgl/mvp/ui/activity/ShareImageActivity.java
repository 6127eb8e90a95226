/*
 * Shows a remote image and shares it as an image message to WeChat, to either a chat or the
 * timeline. A button click disables that button and works out a local file name from the URL. If
 * the file is missing, it is downloaded on a new thread. The result then reaches ShareHandler,
 * which on the main thread builds and sends the WeChat request and turns the buttons back on. A
 * failed download sends a toast message, which also turns the buttons back on. The screen closes
 * when a WxShareFinishEvent arrives on EventBus, which needs the registration in onCreate and the
 * unregister in onDestroy.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.R;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.event.WxShareFinishEvent;
import com.branetro.trgl.app.utils.ActivityUtils;
import com.branetro.trgl.app.utils.BitmapUtils;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.Md5Utils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享图片
 */
public class ShareImageActivity extends AppCompatActivity {
	/**
	 * Side length in pixels of the square thumbnail attached to the share message.
	 */
	private static final int THUMBNAIL_SIZE = 80;

	@BindView(R.id.ivShare) ImageView ivShare;
	@BindView(R.id.btnWeixin) LinearLayout btnWeixin;
	@BindView(R.id.btnWeixinCircle) LinearLayout btnWeixinCircle;

	private String imageUrl;

	private IWXAPI wxApi;

	private ShareHandler handler;

	/**
	 * The URL is stored under the "url" extra, the same key onCreate reads back.
	 */
	public static Intent createIntent(Context context, String imageUrl) {
		Intent intent = new Intent(context, ShareImageActivity.class);
		intent.putExtra("url", imageUrl);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_shareimage);
		ActivityUtils.setupWindow(this);
		ActivityUtils.setLightStatusBar(this);
		ButterKnife.bind(this);

		// The handler is created here on the main thread, so messages posted to it from the
		// download thread are handled on the main thread.
		this.handler = new ShareHandler(this);
		// The API object must exist before any button click can reach sendImageToWeixin.
		this.wxApi = WXAPIFactory.createWXAPI(this, SdkKeys.WX_APP_ID, false);
		this.imageUrl = getIntent().getStringExtra("url");
		Glide.with(this).load(imageUrl).into(ivShare);
		// From here until onDestroy, any WxShareFinishEvent posted on the default bus finishes
		// this activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@OnClick({R.id.btnWeixin, R.id.btnWeixinCircle})
	public void onViewClicked(View view) {
		// The clicked button stays disabled until ShareHandler handles either the share message or
		// the toast message, so repeated taps cannot start more downloads meanwhile.
		view.setEnabled(false);
		switch (view.getId()) {
			case R.id.btnWeixin:
				// Scene 0 selects a chat session and 1 the timeline, as mapped in
				// sendImageToWeixin.
				shareToWeixin(0);
				break;
			case R.id.btnWeixinCircle:
				shareToWeixin(1);
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxShareFinishEvent(WxShareFinishEvent event) {
		finish();
	}

	//分享到微信
	private void shareToWeixin(int scene) {
		// The file name depends only on the URL, so a file saved by an earlier share of that URL
		// is found and the download is skipped.
		String imageName = Md5Utils.md5(imageUrl) + ".png";
		if (!getImageFile(imageName).exists()) {
			downloadAndShare(imageUrl, imageName, scene);
		} else {
			sendShareMessage(imageName, scene);
		}
	}

	private void downloadAndShare(String imageUrl, String imageName, int scene) {
		// The network work runs off the main thread, and its result comes back through
		// onDownloadFinished.
		new Thread(() -> downloadImage(imageName, imageUrl, scene)).start();
	}

	private void downloadImage(String imageName, String imageUrl, int scene) {
		File imageFile = getImageFile(imageName);
		// The file is written into the app's external pictures directory under the computed name;
		// the callback's second argument is passed on but not read.
		CryptoHttpUtils.downloadFile(imageUrl, imageFile.getAbsolutePath(), (success, r) -> {
			onDownloadFinished(imageFile, imageName, scene, success, r);
		});
	}

	/**
	 * This may run on the download thread, so every UI effect here goes through runOnUiThread or
	 * the handler.
	 */
	private void onDownloadFinished(File imageFile, String imageName, int scene, boolean success, String r) {
		if (!success) {
			sendToastMessage("图片保存失败");
		} else {
			// The scan and the share message are both queued to the main thread in this order, so
			// the scan request is sent before the share is built.
			runOnUiThread(() -> scanMediaFile(imageFile));
			sendShareMessage(imageName, scene);
		}
	}

	private void scanMediaFile(File imageFile) {
		Uri contentUri = Uri.fromFile(imageFile);
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
	}

	//分享图片
	private void sendImageToWeixin(int scene, String imageName) {
		// Returns without sending if the file is gone; ShareHandler still turns the buttons back
		// on afterwards.
		File imgFile = getImageFile(imageName);
		if (!imgFile.exists()) {
			return;
		}

		// Decodes the saved file within 720 by 720 pixels, so a large image is not loaded at full
		// size.
		Bitmap original = ImageUtils.getBitmap(imgFile, 720, 720);
		WXImageObject imgObj = new WXImageObject(original);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// Scales to exactly 80 by 80 without keeping the aspect ratio, so a 720 by 360 image
		// becomes a squashed square; the original is recycled right after and must not be used
		// below.
		Bitmap compressedBm = Bitmap.createScaledBitmap(original, THUMBNAIL_SIZE, THUMBNAIL_SIZE, true);
		original.recycle();
		msg.thumbData = BitmapUtils.bitmapToBytes(compressedBm, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Gives a request id made of "img" followed by the current milliseconds.
		req.transaction = buildTransaction("img");
		req.message = msg;
		// Any scene value other than 0 goes to the timeline.
		req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

		wxApi.sendReq(req);
	}

	private void enableShareButtons() {
		btnWeixin.setEnabled(true);
		btnWeixinCircle.setEnabled(true);
	}

	private String buildTransaction(final String type) {
		// A null type yields only the millisecond count.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private File getImageFile(String imageName) {
		// Both the existence check and the download target resolve through here, so they refer to
		// the same path.
		File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		return new File(picturesDir, imageName);
	}

	/**
	 * Puts the scene in arg1 and the file name in obj, the layout ShareHandler reads back.
	 */
	private void sendShareMessage(final String imageName, final int scene) {
		Message shareMessage = handler.obtainMessage(ShareHandler.MSG_SHARE_RESULT);
		shareMessage.arg1 = scene;
		shareMessage.obj = imageName;
		shareMessage.sendToTarget();
	}

	/**
	 * Called from the download path so that the toast is shown on the main thread.
	 */
	private void sendToastMessage(final String msg) {
		Message toastMessage = handler.obtainMessage(ShareHandler.MSG_TOAST);
		toastMessage.obj = msg;
		toastMessage.sendToTarget();
	}

	/**
	 * Holds the activity only weakly, so a message arriving after the activity has been collected
	 * is dropped instead of keeping it alive.
	 */
	private static class ShareHandler extends Handler {
		static final int MSG_TOAST = 1111;

		static final int MSG_SHARE_RESULT = 1112;

		private WeakReference<ShareImageActivity> activityRef;

		ShareHandler(ShareImageActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// A toast message shows its text and turns both share buttons back on, which is how a
			// failed download makes the screen usable again.
			if (msg.what == MSG_TOAST) {
				ShareImageActivity activity = activityRef.get();
				if (activity == null) {
					return;
				}

				Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
				activity.enableShareButtons();
			} else if (msg.what == MSG_SHARE_RESULT) {
				ShareImageActivity activity = activityRef.get();
				if (activity == null) {
					return;
				}
				String imageName = (String) msg.obj;
				// The scene and name come from the fields set in sendShareMessage; the buttons are
				// turned back on whether or not a request was actually sent.
				activity.sendImageToWeixin(msg.arg1, imageName);
				activity.enableShareButtons();
			}
			super.handleMessage(msg);
		}
	}
}
