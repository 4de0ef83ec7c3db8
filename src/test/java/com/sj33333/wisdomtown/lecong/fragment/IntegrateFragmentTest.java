/*
 * Drives MainActivity's integrate tab under Robolectric against the Portal test server, reusing
 * WebFragmentTest's static helpers net, web, click and tapRightTitle. Each test builds the
 * activity through mall(), which also fills the fields c and m that tearDown and page() read. The
 * tests check that the tab asks /api/shop for its page address, either with the stored token or as
 * a visitor. They also check how offline state, failed or expired replies, a login event, page
 * history and tab reselection change the header, the retry view and the embedded web view.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import static com.sj33333.wisdomtown.lecong.fragment.WebFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.view.View;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.*;
import com.sj33333.wisdomtown.lecong.Util.AppUtil;
import com.sj33333.wisdomtown.lecong.bean.*;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The 积分商城 tab: the mall page from getShop in WebFragmenInt2, its header and reloads. */
@RunWith(RobolectricTestRunner.class)
public class IntegrateFragmentTest {
    /**
     * M + 1 is string concatenation, so the numeric suffix tells pages 1, 2 and 3 apart in replies
     * and load checks.
     */
    static final String M = "http://mall.test/";
    /**
     * Set only by mall(); tearDown dereferences it, so every test must call mall() or teardown
     * throws NullPointerException.
     */
    ActivityController<MainActivity> c;
    IntegrateFragment m;

    @Before
    public void setUp() throws Exception {
        // Every test starts with /api/shop answering page 1; tests that need another answer
        // register a new reply before the request is made.
        Portal.start();
        Portal.reply("/api/shop", M + 1);
    }

    @After
    public void tearDown() {
        // Takes the activity through pause, stop and destroy so its fragments are torn down
        // between tests.
        c.pause().stop().destroy();
    }

    /**
     * Stores a user with token t1, the value the tests later expect in the token header of shop
     * requests.
     */
    static void signIn() {
        AppUtil.setUser(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"nickname\":\"n\",\"avatar\":\"\",\"token\":\"t1\"}", UserInfo.class));
    }

    /**
     * Creates MainActivity through resume, then selects the integrate tab; index 1 of the fragment
     * list assumes the tab's fragment is added after the one shown at start.
     */
    MainActivity mall() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get().findViewById(R.id.rb_integrate));
        m = (IntegrateFragment) c.get().getSupportFragmentManager().getFragments().get(1);
        return c.get();
    }

    /**
     * Waits rather than asserting because the shop address arrives asynchronously: first for the
     * child fragment to exist, then for its web view to have loaded url; the page is returned so
     * callers can check it is the same instance.
     */
    WebFragment page(String url) {
        Portal.waitUntil(() -> !m.getChildFragmentManager().getFragments().isEmpty());
        WebFragmenInt2 p = (WebFragmenInt2) web(m.getChildFragmentManager());
        Portal.waitUntil(() -> url.equals(shadowOf(p.bw_web).getLastLoadedUrl()));
        return p;
    }

    @Test
    public void mallOfflineRetriesThenLoadsSignedInUsersShopUrl() {
        // net(null) takes the device offline and returns the previous network so it can be
        // restored below; offline, the tab must show the retry view, hide mRoom and send no shop
        // request.
        NetworkInfo on = net(null);
        signIn();
        mall();
        assertEquals(View.VISIBLE, m.tv_updata.getVisibility());
        assertEquals(View.GONE, m.mRoom.getVisibility());
        assertTrue(Portal.requests.stream().noneMatch(r -> r.getPath().startsWith("/api/shop")));
        // Back online, tapping retry hides itself, shows mRoom and makes the signed-in request:
        // plain path, token header t1.
        net(on);
        click(m.tv_updata);
        assertEquals(View.GONE, m.tv_updata.getVisibility());
        assertEquals(View.VISIBLE, m.mRoom.getVisibility());
        RecordedRequest r = Portal.request("/api/shop");
        assertEquals("/api/shop", r.getPath());
        assertEquals("t1", r.getHeader("token"));
        page(M + 1);
    }

    @Test
    public void loginEventReloadsVisitorsMallInSameViewAndClearsHistory() {
        // Signed out, the shop request carries visitor=true in its query.
        mall();
        RecordedRequest r = Portal.request("/api/shop");
        assertEquals("/api/shop?visitor=true", r.getPath());
        assertEquals("", r.getHeader("token"));
        WebFragment p = page(M + 1);
        ShadowWebView w = shadowOf(p.bw_web);
        // Two history entries give the web view somewhere to go back to, so the final canGoBack
        // check proves the history was cleared.
        w.pushEntryToHistory(M + 1);
        w.pushEntryToHistory(M + 2);
        signIn();
        // Clearing recorded requests makes Portal.request return the request sent after the login
        // event rather than the visitor one.
        Portal.requests.clear();
        Portal.reply("/api/shop", M + 3);
        // The login event must make the fragment ask again with the new token and load page 3 in
        // the same WebFragment; isNeedClear stays set until onPageFinished, which clears both the
        // flag and the back history.
        EventBus.getDefault().post(new MessageLogin("ok"));
        assertEquals("t1", Portal.request("/api/shop").getHeader("token"));
        assertSame(p, page(M + 3));
        assertTrue(m.isNeedClear);
        w.getWebViewClient().onPageFinished(p.bw_web, M + 3);
        assertFalse(m.isNeedClear);
        assertFalse(p.bw_web.canGoBack());
    }

    @Test
    public void failedShopRequestOffersRetry() {
        // A 500 answer must leave the retry view visible and mRoom gone; after a good reply is
        // swapped in, one retry tap loads page 1.
        Portal.reply("/api/shop", 500, "");
        mall();
        Portal.waitUntil(() -> m.tv_updata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, m.mRoom.getVisibility());
        Portal.reply("/api/shop", M + 1);
        click(m.tv_updata);
        page(M + 1);
    }

    @Test
    public void expiredLoginToastsAndSignsOut() {
        signIn();
        // A 401 for a signed-in user should show the expiry toast and remove the stored user.
        Portal.reply("/api/shop", 401, "");
        mall();
        Portal.waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppUtil.getUserInfo(c.get()));
    }

    @Test
    public void mallButtonAndBackFollowPageHistory() {
        mall();
        WebFragment p = page(M + 1);
        ShadowWebView w = shadowOf(p.bw_web);
        // i runs from 1 to 3, pushing pages 1, 2 and 3; onPageFinished at page 3 is what makes the
        // header's back button appear.
        for (int i = 1; i < 4; i++) w.pushEntryToHistory(M + i);
        w.getWebViewClient().onPageFinished(p.bw_web, M + 3);
        Portal.waitUntil(() -> m.mLback.getVisibility() == View.VISIBLE);
        tapRightTitle(p, m.tv_rightTitle, "签到");
        // The first back lands on page 2 with the button still shown; the second reaches page 1
        // with nothing behind it, so the back button and right title turn INVISIBLE, not GONE.
        click(m.mLback);
        assertEquals(M + 2, p.bw_web.getUrl());
        assertEquals(View.VISIBLE, m.mLback.getVisibility());
        click(m.mLback);
        assertEquals(M + 1, p.bw_web.getUrl());
        Portal.waitUntil(() -> m.mLback.getVisibility() == View.INVISIBLE && m.tv_rightTitle.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void reselectingMallAsksPageToUpdateCredit() {
        MainActivity a = mall();
        WebFragment p = page(M + 1);
        // Leaving for home and selecting the tab again must evaluate a script calling
        // updateCreditHandler on the page already loaded.
        click(a.findViewById(R.id.rb_home));
        click(a.findViewById(R.id.rb_integrate));
        assertTrue(shadowOf(p.bw_web).getLastEvaluatedJavascript().contains("updateCreditHandler"));
    }
}
