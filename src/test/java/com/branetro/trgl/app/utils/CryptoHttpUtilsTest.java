/*
 * Checks CryptoHttpUtils against AppUtils encryption without a network. Requests are built and
 * then decrypted back. Responses are made locally as okhttp Responses, run through decryptResponse
 * and parsed with Gson into SecureResponse or ResponseBase. The key that decrypts a reply follows
 * the session AuthStore holds, so a test saves a user before it reads replies encrypted with that
 * user's key.
 */
package com.branetro.trgl.app.utils;

import android.content.Context;

import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.exception.AuthException;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.Page;
import com.branetro.trgl.app.http.RequestBase;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The request and response encryption, the paging rule and the stored session that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class CryptoHttpUtilsTest {
    /**
     * The key used by the default request build and by the login reply when no user key is given.
     */
    private static final String APP_KEY = "YOUR_DES_KEY";
    private final Gson gson = new Gson();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestIsEncryptedWithTheAppKeyOrTheUsersKey() {
        CommonRequest bean = new CommonRequest();
        bean.setId("13800000000");

        // Default build: cv "1", an empty token, and an obj that decrypts under the app key back
        // to the bean's JSON.
        RequestBase plain = gson.fromJson(CryptoHttpUtils.buildRequestJson(gson, bean), RequestBase.class);
        assertEquals("1", plain.getCv());
        assertEquals("", plain.getToken());
        assertEquals("13800000000", gson.fromJson(AppUtils.decrypt(plain.getObj(), APP_KEY), JsonObject.class).get("id").getAsString());

        // With a user key and a token, the token goes out as given, and obj decrypts only under
        // "userkey12"; under the app key it yields "".
        RequestBase user = gson.fromJson(CryptoHttpUtils.buildRequestJson(gson, bean, null, "userkey12", "tok"), RequestBase.class);
        assertEquals("tok", user.getToken());
        assertEquals("", AppUtils.decrypt(user.getObj(), APP_KEY));
        assertTrue(AppUtils.decrypt(user.getObj(), "userkey12").contains("13800000000"));
    }

    @Test
    public void responseObjectBecomesDataAndArrayBecomesList() throws Exception {
        // An object obj surfaces as getData and leaves getList null.
        String data = read("appLogin", APP_KEY, "{\"resultCode\":0,\"obj\":{\"userid\":\"7\",\"token\":\"t\"}}");
        SecureResponse<User> login = gson.fromJson(data, new TypeToken<SecureResponse<User>>() {}.getType());
        assertEquals(0, login.getResultCode());
        assertEquals("7", login.getData().getUserid());
        assertNull(login.getList());

        // From here the stored key is "userkey12", which decrypts the gift list reply; its array
        // obj becomes the list and the reserved JSON string becomes the page.
        new AuthStore(context).saveUser(login.getData(), "userkey12");
        String list = read("appHongBaoList", "userkey12",
                "{\"resultCode\":0,\"obj\":[{\"title\":\"a\"},{\"title\":\"b\"}],\"reserved\":\"{\\\"index\\\":2,\\\"size\\\":20,\\\"count\\\":25}\"}");
        SecureResponse<ArticleOutputBean> articles = gson.fromJson(list, new TypeToken<SecureResponse<ArticleOutputBean>>() {}.getType());
        List<ArticleOutputBean> items = articles.getList();
        assertEquals(2, items.size());
        assertEquals("b", items.get(1).getTitle());
        assertEquals(2, articles.getPage().getIndex());
        assertEquals(25, articles.getPage().getCount());
    }

    @Test
    public void otherDeviceAndUndecryptableReplies() throws Exception {
        try {
            // A body of "333000" is not decrypted but turned into an AuthException about a login
            // on another device.
            CryptoHttpUtils.decryptResponse(context, response("appRealnameStatus", "333000"));
            fail();
        } catch (AuthException e) {
            assertEquals("已经在其他设备登录", e.getMessage());
        }
        // A body encrypted with another key is replaced by a ResponseBase with resultCode -1 and
        // the decrypt error message.
        String json = CryptoHttpUtils.decryptResponse(context, response("appCheckVersionPlain",
                AppUtils.encrypt("{\"resultCode\":0}", "wrongkey1"))).body().string();
        ResponseBase error = gson.fromJson(json, ResponseBase.class);
        assertEquals(-1, error.getResultCode());
        assertEquals("1--解密响应数据出错", error.getErrorMessage());
    }

    @Test
    public void pagingCountsTwentyAPage() {
        // Twenty items a page, so page count = count / 20 + 1: 0 and 19 give 1, and 20 gives 20 /
        // 20 + 1 = 2.
        assertEquals(1, CryptoHttpUtils.pageCount(0));
        assertEquals(1, CryptoHttpUtils.pageCount(19));
        assertEquals(2, CryptoHttpUtils.pageCount(20));
        // With no items there is no page JSON; with 20 loaded out of 45, the next index is
        // pageCount(20) = 2.
        assertEquals("", CryptoHttpUtils.buildPageJson(gson, 0, 0));
        Page next = gson.fromJson(CryptoHttpUtils.buildPageJson(gson, 20, 45), Page.class);
        assertEquals(2, next.getIndex());
        assertEquals(45, next.getCount());

        // A response without page data reports page 1.
        Page first = new ResponseBase().getPage();
        assertEquals(1, first.getIndex());
    }

    @Test
    public void logoutKeepsTheKeyButNotTheSession() {
        AuthStore store = new AuthStore(context);
        User user = new User();
        user.setUserid("9");
        user.setToken("tok9");
        store.saveUser(user, "key99999");
        assertTrue(store.isLoggedIn());
        assertEquals("tok9", store.getToken());

        // Logout clears the user and the token but leaves the stored des key in place.
        store.logout();
        assertFalse(store.isLoggedIn());
        assertNull(store.getUser());
        assertEquals("", store.getToken());
        assertEquals("key99999", store.getDesKey());
    }

    private String read(String action, String key, String plain) throws Exception {
        return CryptoHttpUtils.decryptResponse(context, response(action, AppUtils.encrypt(plain, key))).body().string();
    }

    private static Response response(String action, String body) {
        Request request = new Request.Builder().url("http://127.0.0.1:9/i/m/" + action).build();
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/plain; charset=utf-8"), body)).build();
    }
}
