/*
 * Exercises the glass insurance flow: the product page, the purchase form's checks and login gate,
 * order detail with WeChat pay, and the separate order list screen. Orders come from
 * ContentScreensTest.buy, so each test first logs in its own phone number and gets back a real
 * order id. WeChat is played by TestApp.installWeChat and TestApp.weChatAnswers; the PayReq the
 * app hands over is rebuilt from the started intent's extras. Server state such as the order
 * count, order status and payment confirmation is read and set directly through TestApp.server()
 * to check what the screens did.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.mvp.ui.activity.glass.GlassOrderDetailActivity;
import com.branetro.trgl.mvp.ui.activity.glass.GlassOrderListActivity;
import com.branetro.trgl.mvp.ui.activity.glass.GlassProductActivity;
import com.branetro.trgl.mvp.ui.activity.glass.GlassPurchaseActivity;
import com.branetro.trgl.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31-34: the insurance ("glass") product, purchase, order detail with WeChat pay, and the order list. */
@RunWith(RobolectricTestRunner.class)
public class GlassScreensTest {

    /**
     * Calls TestApp.server() once before the tests so they all share one server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestApp.server();
    }

    @Test
    public void productPageLoadsAndBuyOpensThePurchaseForm() throws Exception {
        GlassProductActivity product = Robolectric.buildActivity(GlassProductActivity.class).setup().get();
        WebView page = product.findViewById(R.id.wvProduct);
        // The WebView loads asynchronously; the wait lasts until a URL has been handed to it, and
        // the check then confirms it is the product page.
        TestApp.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(TestApp.server().baseUrl() + "/i/m/glass_product", shadowOf(page).getLastLoadedUrl());
        product.findViewById(R.id.btnBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Buy passes productid "1" and planid "2", the same extras that ContentScreensTest.buy
        // supplies.
        Intent form = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(GlassPurchaseActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("productid"));
        assertEquals("2", form.getStringExtra("planid"));
    }

    @Test
    public void purchaseChecksTheFormAndAsksForLoginFirst() throws Exception {
        // Taken up front so the end of the test can show that neither the logged-out attempt nor
        // the invalid forms created an order.
        int orders = TestApp.server().orderIds().size();
        GlassPurchaseActivity form = Robolectric.buildActivity(GlassPurchaseActivity.class,
                new Intent().putExtra("productid", "1").putExtra("planid", "2")).setup().get();
        // Even a valid form starts LoginActivity when no one is logged in. getBooleanExtra
        // defaults to true here, so the check passes only if "toMain" is present and false.
        fill(form, "粤B12345X", "王小明", "13911112222");
        Intent login = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("toMain", true));

        // Once logged in, the checks run in order: plate, then name, then phone. A 7-digit phone
        // number is refused. Each failure only toasts.
        Runs.login("13911110011");
        fill(form, "", "王小明", "13911112222");
        assertEquals("请输入正确的车牌号或车架号", ShadowToast.getTextOfLatestToast());
        fill(form, "粤B12345X", "", "13911112222");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(form, "粤B12345X", "王小明", "1391111");
        assertEquals("请输入合法的联系电话", ShadowToast.getTextOfLatestToast());
        // None of the failed submissions started a screen or added an order.
        assertTrue(TestApp.started().isEmpty());
        assertEquals(orders, TestApp.server().orderIds().size());

        String id = ContentScreensTest.buy("粤B12345X");
        // A fresh order has status "0", the unpaid state that the detail screen shows as 待支付.
        assertEquals("0", TestApp.server().orderStatus(id));
    }

    private static void fill(GlassPurchaseActivity form, String plate, String name, String phone) {
        ((TextView) form.findViewById(R.id.etPlateNo)).setText(plate);
        ((TextView) form.findViewById(R.id.etName)).setText(name);
        ((TextView) form.findViewById(R.id.etPhone)).setText(phone);
        // Idling the main looper runs the click handler and any toast it posts before the caller
        // asserts.
        form.findViewById(R.id.btnBuy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidOrderIsPaidThroughWeChatAndTheScreenCloses() throws Exception {
        Runs.login("13911110012");
        String id = ContentScreensTest.buy("粤B55555Z");
        GlassOrderDetailActivity detail = Robolectric.buildActivity(GlassOrderDetailActivity.class,
                GlassOrderDetailActivity.newIntent(TestApp.app(), id)).setup().get();
        // Status arrives with the asynchronous load, so it is awaited. The other fields follow
        // from the order: the order number is "NO" plus the id, and the amount is 99.50.
        TestApp.waitFor(() -> "待支付".equals(text(detail, R.id.tvStatus)));
        assertEquals("NO" + id, text(detail, R.id.tvOrderNo));
        assertEquals("玻璃险", text(detail, R.id.tvTitle));
        assertEquals("99.50", text(detail, R.id.tvAmount));
        assertEquals("张三", text(detail, R.id.tvApplicant));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnPay).getVisibility());

        // Without an installed WeChat the pay tap would not start the WeChat activity that is
        // awaited below.
        TestApp.installWeChat();
        detail.findViewById(R.id.btnPay).performClick();
        TestApp.waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        PayReq req = new PayReq();
        req.fromBundle(shadowOf(TestApp.app()).getNextStartedActivity().getExtras());
        // The request carries the order id in extData, so the answer coming back through
        // WXPayEntryActivity can be tied to this order.
        assertEquals(id, req.extData);
        assertTrue(req.prepayId.startsWith("wx"));

        // WeChat answers "cancelled": the screen stays; then the payment goes through.
        PayResp resp = new PayResp();
        // A cancelled answer with the same extData leaves the screen open.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        resp.extData = id;
        TestApp.weChatAnswers(resp, WXPayEntryActivity.class);
        assertFalse(detail.isFinishing());
        // The server is told the payment went through before the ERR_OK answer arrives, so any
        // reload after the answer sees the order as paid.
        TestApp.server().confirmPayment(id);
        resp.errCode = PayResp.ErrCode.ERR_OK;
        TestApp.weChatAnswers(resp, WXPayEntryActivity.class);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        // A freshly opened detail for the paid order shows 已支付 and the insurance number "P" plus
        // the id, and hides the pay button.
        GlassOrderDetailActivity paid = Robolectric.buildActivity(GlassOrderDetailActivity.class,
                GlassOrderDetailActivity.newIntent(TestApp.app(), id)).setup().get();
        TestApp.waitFor(() -> "已支付".equals(text(paid, R.id.tvStatus)));
        assertEquals("P" + id, text(paid, R.id.tvInsuranceNo));
        assertEquals(View.GONE, paid.findViewById(R.id.btnPay).getVisibility());
    }

    @Test
    public void orderDetailOfAnotherUsersOrderSaysItIsMissing() throws Exception {
        Runs.login("13911110013");
        String id = ContentScreensTest.buy("粤B77777W");
        // The order belongs to the first user; the second login makes the server refuse it. The
        // toast shows the result code "1", two dashes, then the server message, the same form as
        // the login errors.
        Runs.login("13911110014");
        Robolectric.buildActivity(GlassOrderDetailActivity.class, GlassOrderDetailActivity.newIntent(TestApp.app(), id)).setup();
        TestApp.waitFor(() -> "1--订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A detail screen started with no order id finishes immediately.
        assertTrue(Robolectric.buildActivity(GlassOrderDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void otherOrderListShowsItsTitle() {
        GlassOrderListActivity list = Robolectric.buildActivity(GlassOrderListActivity.class).setup().get();
        assertEquals("我的订单", list.getTitle());
    }

    /**
     * Reads the text of a TextView by id; a ClassCastException here means the id belongs to
     * another kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
