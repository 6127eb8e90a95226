/*
 * Configures the MVPArms application: it starts the utility library, gives the network layer its
 * base URL, passes every HTTP response through decryption before anything parses it, and shows
 * request failures as a toast. BaseApplication calls these overrides; the class itself only
 * supplies values.
 */
package com.branetro.trgl.app;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.branetro.trgl.app.exception.AuthException;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.UrlUtils;
import com.google.gson.JsonParseException;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;
import okhttp3.Response;
import retrofit2.HttpException;

/**
 * The app's Application and its MVPArms configuration: the server address, the handler that
 * decrypts every response, and the listener that shows request errors.
 */
public class TrglApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // super.onCreate() runs first, so the base setup is done before Utils.init;
        // AppUtils.getDeviceId depends on Utils.init through Utils.getApp().
        super.onCreate();
        Utils.init(this);
    }

    @Override
    protected String baseUrl() {
        // The start and the tests point the base URL at the server stand-in
        return UrlUtils.getBaseUrl() + "/i/m/";
    }

    @Override
    protected Interceptor httpHandler() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The request goes out unchanged. Only the response is replaced by the decrypted
                // one, with the application as context.
                return CryptoHttpUtils.decryptResponse(TrglApplication.this, chain.proceed(chain.request()));
            }
        };
    }

    @Override
    protected ResponseErrorListener responseErrorListener() {
        return new ResponseErrorListener() {
            @Override
            public void handleResponseError(Context context, Throwable t) {
                // SocketTimeoutException is itself an IOException, so it must be tested before
                // IOException. Any type that matches no branch keeps the default message, and an
                // HttpException adds its status code, e.g. 500.
                String msg = "未知错误";
                if (t instanceof AuthException) {
                    msg = t.getMessage();
                } else if (t instanceof SocketTimeoutException) {
                    msg = "请求网络超时";
                } else if (t instanceof IOException) {
                    msg = "网络不可用";
                } else if (t instanceof HttpException) {
                    msg = "服务器错误：" + ((HttpException) t).code();
                } else if (t instanceof JsonParseException) {
                    msg = "数据解析错误";
                }
                ArmsUtils.makeText(context, msg);
            }
        };
    }
}
