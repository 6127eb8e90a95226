/*
 * Robolectric tests of MainActivity's three tabs — Home at index 0, Regular at 1 and Me at 2 — run
 * against a shared StubServer. They also hold the UI helpers that MainActionsTest imports
 * statically. Each helper follows its action by idling the main looper, so work posted by clicks,
 * tab switches and server replies has run before the next assertion. Server calls are counted
 * cumulatively by name, so the tests compare each count with a value read earlier, never with an
 * absolute number.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.event.DataResultEvent;
import com.branetro.trgl.mvp.ui.adapter.MenuPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-14: the main screen's tabs, run from MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One server for the class. login() and other helpers also fetch it from TestApp.
     */
    static StubServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = TestApp.server();
    }

    @Test
    public void meTabAndToolbarIconsNeedLoginAndIconsShowOnHomeOnly() throws Exception {
        // The push-upload count is read first, to show that this test adds none.
        int uploads = server.calls("appPushToken");
        MainActivity main = main();
        View message = main.findViewById(R.id.ivMessage);
        View scan = main.findViewById(R.id.ivScan);
        tab(main, 2);
        // While logged out, tapping the Me tab does not change the selection; login is started
        // instead.
        assertEquals(0, main.bottomNavigationBar.getCurrentSelectedPosition());
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestApp.started());
        click(message);
        click(scan);
        // Both toolbar icons also route to login, so two login starts are recorded.
        assertEquals(Arrays.asList(LoginActivity.class.getName(), LoginActivity.class.getName()), TestApp.started());

        tab(main, 1);
        // The tabs are fragments tagged by name; the Regular tab shows CommonFragment and hides
        // IndexFragment.
        assertTrue(fragment(main, "CommonFragment").isVisible());
        assertFalse(fragment(main, "IndexFragment").isVisible());
        // The message and scan icons exist only on Home.
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.GONE, scan.getVisibility());
        // Wait until the first page of 20 articles has loaded, so the counts read next do not
        // include that first load.
        TestApp.waitFor(() -> articles(main) == 20);
        // shown again: Home reloads what it shows, Regular has loaded once and does not load again
        int home = server.calls("appMainPageArticlePlain");
        int regular = server.calls("appArticleListPlain");
        tab(main, 0);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.VISIBLE, scan.getVisibility());
        // Showing Home again always fetches its articles once more.
        TestApp.waitFor(() -> server.calls("appMainPageArticlePlain") == home + 1);
        tab(main, 1);
        // Regular loads only once, however often it is shown.
        assertEquals(regular, server.calls("appArticleListPlain"));
        // logged out, server version same as installed: no update dialog and no push token upload
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(uploads, server.calls("appPushToken"));

        login("13960000001");
        MainActivity in = main();
        tab(in, 2);
        // Once logged in, the Me tab is really selected, and nothing is started.
        assertEquals(2, in.bottomNavigationBar.getCurrentSelectedPosition());
        assertTrue(fragment(in, "MeFragment").isVisible());
        assertTrue(TestApp.started().isEmpty());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void homeTabShowsArticlesAndProductsThatOpenAfterLogin() throws Exception {
        MainActivity main = main();
        // The click listener on the second article image is set only after Home's content is
        // bound, so this is used as the signal that loading is done.
        TestApp.waitFor(() -> main.findViewById(R.id.ivArticle2).hasOnClickListeners());
        RecyclerView list = main.findViewById(R.id.rvRecommend);
        List<String> texts = TestApp.texts(list);
        // The list mixes section titles, article titles, summaries and products.
        assertTrue(texts.containsAll(Arrays.asList("车险", "更多", "文章p-1", "第1篇的摘要", "文章p-3", "意外险")));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivPlay1).getVisibility());
        // Only the second article shows a play mark; it is the one that later opens the player.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivPlay2).getVisibility());

        clickText(list, "文章p-1");
        // Articles need login, so the tap starts only the login screen.
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestApp.started());
        clickText(list, "车险");
        Intent topic = shadowOf(TestApp.app()).getNextStartedActivity();
        // A product group opens without login and passes its group ID.
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("g1", topic.getStringExtra("group_id"));
        clickText(list, "意外险");
        // This product opens nothing.
        assertTrue(TestApp.started().isEmpty());

        login("13960000002");
        MainActivity in = main();
        RecyclerView inList = in.findViewById(R.id.rvRecommend);
        clickText(inList, "文章p-2");
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen's URL is the server base URL plus the article's page path.
        assertEquals(TestApp.server().baseUrl() + "/i/m/article_p2", web.getStringExtra("extra_url"));
        assertEquals("文章p-2", web.getStringExtra("extra_title"));
        TestApp.waitFor(() -> in.findViewById(R.id.ivArticle2).hasOnClickListeners());
        click(in.findViewById(R.id.ivArticle2));
        Intent video = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is built from the same base URL.
        assertEquals(TestApp.server().baseUrl() + "/i/m/video/m2.mp4", video.getStringExtra("extra_url"));
        // After the view is destroyed and made again, the content must still be shown.
        rebuild(in, "IndexFragment");
        assertTrue(in.findViewById(R.id.ivArticle2).isShown());
    }

    @Test
    public void regularTabPagesTheMenuAndTheArticles() throws Exception {
        MainActivity main = main();
        tab(main, 1);
        RecyclerView list = main.findViewById(R.id.rvList);
        // The first page holds 20 articles.
        TestApp.waitFor(() -> articles(main) == 20);
        frame();
        ViewPager pager = main.findViewById(R.id.vpMenu);
        // The menu spans two pager pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(TestApp.texts(pager).containsAll(Arrays.asList("新闻", "商城", "帮助", "官网", "理财")));
        // the menu arrives again: its pages replace the shown ones
        EventBus.getDefault().post(new DataResultEvent("IndexFragment.menu", ((MenuPagerAdapter) pager.getAdapter()).getItems()));
        frame();
        assertEquals(2, pager.getChildCount());

        list.scrollBy(0, 100000);
        // Scrolling to the end loads 5 more articles, 25 in all; a second scroll then finds none
        // and shows the last-page toast.
        TestApp.waitFor(() -> articles(main) == 25);
        frame();
        list.scrollBy(0, 100000);
        frame();
        assertTrue(TestApp.texts(list).contains("文章r-25"));
        assertEquals("已经是最后一页", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(25, articles(main));

        list.scrollToPosition(0);
        // Idles so that the scroll has settled before the pull starts.
        shadowOf(Looper.getMainLooper()).idle();
        // A 400 px pull down refreshes the list, which goes back to the first page of 20.
        pull(main.findViewById(R.id.erlContainer), 400);
        TestApp.waitFor(() -> articles(main) == 20);

        clickText(pager, "红包");
        // The red-packet item needs login.
        assertEquals(Arrays.asList(LoginActivity.class.getName()), TestApp.started());
        clickText(pager, "商城");
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        // The mall item opens a web page without login.
        assertEquals(server.baseUrl() + "/i/m/mall", web.getStringExtra("extra_url"));
        rebuild(main, "CommonFragment");
        assertTrue(main.findViewById(R.id.vpMenu).isShown());
    }

    @Test
    public void menuComesFromTheCacheWhileFreshOrForcedAndFromTheServerOnceOld() throws Exception {
        login("13960000004");
        MainActivity main = main();
        tab(main, 2);
        RecyclerView menu = main.findViewById(R.id.rvMenu);
        TestApp.waitFor(() -> menu.getAdapter().getItemCount() == 10);
        // The count is taken after the menu's first load, so any new server call shows up as an
        // increase.
        int asked = server.calls("appFunctionSwitchListNew");
        // An unforced query for a fresh entry is answered from the cache.
        main.queryData("MeFragment.menu", null, false);
        // the cache stamps the wall clock: the entry is old 600 ms later, but a forced query still takes it
        Thread.sleep(700);
        // A forced query takes the cached entry even though it is now older than 600 ms.
        main.queryData("MeFragment.menu", null, true);
        // This gives any request that did go out time to reach the server before the count is
        // compared.
        Thread.sleep(200);
        assertEquals(asked, server.calls("appFunctionSwitchListNew"));
        tab(main, 0);
        tab(main, 2);
        // Leaving the Me tab and coming back queries again; because the entry is old, the server
        // is asked exactly once.
        TestApp.waitFor(() -> server.calls("appFunctionSwitchListNew") == asked + 1);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void meTabShowsNamesAndSectionedMenuWithIcons() throws Exception {
        login("13960000003");
        MainActivity main = main();
        tab(main, 2);
        RecyclerView menu = main.findViewById(R.id.rvMenu);
        // One header row plus nine menu rows.
        TestApp.waitFor(() -> menu.getAdapter().getItemCount() == 1 + 9);
        // The header greets the user by the phone number used to register.
        assertEquals("Hi，13960000003", ((TextView) main.findViewById(R.id.tvCnName)).getText().toString());
        assertTrue(TestApp.texts(menu).containsAll(Arrays.asList("我的订单", "我的红包", "我的二维码", "实名认证", "修改密码", "退出登录")));
        // The row is the parent of the matched text. The icon is checked by the resource it was
        // created from.
        View row = (View) find(menu, "我的订单").getParent();
        assertEquals(R.mipmap.ic_setting_order, shadowOf(((android.widget.ImageView) row.findViewById(R.id.ivLogo)).getDrawable()).getCreatedFromResId());

        clickText(menu, "我的订单");
        assertEquals(GlassOrderActivity.class.getName(), shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
        // Tapping the header opens account management, with a flag asking for the token.
        clickText(menu, "Hi，13960000003");
        Intent web = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/i/m/wx_accountmanagement_app", web.getStringExtra("extra_url"));
        assertTrue(web.getBooleanExtra("extra_need_token", false));
        // The name is set again when the Me view is made again.
        rebuild(main, "MeFragment");
        assertEquals("Hi，13960000003", ((TextView) main.findViewById(R.id.tvCnName)).getText().toString());
        assertTrue(main.findViewById(R.id.tvCnName).isShown());
    }

    // ---- helpers ----

    /** Lets the next frames draw (layouts of changed lists). */
    static void frame() {
        // Advances 100 ms of main-looper time, running the tasks posted within that time,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int articles(MainActivity main) {
        // The adapter holds one row that is not an article, so 21 rows mean 20 articles.
        return ((RecyclerView) main.findViewById(R.id.rvList)).getAdapter().getItemCount() - 1;
    }

    /** A finger pull down (dy > 0) or up (dy < 0) on the view. */
    static void pull(View view, float dy) {
        // All three events share this down time. The move and up events come 50 ms and 100 ms
        // after it.
        long t = SystemClock.uptimeMillis();
        // The gesture starts at (100, 300). With dy = 400, the move and up events land at y = 700.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        // Runs whatever the gesture posted, such as a refresh request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    /** Registers a fresh user through the app's register screen; the app is then logged in as it. */
    static void login(String phone) throws Exception {
        // Taken from TestApp here because login is also called statically from other classes.
        StubServer server = TestApp.server();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.etPhone)).setText(phone);
        click(reg.findViewById(R.id.btnVerify));
        // Waits for the server to issue the code, then enters that same code, so registration
        // succeeds.
        TestApp.waitFor(() -> server.smsCode(phone) != null);
        ((EditText) reg.findViewById(R.id.etVerify)).setText(server.smsCode(phone));
        ((EditText) reg.findViewById(R.id.etPassword)).setText("secret12");
        click(reg.findViewById(R.id.btnConfirm));
        // Returns only when the session is stored, so screens built afterwards start logged in.
        TestApp.waitFor(() -> new AuthStore(reg).isLoggedIn());
        TestApp.started();
    }

    /** The main screen, once the Home tab has its content. */
    static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvRecommend);
        // More than one row means Home's recommendations have arrived from the server.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 1);
        return main;
    }

    /** The tab's view destroyed and made again, as a pager or the back stack does. */
    static void rebuild(MainActivity main, String tag) {
        // commitNow runs the detach and attach at once, so the fragment's view is destroyed and
        // recreated before frame().
        main.getSupportFragmentManager().beginTransaction().detach(fragment(main, tag)).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment(main, tag)).commitNow();
        frame();
    }

    static void tab(MainActivity main, int position) {
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);
        // The tabs are the children of the bottom bar's item container, in order: 0 for Home, 1
        // for Regular, 2 for Me.
        click(tabs.getChildAt(position));
        // 600 ms lets the tab switch and any loading it starts run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(View view) {
        // performClick runs the listener, and idling then runs whatever the listener posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row or item that shows this text. */
    static void clickText(View root, String text) {
        // If no view shows the text, find returns null and this call fails with a
        // NullPointerException.
        View v = find(root, text);
        // The matched text may sit inside a row, so the search climbs to the nearest ancestor that
        // has a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * A depth-first search that returns the first view whose whole text equals the given text. It
     * looks only at current children, so RecyclerView rows that are not laid out are not found.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
