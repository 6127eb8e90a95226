/*
 * Builds the encrypted JSON envelopes sent to the server and turns encrypted responses back into
 * plain JSON, and also provides paging and file download helpers. A request object is serialized
 * with Gson, encrypted with AppUtils.encrypt under a DES key, and wrapped in a RequestBase
 * together with a cv value and a token. On the way back, decryptResponse buffers a successful
 * body, undoes any content encoding and rejects the other-device-login marker. It then lets
 * decryptBody choose the key by URL path, decrypt the body and reshape its obj field.
 */
package com.branetro.trgl.app.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.exception.AuthException;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.RequestBase;
import com.branetro.trgl.app.http.ResponseTemp;
import com.branetro.trgl.mvp.model.api.ApiConstants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import timber.log.Timber;

public class CryptoHttpUtils {

    /**
     * Content type of every request body built here.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Items per page; both pageCount and buildPageJson depend on it.
     */
    private static final int PAGE_SIZE = 20;
    // DES key used when no other key is given and for the login endpoints
    private static final String APP_DES_KEY = "YOUR_DES_KEY";

    /**
     * Same as the full overload, using the default key and an empty token.
     */
    public static RequestBody createRequestBody(@NonNull Gson gson,
                                                @NonNull Object object, String cv) {
        return createRequestBody(gson, object, cv, null, null);
    }

    /**
     * Uses cv "1", the default key and an empty token.
     */
    public static RequestBody createRequestBody(@NonNull Gson gson,
                                                @NonNull Object object) {
        return createRequestBody(gson, object, null);
    }

    /**
     * Serializes object to JSON and encrypts it with desKey, or with the default key when desKey
     * is null or empty. The ciphertext becomes obj in a RequestBase whose cv falls back to "1" and
     * whose token falls back to an empty string. The envelope itself is sent as plain JSON.
     */
    public static RequestBody createRequestBody(@NonNull Gson gson,
                                                @NonNull Object object, String cv, String desKey, String token) {
        String cvStr = cv;
        if (StringUtils.isEmpty(cvStr)) {
            cvStr = "1";
        }
        String json = gson.toJson(object);
        String content = StringUtils.isEmpty(desKey) ? AppUtils.encrypt(json, APP_DES_KEY) : AppUtils.encrypt(json, desKey);
        RequestBase requestBase = new RequestBase();
        requestBase.setCv(cvStr);
        requestBase.setToken(StringUtils.isEmpty(token) ? "" : token);
        requestBase.setObj(content);
        String requestJson = gson.toJson(requestBase);

        return RequestBody.create(JSON_MEDIA_TYPE, requestJson);
    }

    /**
     * Returns the same envelope text as createRequestBody, without the RequestBody wrapper.
     */
    public static String buildRequestJson(@NonNull Gson gson,
                                          @NonNull Object object) {
        return buildRequestJson(gson, object, null);
    }

    public static String buildRequestJson(@NonNull Gson gson,
                                          @NonNull Object object, String cv) {
        return buildRequestJson(gson, object, cv, null, null);
    }

    public static String buildRequestJson(@NonNull Gson gson,
                                          @NonNull Object object, String cv, String desKey, String token) {
        String cvStr = cv;
        if (StringUtils.isEmpty(cvStr)) {
            cvStr = "1";
        }
        String json = gson.toJson(object);
        // The request is logged before encryption, so debug logs show the unencrypted payload.
        Timber.d("请求数据：%s", json);
        String content = StringUtils.isEmpty(desKey) ? AppUtils.encrypt(json, APP_DES_KEY) : AppUtils.encrypt(json, desKey);
        RequestBase requestBase = new RequestBase();
        requestBase.setCv(cvStr);
        requestBase.setToken(StringUtils.isEmpty(token) ? "" : token);
        requestBase.setObj(content);

        return gson.toJson(requestBase);
    }

    /**
     * Returns the 1-based page holding item count + 1, i.e. ceil((count + 1) / 20). For example, 0
     * or less gives 1; 19 gives 20 / 20 = 1; 20 gives 21 / 20 = 1, plus 1 for the remainder, = 2;
     * and 40 gives 3.
     */
    public static int pageCount(int count) {
        if (count <= 0) {
            return 1;
        }
        count += 1;
        int result = count / PAGE_SIZE;
        if (count % PAGE_SIZE != 0) {
            result += 1;
        }
        return result;
    }

    /**
     * A start of 0 or less gives an empty string rather than JSON. Otherwise start becomes a page
     * index, e.g. start 20 gives index 2 with size 20.
     */
    public static String buildPageJson(@NonNull Gson gson, int start, int count) {
        if (start <= 0) {
            return "";
        }
        Page page = new Page();
        page.setCount(count);
        page.setSize(PAGE_SIZE);
        page.setIndex(pageCount(start));

        return gson.toJson(page);
    }

    /**
     * Unsuccessful responses and responses without a body are returned unchanged; all others come
     * back with the decrypted JSON as their body.
     */
    public static Response decryptResponse(Context context, Response response) throws IOException {
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // Buffers the whole body. bytes() below consumes it, which is why a new body has
                // to be built at the end.
                responseBody.source().request(Long.MAX_VALUE);
                Charset charset = null;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset();
                }
                // When the content type names no charset, the body is read as UTF-8.
                if (charset == null) {
                    charset = Charset.forName("UTF-8");
                }
                byte[] data = responseBody.bytes();
                // Content decoding has to happen before the bytes are turned into a string, since
                // only the decoded bytes hold the ciphertext text.
                if (ContentEncodingUtils.isEncoded(response.headers())) {
                    data = ContentEncodingUtils.decode(data);
                }
                String body = new String(data, charset);
                Timber.d("raw response data:%s", body);

                // The other-device-login marker arrives unencrypted, so it is checked before
                // decryption and reaches the caller as an AuthException.
                if (ApiConstants.OTHER_DEVICE_LOGIN_CODE.equals(body)) {
                    throw new AuthException("已经在其他设备登录");
                }

                String decrypted = decryptBody(context, response.request(), body);

                responseBody = ResponseBody.create(contentType, decrypted);
                // The new body holds already decoded text, so Content-Encoding is set to identity
                // and no longer names the original encoding.
                response = response.newBuilder().header("Content-Encoding", "identity").body(responseBody).build();
            }
        }
        return response;
    }

    /**
     * Builds an error envelope with resultCode -2 and its own message for the other-device marker,
     * and -1 otherwise.
     */
    private static String buildErrorJson(String body) {
        String msg = "未知错误";
        int code = -1;
        if (ApiConstants.OTHER_DEVICE_LOGIN_CODE.equals(body)) {
            code = -2;
            msg = "已经在其他地点登录";
        }
        return String.format(Locale.CHINA, "{\"errorInfos\":[{\"errorCode\":1,\"errorMsg\":\"%s\"}],\"resultCode\":%d}", msg, code);
    }

    private static String decryptBody(Context context, Request request, String body) {
        String path = request.url().url().getPath();
        Timber.i("path:%s", path);
        String desKey = APP_DES_KEY;
        // Only the path suffix is matched, so any endpoint whose path ends in Plain also uses the
        // built-in key. Every other path reads its key from a new AuthStore on each call.
        if (!path.endsWith("appLogin") && !path.endsWith("appWxLogin") && !path.endsWith("Plain")) {
            desKey = new AuthStore(context).getDesKey();
        }
        String resultData = AppUtils.decrypt(body, desKey);
        resultData = resultData.trim();
        Timber.d("response:%s", resultData);

        Gson gson = new Gson();
        // An empty result after trimming is reported as a resultCode -1 error envelope rather than
        // thrown, so callers still receive parseable JSON.
        if (StringUtils.isEmpty(resultData)) {
            String errorMsg = "解析响应数据出错";
            String json = String.format(Locale.CHINA, "{\"errorInfos\":[{\"errorCode\":1,\"errorMsg\":\"%s\"}],\"resultCode\":%d}", "解密响应数据出错", -1);
            Timber.e("解密响应数据出错：%s", errorMsg);
            return json;
        }
        // A Map obj is moved into mapData; any other non-null obj is treated as a list of maps and
        // moved into mapList.
        ResponseTemp rs = gson.fromJson(resultData, ResponseTemp.class);
        Object obj = rs.getObj();
        if (obj != null) {
            if (obj instanceof Map) {
                rs.setMapData((Map<String, Object>) obj);
            } else {
                rs.setMapList((List<Map<String, Object>>) obj);
            }
        }
        // obj is cleared so that the re-serialized JSON carries the data only in mapData or
        // mapList.
        rs.setObj(null);

        String json = gson.toJson(rs);
        Timber.i("解密后数据：%s", json);

        return json;
    }

    /**
     * Receives the single outcome of downloadFile: success with an empty message, or failure with
     * a fixed message.
     */
    public interface DownloadCallback {
        void downloadFinish(boolean success, String message);
    }

    /**
     * Starts an asynchronous GET with a new OkHttpClient and returns at once. The callback, if
     * given, runs later on an OkHttp worker thread, not on the caller's thread.
     */
    public static void downloadFile(String url, final String filePath, final DownloadCallback callback) {
        final long startTime = System.currentTimeMillis();
        Timber.i("startTime=%s", startTime);
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            // Network-level failures, such as no connection, a timeout or a cancel, end here with
            // success false.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Timber.i("download failed");
                if (callback != null) {
                    callback.downloadFinish(false, "下载失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // A non-2xx status becomes an exception, so it takes the same failure path as
                    // write errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dest = new File(filePath);
                    File dir = dest.getParentFile();
                    // mkdir creates only the last missing directory level. A path without a parent
                    // makes getParentFile null, which also ends in the failure callback.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    sink = Okio.buffer(Okio.sink(dest));
                    // writeAll streams the body into the file without holding all of it in memory.
                    sink.writeAll(response.body().source());
                    sink.close();
                    Timber.i("download success");
                    Timber.i("totalTime=%s", (System.currentTimeMillis() - startTime));
                    if (callback != null) {
                        callback.downloadFinish(true, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.i("download failed");
                    if (callback != null) {
                        callback.downloadFinish(false, "下载失败");
                    }
                } finally {
                    if (sink != null)
                        sink.close();
                    // Closing the response releases its connection whether or not the write
                    // succeeded.
                    response.close();
                }
            }
        });
    }
}
