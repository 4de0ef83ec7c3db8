/*
 * Tests WebActivity, WebActivityShow0, the opinion tab and PhotoActivity under Robolectric, and
 * holds static helpers that IntegrateFragmentTest imports. The helpers swap the active network and
 * open an activity with one intent extra plus the title T. They also take a manager's first
 * fragment as a WebFragment, click and then run 50 ms of main-looper time, and call a native
 * handler through the web view's NativeBridge object as page script would. tapRightTitle combines
 * these helpers: the page sets a title and one button, the header shows the button, and a tap must
 * send the button name back to the page through navBtnCatchHandler.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.*;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.sj33333.wisdomtown.lecong.*;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.jsbridge.BridgeWebView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** WebActivity, WebActivityShow0, the 投诉举报 tab and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    /**
     * A and B stand for two pages of one site; A with .png or .jpg appended also names the photo
     * images below.
     */
    static final String A = "http://x.test/a", B = "http://x.test/b";

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    /**
     * Returns the network that was active before the change so a test can restore it; passing null
     * makes the app see no connection.
     */
    static NetworkInfo net(NetworkInfo set) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(set);
        return was;
    }

    static <T extends FragmentActivity> T open(Class<T> c, String key, String value) {
        // Every screen opened here also gets the title T, which the WebActivity test expects in
        // the header.
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)
                .putExtra(key, value).putExtra("title", "T")).setup().get();
    }

    static WebFragment web(FragmentActivity a) {
        return web(a.getSupportFragmentManager());
    }

    static WebFragment web(FragmentManager m) {
        // Assumes the web page is the first fragment the manager holds; get(0) throws if the
        // manager holds none.
        return (WebFragment) m.getFragments().get(0);
    }

    static void click(View v) {
        v.performClick();
        // idleFor advances the main looper's clock by 50 ms and runs the tasks due by then, so
        // short delays posted by the click take effect before the caller checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Looks up the object registered on the web view as NativeBridge and calls send with an empty
     * third argument, as page script would; idling then runs the native work it posts.
     */
    static void send(WebFragment f, String handler, String data) {
        ((BridgeWebView) shadowOf(f.bw_web).getJavascriptInterface("NativeBridge")).send(handler, data, "");
        shadowOf(getMainLooper()).idle();
    }

    static void tapRightTitle(WebFragment f, TextView right, String name) {
        // For the name 签到 the data is {"title":"P","button":[{"name":"签到"}]}, so the header title
        // becomes P and the right text shows the button.
        send(f, "setTitleInfo", "{\"title\":\"P\",\"button\":[{\"name\":\"" + name + "\"}]}");
        Portal.waitUntil(() -> right.getVisibility() == View.VISIBLE);
        assertEquals(name, right.getText().toString());
        click(right);
        // The last evaluated script must call navBtnCatchHandler and carry the button name back to
        // the page.
        String js = shadowOf(f.bw_web).getLastEvaluatedJavascript();
        assertTrue(js.contains("navBtnCatchHandler") && js.contains(name));
    }

    @Test
    public void webScreenLoadsUrlRefreshesGoesBackSharesAndShowsOffline() throws Exception {
        // Opened offline: the no-network view shows, the web view is hidden and no URL is loaded.
        NetworkInfo on = net(null);
        WebActivity a = open(WebActivity.class, "url", A);
        WebFragment f = web(a);
        ShadowWebView w = shadowOf(f.bw_web);
        assertEquals("T", f.mTvTitle.getText().toString());
        assertEquals(View.VISIBLE, f.no_network.getVisibility());
        assertEquals(View.GONE, f.bw_web.getVisibility());
        assertNull(w.getLastLoadedUrl());
        net(on);
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // mListener field to call onRefresh directly.
        Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) l.get(f.srl_web);
        // Back online, the first refresh makes the initial load of A and hides the offline view;
        // the second, with a page already loaded, calls reload once instead.
        refresh.onRefresh();
        assertEquals(View.GONE, f.no_network.getVisibility());
        assertEquals(A, w.getLastLoadedUrl());
        refresh.onRefresh();
        assertEquals(1, w.getReloadInvocations());
        tapRightTitle(f, f.tv_rightTitle, "发布");
        assertEquals("P", f.mTvTitle.getText().toString());
        // With history A then B, the current URL is B, which the share intent must carry; the
        // first back returns to A without closing, and the second, with no history left, finishes
        // the activity.
        w.pushEntryToHistory(A);
        w.pushEntryToHistory(B);
        click(f.iv_more);
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(B, share.getStringExtra(Intent.EXTRA_TEXT));
        click(a.findViewById(R.id.ll_back));
        assertEquals(A, f.bw_web.getUrl());
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void newsScreenLoadsPortalNewsPageOfId() {
        // Id 7 must give the portal base followed by news/7.
        assertEquals(App.baseUrl + "news/7", shadowOf(web(open(WebActivityShow0.class, "id", "7")).bw_web).getLastLoadedUrl());
    }

    static OpinionFragment opinion(MainActivity a) {
        // The tab's fragment is taken at index 1, after the one shown at start.
        click(a.findViewById(R.id.rb_opinion));
        return (OpinionFragment) a.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void opinionTabShowsTitleAndComplaintsPage() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpinionFragment o = opinion(a);
        // Without a title argument the header shows the default text, and the child web page loads
        // the all view of hotchat for this device's open UUID.
        Portal.waitUntil(() -> "智创乐从".equals(o.header_tv.getText().toString()));
        assertEquals("https://town-portal.example/app/hotchat/131/" + AppUtil.getOpenUUID(a) + "/all",
                shadowOf(web(o.getChildFragmentManager()).bw_web).getLastLoadedUrl());
        // A second OpinionFragment with the title 投诉 in its arguments must show that title;
        // commitNow adds it at once.
        OpinionFragment t = new OpinionFragment();
        Bundle b = new Bundle();
        b.putString("title", "投诉");
        t.setArguments(b);
        a.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, t).commitNow();
        Portal.waitUntil(() -> "投诉".equals(t.header_tv.getText().toString()));
    }

    @Test
    public void pageButtonShowsInOpinionHeaderAndTapReachesPage() {
        OpinionFragment o = opinion(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The page's button must appear in OpinionFragment's header, and its tap must reach the
        // page.
        tapRightTitle(web(o.getChildFragmentManager()), o.tv_rightTitle, "发布");
    }

    static PhotoFragment page(PhotoActivity p, int n) {
        // Finds the page by its position argument rather than list order; get() throws if the
        // pager never created that page.
        return (PhotoFragment) p.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("position") == n).findFirst().get();
    }

    @Test
    public void pagePhotosShowCounterOrTitleAndOpenTheirLinks() {
        // Photo 0 has no title and action_type 1 with link B; photo 1 has the title 桥 and
        // action_type 2 with item_id 7; position 1 selects the second photo first.
        String data = "{\"position\":1,\"photos\":[{\"url\":\"" + A + ".png\",\"action_type\":\"1\",\"link\":\"" + B
                + "\"},{\"url\":\"" + A + ".jpg\",\"title\":\"桥\",\"action_type\":\"2\",\"item_id\":\"7\"}]}";
        WebActivity a = open(WebActivity.class, "url", A);
        send(web(a), "showPhotos", data);
        // showPhotos must start PhotoActivity with the JSON passed as is in the data extra, and
        // that intent is then replayed into a real PhotoActivity.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(data, i.getStringExtra("data"));
        PhotoActivity p = Robolectric.buildActivity(PhotoActivity.class, i).setup().get();
        assertEquals(1, ((ViewPager) p.findViewById(R.id.vp_photo)).getCurrentItem());
        // An untitled photo shows its index plus one over the count, 1/2 for index 0 of two; a
        // titled photo shows its title.
        assertEquals("1/2", page(p, 0).textView.getText().toString());
        assertEquals("桥", page(p, 1).textView.getText().toString());
        // Action type 1 opens WebActivity at the link; action type 2 opens WebActivityShow0 with
        // the item id.
        page(p, 0).photoView.performClick();
        i = shadowOf(p).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(B, i.getStringExtra("url"));
        page(p, 1).photoView.performClick();
        i = shadowOf(p).getNextStartedActivity();
        assertEquals(WebActivityShow0.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("id"));
    }
}
