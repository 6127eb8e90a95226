/*
 * Drives the news list, topic, red packet, order list and QR code screens under Robolectric, and
 * checks the paging they share: 20 rows per page, then a "last page" toast. Most screens are
 * opened the way the app opens them. A MenuItemInfo parsed from a JSON literal goes through
 * NavigationHandler, and TestApp.next picks up the activity it started. Lists load asynchronously,
 * so each check waits on the RecyclerView adapter's data before asserting. buy creates real orders
 * through the purchase form and returns the new id; GlassScreensTest reuses it, so it needs a
 * logged-in user.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.NavigationHandler;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.ui.activity.glass.GlassOrderDetailActivity;
import com.branetro.trgl.mvp.ui.activity.glass.GlassPurchaseActivity;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20-24: news list, topic, red packets, orders, my QR code, and the 20-item paging they share. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Calls TestApp.server() once before any test so every test in the class works against the
     * same server; the returned object is not needed here.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestApp.server();
    }

    /**
     * Gson's fromJson(String) reads leniently, so the unquoted keys and single quotes in the menu
     * literals parse. The entry then goes through NavigationHandler just as a tapped menu item
     * would, and type, category, code and template choose the screen.
     */
    private static void menu(String json) {
        new NavigationHandler(TestApp.app()).handle(new Gson().fromJson(json, MenuItemInfo.class));
    }

    @Test
    public void newsListPagesByTwentyAndOpensThePageOrTheBrowser() throws Exception {
        menu("{title:'新闻',type:'2',category:'7',template:'2',isAuthen:'0',isShowTitle:'1',canShare:'1'}");
        NewsListActivity news = TestApp.next(NewsListActivity.class);
        RecyclerView rv = news.findViewById(R.id.rvList);
        // The first page is exactly 20 rows; waiting on the adapter data rather than the view
        // copes with the asynchronous load.
        TestApp.waitFor(() -> Runs.adapter(rv).getData().size() == 20);
        assertEquals("新闻", news.getTitle());
        // turned (recreated from its saved state): the same category and title
        NewsListActivity turned = Robolectric.buildActivity(NewsListActivity.class, news.getIntent()).setup().recreate().get();
        RecyclerView turnedRows = turned.findViewById(R.id.rvList);
        TestApp.waitFor(() -> Runs.adapter(turnedRows).getData().size() == 20);
        assertEquals("新闻", turned.getTitle());

        // Scrolling to the end fetches the next page, which brings only 3 rows (20 + 3 = 23). A
        // second scroll finds nothing more, so the toast appears and the count stays at 23.
        Runs.scrollToEnd(news, rv);
        TestApp.waitFor(() -> Runs.adapter(rv).getData().size() == 23);
        Runs.scrollToEnd(news, rv);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(23, Runs.adapter(rv).getData().size());

        // With template 2, row 0 shows both title and content. Tapping it opens WebActivity on the
        // item's page under the server base URL, while tapping row 2 leaves the app through
        // ACTION_VIEW. How a row opens therefore depends on the item, not on the template.
        Runs.tapRow(news, rv, 0);
        assertEquals(Arrays.asList("新闻1", "新闻1的内容"), TestApp.texts(rv.findViewHolderForAdapterPosition(0).itemView));
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestApp.server().baseUrl() + "/i/m/news_1", web.getStringExtra(WebActivity.EXTRA_URL));
        Runs.tapRow(news, rv, 2);
        Intent browser = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(TestApp.server().baseUrl() + "/i/m/news_3", browser.getDataString());

        // The same category opened with templates 1 and 3: template 1 rows show only the title,
        // and template 3 rows show title and content like template 2. Runs.layout is called so the
        // view holder at position 0 exists before its texts are read.
        for (String template : new String[]{"1", "3"}) {
            menu("{title:'新闻',type:'2',category:'7',template:'" + template + "'}");
            NewsListActivity other = TestApp.next(NewsListActivity.class);
            RecyclerView rows = other.findViewById(R.id.rvList);
            TestApp.waitFor(() -> Runs.adapter(rows).getData().size() == 20);
            Runs.layout(other);
            assertEquals("1".equals(template) ? Arrays.asList("新闻1") : Arrays.asList("新闻1", "新闻1的内容"),
                    TestApp.texts(rows.findViewHolderForAdapterPosition(0).itemView));
        }
        // A template with no row layout still starts the screen, but it reports the configuration
        // error as a toast.
        menu("{title:'新闻',type:'2',category:'7',template:'5'}");
        TestApp.next(NewsListActivity.class);
        assertEquals("应用程序错误：未配置模板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicOpensFromTheHomeSectionTipsWithItsHeaderAndPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rvRecommend);
        // The home recommend list holds 7 entries once loaded; row 0 is the section tip that leads
        // to the topic.
        TestApp.waitFor(() -> Runs.adapter(home).getData().size() == 7);
        TestApp.started();
        Runs.tapRow(main, home, 0);
        TopicActivity topic = TestApp.next(TopicActivity.class);
        RecyclerView rv = topic.findViewById(R.id.rvTopic);
        // The topic header title and description come with the first 20 articles. The next page
        // brings 2 more (22), and a third scroll only toasts.
        TestApp.waitFor(() -> Runs.adapter(rv).getData().size() == 20);
        assertEquals("车险专题", ((TextView) topic.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("车险相关文章", ((TextView) topic.findViewById(R.id.tvDesc)).getText().toString());
        Runs.scrollToEnd(topic, rv);
        TestApp.waitFor(() -> Runs.adapter(rv).getData().size() == 22);
        Runs.scrollToEnd(topic, rv);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redPacketsAreListedAndReceivedOnce() throws Exception {
        Runs.login("13911110001");
        // Two gifts of 12.5 and 0.5 give the total checked later: 12.5 + 0.5 = 13.00, reported as
        // 2 packets.
        TestApp.server().giveGift("13911110001", 12.5, "P-1");
        TestApp.server().giveGift("13911110001", 0.5, "P-2");
        menu("{title:'我的红包',type:'3',code:'hongbao'}");
        GiftListActivity gifts = TestApp.next(GiftListActivity.class);
        RecyclerView rv = gifts.findViewById(R.id.rvList);
        TestApp.waitFor(() -> Runs.adapter(rv).getData().size() == 2);
        Runs.layout(gifts);
        List<String> row = TestApp.texts(rv.findViewHolderForAdapterPosition(0).itemView);
        // The amount is split across two views: 12.5 shows as "￥12" and ".50". Text 2 is the issue
        // time and depends on the clock, so it is matched by pattern rather than compared.
        assertEquals(Arrays.asList("￥12", ".50", "业务号：P-1"), Arrays.asList(row.get(0), row.get(1), row.get(3)));
        assertTrue(row.get(2).matches("发放时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // Receiving takes every pending packet at once. Idling the main looper runs the click, and
        // the wait covers the server round trip before the toast and the emptied list appear.
        gifts.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.waitFor(() -> "成功领取2个红包，共13.00元".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.waitFor(() -> Runs.adapter(rv).getData().isEmpty());

        // Nothing left: the list is empty and receiving only says so.
        gifts.findViewById(R.id.btnConfirm).performClick();
        // This toast is asserted straight after idling, with no waitFor, so the test expects the
        // empty case to be answered on the main thread without a request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有待领取的红包", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersAreListedAndOpenTheOrderPage() throws Exception {
        Runs.login("13911110002");
        // Only the first order's id is kept: row 0 of the list is expected to be this order, so
        // the list shows the earliest purchase first.
        String first = buy("粤B12345X");
        buy("粤B67890Y");
        menu("{title:'我的订单',type:'3',code:'dingdan'}");
        GlassOrderActivity orders = TestApp.next(GlassOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.rvList);
        TestApp.waitFor(() -> Runs.adapter(rv).getData().size() == 2);
        Runs.tapRow(orders, rv, 0);
        // The coverage period runs from the day after purchase (StubServer.date offset 1) to
        // offset 365. The 99.50 amount is split into "￥99" and ".50", as on the red packet rows.
        assertEquals(Arrays.asList("粤B12345X", "待支付", "玻璃险", "保障期间：" + StubServer.date("yyyy-MM-dd", 1) + "至" + StubServer.date("yyyy-MM-dd", 365), "购买1份,金额：", "￥99", ".50"),
                TestApp.texts(rv.findViewHolderForAdapterPosition(0).itemView));
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String token = new com.branetro.trgl.app.data.AuthStore(TestApp.app()).getToken();
        // The order page URL carries the order id and the token currently saved in AuthStore, so
        // the web page is opened as the logged-in user.
        assertEquals(TestApp.server().baseUrl() + "/i/m/bxsc_orderDetail/" + first + "?token=" + token, web.getStringExtra(WebActivity.EXTRA_URL));
    }

    /** Buys the glass product for the logged-in user through the purchase screen; the new order's id. */
    static String buy(String plate) throws Exception {
        // Counting orders first lets the wait below tell when this purchase, and not an earlier
        // one, reached the server.
        int before = TestApp.server().orderIds().size();
        // productid "1" and planid "2" are the extras the product page passes when its Buy button
        // is tapped.
        GlassPurchaseActivity purchase = Robolectric.buildActivity(GlassPurchaseActivity.class,
                new Intent().putExtra("productid", "1").putExtra("planid", "2")).setup().get();
        ((TextView) purchase.findViewById(R.id.etPlateNo)).setText(plate);
        ((TextView) purchase.findViewById(R.id.etName)).setText("张三");
        ((TextView) purchase.findViewById(R.id.etPhone)).setText("13911112222");
        purchase.findViewById(R.id.btnBuy).performClick();
        // The server records the order before the detail screen is started. Waiting for both, in
        // that order, means the started intent belongs to this purchase. Without a logged-in user
        // the form starts login instead, and this wait never succeeds.
        TestApp.waitFor(() -> TestApp.server().orderIds().size() == before + 1);
        TestApp.waitFor(() -> shadowOf(TestApp.app()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(GlassOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the new order id in the "extra_item" extra, so reading it
        // back gives the id for later checks.
        return detail.getStringExtra("extra_item");
    }

    @Test
    public void myQrCodeEncodesTheShareLinkWithTheUserIdOrAsksForLogin() throws Exception {
        // Not logged in: the screen toasts and finishes at once instead of drawing a code.
        menu("{title:'我的二维码',type:'3',code:'myqrcode'}");
        QrCodeActivity out = TestApp.next(QrCodeActivity.class);
        assertEquals("当前未登录，不能查看二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(out.isFinishing());

        String userId = Runs.login("13911110003").getUserid();
        menu("{title:'我的二维码',type:'3',code:'myqrcode'}");
        QrCodeActivity qr = TestApp.next(QrCodeActivity.class);
        ImageView image = qr.findViewById(R.id.ivQRCode);
        // The code image is set asynchronously, so the wait lasts until the ImageView holds a
        // BitmapDrawable.
        TestApp.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Every ARGB pixel is copied into one array, one row after another (stride = width), which
        // is the layout RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells ZXing the image is only an unrotated code, so the reader skips
        // locating it within a larger picture.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded text must be the share registration link with the logged-in user's id as the
        // userid parameter.
        assertEquals("http://share.example/i/m/appShareRegisterPlain?userid=" + userId, text);
    }
}
