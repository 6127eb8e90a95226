/*
 * Shares a web page link, with title, description and a small thumbnail, to a Weixin chat or to
 * Moments through the open SDK. Clicking sendToWeixin first looks for a thumbnail cached under the
 * app's external pictures folder. If the file is missing, it downloads the thumbnail on a new
 * thread and returns. The download result is posted to ShareHandler, which calls sendToWeixin
 * again on the thread that created the handler. buildRequest then turns the cached file, or the
 * bundled icon, into an 80 by 80 thumbnail and wraps everything in the send request.
 */
package com.branetro.trgl.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.R;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.utils.AppNameUtils;
import com.branetro.trgl.app.utils.BitmapUtils;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.Md5Utils;
import com.branetro.trgl.app.utils.UrlUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class ShareFragment extends BottomSheetDialogFragment {
	Unbinder unbinder;
	private ShareHandler handler;


	public static ShareFragment newAppShareInstance(Context context) {
		// The link includes the signed-in user id from AuthStore, so each user shares a personal
		// invite page.
		String url = "http://share.example/i/m/appShareRegisterPlain?userid=" + new AuthStore(context).getUserId();
		String appName = AppNameUtils.getAppName(context);
		String title = appName + "App--打造你无法拒绝的电商平台";
		return ShareFragment.newInstance(title, "丰富多彩的产品和服务，尽在" + appName + "App"
				, url);
	}

	public static ShareFragment newInstance(String title, String desc, String url) {
		return newInstanceWithThumb(title, desc, url, null);
	}

	/**
	 * @param thumbUrl 缩略图地址，为空时使用默认图标
	 */
	public static ShareFragment newInstanceWithThumb(String title, String desc, String url, String thumbUrl) {
		// A null thumbUrl is stored as is. sendToWeixin then skips the download and the share uses
		// the bundled icon.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("desc", desc);
		args.putString("url", url);
		args.putString("thumbUrl", thumbUrl);

		ShareFragment fragment = new ShareFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// wxApi is created only here, so a share depends on onActivityCreated having run first.
		wxApi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", false);
		// The Handler is built on the thread running onActivityCreated. Download results posted
		// from the worker thread are therefore handled on that thread.
		handler = new ShareHandler(this);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		View view = View.inflate(getContext(), R.layout.fragment_share, null);
		unbinder = ButterKnife.bind(this, view);
		dialog.setContentView(view);
		((View) (view.getParent())).setBackgroundColor(Color.TRANSPARENT);
		return dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({R.id.btnWeixin, R.id.btnWeixinCircle, R.id.btnCancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnWeixin:
				sendToWeixin(SendMessageToWX.Req.WXSceneSession, false);
				// The sheet closes at once; a pending download continues and shares later through
				// the handler.
				dismiss();
				break;
			case R.id.btnWeixinCircle:
				sendToWeixin(SendMessageToWX.Req.WXSceneTimeline, false);
				dismiss();
				break;
			case R.id.btnCancel:
				dismiss();
				break;
		}
	}

	/**
	 * alreadyDown is true only after a failed download. It skips the cache and the download,
	 * leaving thumbFileName null so the default icon is used.
	 */
	private void sendToWeixin(int scene, boolean alreadyDown) {
		Bundle data = getArguments();
		if (data == null) return;
		String thumbUrl = data.getString("thumbUrl");
		String thumbFileName = null;
		if (!alreadyDown && thumbUrl != null) {
			thumbUrl = UrlUtils.normalizeUrl(thumbUrl);
			// The name is the MD5 of the normalized URL plus ".png". Two shares of the same image
			// therefore find the same file and download it only once.
			thumbFileName = Md5Utils.md5(thumbUrl) + ".png";
			final File file = getThumbFile(thumbFileName);
			if (!file.exists()) {
				downloadAndShare(thumbUrl, thumbFileName, scene);
				// Sharing resumes from ShareHandler when the download finishes, whether it
				// succeeded or failed.
				return;
			}
		}

		final SendMessageToWX.Req req = buildRequest(scene, thumbFileName);
		if (req != null) {
			wxApi.sendReq(req);
		}
	}

	private File getThumbFile(String thumbFileName) {
		final File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		return new File(dir, thumbFileName);
	}

	private IWXAPI wxApi;

	private void downloadAndShare(final String thumbUrl, final String thumbFileName, final int scene) {
		// The download runs on its own thread to keep network work off the thread that handles
		// clicks.
		new Thread(() -> {
			downloadThumbnail(thumbFileName, thumbUrl, scene);
		}).start();
	}

	/**
	 * 下载缩略图（给message消息用）
	 */
	private void downloadThumbnail(String thumbFileName, String thumbUrl, int scene) {
		// The result is not acted on here. It goes through the handler, so sendToWeixin runs on
		// the handler's thread.
		CryptoHttpUtils.downloadFile(thumbUrl, getThumbFile(thumbFileName).getAbsolutePath(),
				(success, errMsg) -> onDownloadResult(scene, success, errMsg));
	}

	private void onDownloadResult(int scene, boolean success, String errMsg) {
		if (!success) {
			postShareWithoutThumb(scene);
		} else {
			// This path calls sendToWeixin again with alreadyDown false. The cache check then
			// finds the new file and shares with it.
			postShareWithThumb(scene);
		}
	}

	private void postShareWithoutThumb(int scene) {
		// handler is null if onActivityCreated never ran; in that case the result is dropped and
		// nothing is shared.
		if (handler != null) {
			Message message = handler.obtainMessage(ShareHandler.MSG_SHARE_WITHOUT_THUMB);
			message.arg1 = scene;
			message.sendToTarget();
		}
	}

	private void postShareWithThumb(int scene) {
		if (handler != null) {
			Message message = handler.obtainMessage(ShareHandler.MSG_SHARE_WITH_THUMB);
			message.arg1 = scene;
			message.sendToTarget();
		}
	}

	private SendMessageToWX.Req buildRequest(int scene, final String thumbFileName) {
		Bundle data = getArguments();
		if (data == null) return null;
		String url = data.getString("url");
		String title = data.getString("title");
		String desc = data.getString("desc");

		final WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;

		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;

		Bitmap thumb = null;

		if (thumbFileName != null) {
			final File thumbFile = getThumbFile(thumbFileName);
			if (thumbFile.exists()) {
				// Each side of the decoded image is scaled to exactly THUMB_SIZE, so a non-square
				// image is stretched. For example, 300 by 150 becomes 80 by 80.
				Bitmap thumbBmp = ImageUtils.getBitmap(thumbFile, 150, 150);
				if (thumbBmp != null) {
					thumb = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
					thumbBmp.recycle();
				} else {
					// Not a picture (a broken download): dropped, so the next share fetches it again.
					thumbFile.delete();
				}
			}
		}

		// Falls back to ic_tongren_share when no thumbnail was given or the file is absent or unreadable.
		if (thumb == null) {
			Bitmap thumbBmp = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.ic_tongren_share);
			thumb = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
			thumbBmp.recycle();
		}
		msg.thumbData = BitmapUtils.bitmapToBytes(thumb, true);

		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		// req.scene picks the destination: WXSceneSession sends to a chat, WXSceneTimeline to
		// Moments.
		req.transaction = createTransaction("webpage");
		req.message = msg;
		req.scene = scene;
		return req;
	}

	private String createTransaction(String type) {
		// For example, type "webpage" at millisecond 1000 gives "webpage1000"; a null type gives
		// the digits alone.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private static final int THUMB_SIZE = 80;

	/**
	 * The handler is static and holds the fragment through a weak reference, so a queued message
	 * does not keep a closed fragment alive. If the fragment has been collected, the share is
	 * dropped.
	 */
	private static class ShareHandler extends Handler {
		static final int MSG_SHARE_WITHOUT_THUMB = 1111;
		static final int MSG_SHARE_WITH_THUMB = 1112;

		private WeakReference<ShareFragment> fragmentRef;

		ShareHandler(ShareFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SHARE_WITH_THUMB) {
				final ShareFragment fragment = fragmentRef.get();
				if (fragment == null) return;
				// WITH_THUMB passes false so the freshly cached file is looked up. WITHOUT_THUMB
				// passes true so no second download is tried.
				fragment.sendToWeixin(msg.arg1, false);
			} else if (msg.what == MSG_SHARE_WITHOUT_THUMB) {
				final ShareFragment fragment = fragmentRef.get();
				if (fragment == null) return;
				fragment.sendToWeixin(msg.arg1, true);
			}
			super.handleMessage(msg);
		}
	}
}
