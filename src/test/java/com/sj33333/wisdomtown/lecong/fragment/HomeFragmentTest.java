/*
 * Drives MainActivity's home tab under Robolectric, with Portal serving fixed JSON for tabs, news
 * and banners. setUp resets the server, clears the stored location and grants fine location; each
 * test then opens a fresh activity. Helpers read the screen back as short strings, such as tab
 * names with a star on the selected one or one digit per banner dot, so assertions compare whole
 * states. next turns a started intent into its class or action plus chosen extras.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import static android.Manifest.permission.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static com.sj33333.wisdomtown.lecong.Portal.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.*;
import android.location.*;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.sj33333.wisdomtown.lecong.*;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.adapter.HomePagerAdapter;

import java.util.function.Function;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of MainActivity's 首页 tab, against the Portal server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Two tabs: type 0 with id 1 gets a news list page, and type 1 gets a web page that loads its
     * website.
     */
    static String TABS = "[{\"id\":\"1\",\"name\":\"要闻\",\"type\":0,\"website\":\"\"},"
            + "{\"id\":\"2\",\"name\":\"名企\",\"type\":1,\"website\":\"http://x.test/co\"}]";
    /**
     * One news item; its id and foreign_id come back as extras when the item is tapped.
     */
    static String NEWS = "[{\"id\":\"5\",\"foreign_id\":\"6\",\"title\":\"停水通知\"}]";
    String b3;
    MainActivity a;

    @Before
    public void setUp() throws Exception {
        // Resets replies and requests and points the app at the server before anything is built.
        Portal.start();
        // Resets static coordinates that an earlier test may have set.
        AppUtil.lat = AppUtil.lng = 0;
        shadowOf(getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        reply("/api/home/tabs", TABS);
        // Exact path with query, so only id 1 gets news; other ids fall through to /api/news and
        // get 404 unless a test adds that path.
        reply("/api/news?id=1", NEWS);
        // Three items, one per link kind: a web link with cover and title, an outside link, and a
        // news item. nanoTime makes the cover path differ on each run, and request("/c") later
        // waits for its fetch.
        b3 = "{\"status\":1,\"data\":[{\"cover\":\"" + App.baseUrl + "c" + System.nanoTime() + "\",\"title\":\"T\",\"link_type\":"
                + "\"0\",\"link\":\"http://x.test/a\",\"read_type\":1},{\"link_type\":\"1\",\"link\":\"http://x.test/b\","
                + "\"read_type\":1},{\"news_id\":\"7\",\"read_type\":2}]}";
        reply("/api/home/banner?id=1", b3);
        // Tab 2's banner has two empty items.
        reply("/api/home/banner?id=2", b(2));
    }

    static String b(int n) {
        // An ok status with n empty items; b(3) gives data [{},{},{}].
        return "{\"status\":1,\"data\":[{}" + ",{}".repeat(n - 1) + "]}";
    }

    void open() {
        // setup runs create, start, resume and visible, so requests go out at once.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    /**
     * Joins f's result for every child in order; dots lit, dark, dark give "100".
     */
    static String each(ViewGroup g, Function<View, Object> f) {
        String s = "";
        for (int i = 0; i < g.getChildCount(); i++) s += f.apply(g.getChildAt(i));
        return s;
    }

    ViewGroup strip() {
        return v(R.id.fragment_home_tab_rv);
    }

    String tabs() {
        // Waits for both tab views, since the strip fills only after the tabs request answers.
        waitUntil(() -> strip().getChildCount() == 2);
        // Tab text plus * on the selected one, such as "要闻*名企" when the first is selected.
        return each(strip(), c -> ((TextView) c).getText() + (c.isSelected() ? "*" : ""));
    }

    String dots() {
        // 1 for a dot drawn from R.mipmap.indicator, which marks the current banner page, 0 for
        // any other.
        return each(v(R.id.indicator), c -> shadowOf(((ImageView) c).getDrawable()).getCreatedFromResId() == R.mipmap.indicator ? 1 : 0);
    }

    ViewPager pager() {
        return v(R.id.fragment_home_viewPager);
    }

    ViewPager banner() {
        // The banner widget's first child is the pager that shows its items.
        return (ViewPager) ((ViewGroup) v(R.id.bannerBn)).getChildAt(0);
    }

    static String next(BaseActivity from, String... keys) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Explicit intents give a short class name such as .SearchActivity; implicit ones give
        // their action and data.
        String s = i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getShortClassName();
        for (String k : keys) s += " " + i.getStringExtra(k);
        return s;
    }

    void click(int id) {
        // Idles first so pending layout and posted work finish before the click.
        shadowOf(getMainLooper()).idle();
        v(id).performClick();
    }

    void answer(int... r) {
        Intent q = shadowOf(a).getNextStartedActivity();
        // Answers the permission request as if the user had replied: -1 is RESULT_OK, and r holds
        // one result per permission in request order, 0 granted and -1 denied.
        shadowOf(a).receiveResult(q, -1, new Intent(q).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", r));
    }

    @Test
    public void tabsOnlineGiveOneTabAndPagePerItemAndAreCached() {
        open();
        assertEquals("要闻*名企", tabs());
        HomePagerAdapter p = (HomePagerAdapter) pager().getAdapter();
        // Waits for the second page's view, which the pager builds next to the current page.
        waitUntil(() -> p.getItem(1).getView() != null);
        ListView news = p.getItem(0).getView().findViewById(R.id.lv_news);
        waitUntil(() -> news.getAdapter() != null);
        assertEquals("停水通知", news.getAdapter().getItem(0));
        assertEquals("http://x.test/co", shadowOf((WebView) p.getItem(1).getView().findViewById(R.id.bw_web)).getLastLoadedUrl());
        // The raw tabs body is stored; the offline test reads the same store back.
        assertEquals(TABS, AppUtil.getHomeTabData(a));
    }

    @Test
    public void recreatedViewGetsTheNewTabsAndPages() {
        open();
        tabs();
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment home = fm.getFragments().get(0);
        reply("/api/home/tabs", TABS.replace("名企", "企业"));
        // Detach and attach rebuild the fragment's view but keep the fragment, so the new view
        // must fetch the tabs again and show the changed name.
        fm.beginTransaction().detach(home).commitNow();
        fm.beginTransaction().attach(home).commitNow();
        assertEquals("要闻*企业", tabs());
        assertEquals(2, pager().getAdapter().getCount());
    }

    @Test
    public void tabsAndBannerOfflineComeFromCache() {
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals("没有网络", getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        // With no cache and no network, no pages are built.
        assertNull(pager().getAdapter());
        // Fills the stores that the next open reads instead of asking the portal.
        AppUtil.setHomeTabData(a, TABS);
        AppUtil.setBannerData(a, "1", b3);
        open();
        assertEquals("要闻*名企", tabs());
        HomePagerAdapter p = (HomePagerAdapter) pager().getAdapter();
        assertTrue(p.getItem(0) instanceof HomeContentFragment && p.getItem(1) instanceof WebFragment);
        assertEquals(3, banner().getAdapter().getCount());
        assertEquals("100", dots());
        // The second open used only the stored data.
        assertTrue(requests.stream().noneMatch(r -> r.getPath().startsWith("/api/home")));
    }

    @Test
    public void selectingATabBySwipeOrTapMovesHighlightAndReloadsItsBanner() {
        open();
        tabs();
        request("/api/home/banner?id=1");
        // Cleared so that the next request call waits for a call made after the tab change.
        requests.clear();
        pager().setCurrentItem(1);
        waitUntil(() -> tabs().equals("要闻名企*"));
        request("/api/home/banner?id=2");
        requests.clear();
        // Tapping the first tab view must select it just as a swipe does.
        strip().getChildAt(0).performClick();
        waitUntil(() -> tabs().equals("要闻*名企"));
        request("/api/home/banner?id=1");
    }

    @Test
    public void bannerShowsItemsWithOneLitDotFollowingThePageAcrossTabs() {
        open();
        waitUntil(() -> dots().equals("100"));
        ViewPager b = banner();
        assertEquals(3, b.getAdapter().getCount());
        // Waits for the cover image fetch, whose path starts with /c.
        request("/c");
        b.setCurrentItem(1);
        assertEquals("010", dots());
        pager().setCurrentItem(1);
        // Tab 2's two items load into the same banner pager.
        waitUntil(() -> dots().equals("10"));
        assertEquals(2, b.getAdapter().getCount());
        b.setCurrentItem(1);
        assertEquals("01", dots());
        assertEquals(b(2), AppUtil.getBannerData(a, "2"));
        // Tab 1 now answers four items, so returning there must fetch again.
        reply("/api/home/banner?id=1", b(4));
        pager().setCurrentItem(0);
        waitUntil(() -> dots().equals("1000"));
        b.setCurrentItem(3);
        assertEquals("0001", dots());
        // A status 0 answer empties the banner, its dots and the stored body for tab 2.
        reply("/api/home/banner?id=2", "{\"status\":0}");
        pager().setCurrentItem(1);
        waitUntil(() -> b.getAdapter().getCount() == 0);
        assertEquals("", AppUtil.getBannerData(a, "2"));
        assertEquals("", dots());
    }

    @Test
    public void bannerTapOpensItsLinkOrNews() {
        open();
        ViewPager b = banner();
        // Waits until the banner pager holds all three item views.
        waitUntil(() -> b.getChildCount() == 3);
        b.getChildAt(0).performClick();
        // Item 0 has link_type 0, so it opens WebActivity with its title and link.
        assertEquals(".WebActivity T http://x.test/a", next(a, "title", "url"));
        b.getChildAt(1).performClick();
        // link_type 1 hands the link to an outside app with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " http://x.test/b", next(a));
        b.getChildAt(2).performClick();
        // read_type 2 opens the news detail, with news_id as both id and foreign_id.
        assertEquals(".WebActivityShow0 7 7 资讯详情", next(a, "id", "foreign_id", "title"));
    }

    @Test
    public void titleBarOpensSearchIgnoringASecondTapWithin500ms() throws Exception {
        open();
        click(R.id.layout_titlebar);
        assertEquals(".SearchActivity", next(a));
        click(R.id.layout_titlebar);
        assertNull(shadowOf(a).getNextStartedActivity());
        Thread.sleep(600);
        click(R.id.layout_titlebar);
        assertEquals(".SearchActivity", next(a));
    }

    @Test
    public void weatherShowsIconOpeningItsPageAndHidesOnFailure() {
        // A unique icon path per run; request("/w") below waits for its fetch.
        reply("/api/weather", "{\"icon_url\":\"" + App.baseUrl + "w" + System.nanoTime() + "\",\"jump_url\":\"http://x.test/w\"}");
        open();
        request("/w");
        click(R.id.top_menu_weather);
        assertEquals(".WebActivity http://x.test/w", next(a, "url"));
        // A 500 makes the weather request fail on the next open.
        reply("/api/weather", 500, "");
        open();
        waitUntil(() -> v(R.id.top_menu_weather).getVisibility() == View.INVISIBLE);
        click(R.id.top_menu_weather);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void scanAsksCameraAndStorageThenOpensScanner() {
        open();
        click(R.id.top_menu_other);
        assertEquals("功能：扫一扫", getTextOfLatestToast());
        String[] p = {CAMERA, WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(p, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // Camera granted and storage denied: nothing opens.
        answer(0, -1);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(R.id.top_menu_other);
        // Both granted: the scanner opens.
        answer(0, 0);
        assertEquals(".ScanActivity", next(a));
        // Permissions granted beforehand let a tap open the scanner without asking.
        shadowOf(getApplication()).grantPermissions(p);
        click(R.id.top_menu_other);
        assertEquals(".ScanActivity", next(a));
    }

    @Test
    public void noticesOpenTheNoticeListWhoseItemsOpenTheirNews() {
        // The notice list opens with an empty newId, so its request ends in id=.
        reply("/api/news?id=", NEWS);
        open();
        click(R.id.top_menu_right);
        // peek leaves the intent queued, so next can still read it below.
        Intent i = shadowOf(a).peekNextStartedActivity();
        assertEquals(".NewsActivity 通知公告 ", next(a, "title", "newId"));
        // Builds NewsActivity from the captured intent to follow the flow into it.
        NewsActivity n = Robolectric.buildActivity(NewsActivity.class, i).setup().get();
        assertEquals("通知公告", "" + ((TextView) n.findViewById(R.id.tv_title)).getText());
        ListView l = n.findViewById(R.id.lv_news);
        waitUntil(() -> l.getAdapter() != null);
        assertEquals("停水通知", l.getAdapter().getItem(0));
        // Item 0 carries id 5 and foreign_id 6 from NEWS.
        l.performItemClick(null, 0, 0);
        assertEquals(".WebActivityShow0 5 6 资讯详情", next(n, "id", "foreign_id", "title"));
    }

    @Test
    public void micToastsVoice() {
        open();
        click(R.id.iv_mic_1);
        assertEquals("功能：语音", getTextOfLatestToast());
    }

    @Test
    public void locationFixGoesOutInLaterRequestHeaders() {
        LocationManager lm = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(GPS_PROVIDER);
        // A GPS fix that is already known when the activity opens.
        l.setLatitude(22.8);
        l.setLongitude(113.1);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, l);
        open();
        RecordedRequest r = request("/api/home/banner");
        // The fix goes out as lat and lng headers on a banner request made after it.
        assertEquals("22.8 113.1", r.getHeader("lat") + " " + r.getHeader("lng"));
    }
}
