/*
 * Checks MainActivity's user tab, LoginActivity and UCenterActivity under Robolectric against the
 * Portal test server. Helpers build the activity and switch tabs by clicking and idling the main
 * looper. Other helpers read the next started intent and poll for header text or toasts that
 * arrive asynchronously. The test instance subscribes to EventBus for its lifetime and records the
 * last MessageLogin message in event, so a test can tell whether a login or sign-out was
 * broadcast. Tests cover the signed-out header and entries, the login form's checks and stored
 * token, and the profile refresh online against the stored user offline. They also cover sign-out
 * on a 401 versus other failures, and the screen or address each entry opens.
 */
package com.sj33333.wisdomtown.lecong.fragment;

import static android.os.Looper.getMainLooper;
import static com.sj33333.wisdomtown.lecong.Util.AppUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.lecong.*;
import com.sj33333.wisdomtown.lecong.bean.MessageLogin;
import com.sj33333.wisdomtown.lecong.bean.UserInfo;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab, LoginActivity and UCenterActivity against the portal. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until a MessageLogin arrives; each test runs on a fresh instance, so null proves no
     * event was posted during that test.
     */
    private String event;

    @Before
    public void setUp() throws Exception {
        Portal.start();
        // EventBus's default bus is shared by the whole process, so this instance registers here
        // and unregisters in tearDown; otherwise earlier instances would keep receiving later
        // tests' events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(MessageLogin m) {
        event = m.getMessage();
    }

    private void signIn(String name) {
        // Stores a user whose avatar is a.png under the portal base and whose token is t1; the
        // name is spliced into the JSON as is, so it must not contain quotes.
        setUser(app, new Gson().fromJson("{\"nickname\":\"" + name + "\",\"avatar\":\"" + App.baseUrl + "a.png\",\"token\":\"t1\"}", UserInfo.class));
    }

    private MainActivity open() {
        // setup() takes the activity through create, start and resume before the user tab is
        // selected.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(a, R.id.rb_user);
        return a;
    }

    private void tab(Activity a, int id) {
        // Idling the main looper runs everything the click posted, so the tab switch and its
        // fragment work finish before the caller checks anything.
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent tap(Activity a, int id) {
        tab(a, id);
        // getNextStartedActivity removes the intent it returns, so each tap is checked against its
        // own start; it gives null when the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void user(MainActivity a, String name) {
        // Polls because the profile reply updates the header asynchronously.
        Portal.waitUntil(() -> text(a, R.id.tv_account_username).equals(name));
    }

    private void toast(String t) {
        Portal.waitUntil(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    private int icon(Activity a) {
        // Reads the resource the header drawable was created from, so tests can compare it with
        // the default sj_usericon.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_account_headpic)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signedOutEntriesOpenLogin() {
        MainActivity a = open();
        assertEquals("请点击登录", text(a, R.id.tv_account_username));
        assertEquals(R.mipmap.sj_usericon, icon(a));
        // Signed out, the avatar, center, collect, coupon and argue entries each start
        // LoginActivity.
        for (int id : new int[]{R.id.ll_user_avatar, R.id.ll_account_center, R.id.ll_account_collect, R.id.ll_account_coupon, R.id.ll_account_argue}) {
            assertEquals(LoginActivity.class.getName(), tap(a, id).getComponent().getClassName());
        }
    }

    @Test
    public void loginStoresUserAndCloses() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("138");
        // With only a phone number, the login stops at the toast and sends nothing; the request
        // count below relies on this.
        a.findViewById(R.id.btn_login).performClick();
        toast("请输入手机号和密码");
        ((EditText) a.findViewById(R.id.et_password)).setText("pw");
        // The 401 reply is set before the second click, so the request made with both fields
        // fails.
        Portal.reply("/api/login", 401, "");
        a.findViewById(R.id.btn_login).performClick();
        toast("登录失败，请检查手机号和密码");
        // Exactly one login request so far shows the first click sent none.
        assertEquals(1, Portal.requests.stream().filter(r -> r.getPath().equals("/api/login")).count());
        assertFalse(checkUserLoginState(app));
        Portal.reply("/api/login", "{\"nickname\":\"n\",\"token\":\"t9\"}");
        a.findViewById(R.id.btn_login).performClick();
        // isFinishing turns true once the successful reply is handled; the body must be form
        // encoded, phone first, then password, and the stored token and event come from that
        // reply.
        Portal.waitUntil(a::isFinishing);
        assertEquals("phone=138&password=pw", Portal.request("/api/login").getBody().readUtf8());
        assertEquals("t9", getUserInfo(app).getToken());
        assertEquals("ok", event);
    }

    @Test
    public void signedInShowsProfileOnlineAndStoredUserOffline() {
        // Encodes an 8 by 8 bitmap as PNG into an okio Buffer and serves it at /a.png, the avatar
        // path in both the stored user and the profile reply, so the header has a real image to
        // load.
        Buffer png = new Buffer();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        Portal.replies.put("/a.png", new MockResponse().setBody(png));
        Portal.reply("/api/profile", "{\"nickname\":\"Nick\",\"avatar\":\"" + App.baseUrl + "a.png\",\"token\":\"t1\"}");
        // The stored name n differs from the profile's Nick, so seeing Nick proves the header came
        // from the server.
        signIn("n");
        MainActivity a = open();
        user(a, "Nick");
        assertEquals("t1", Portal.request("/api/profile").getHeader("token"));
        ImageView iv = a.findViewById(R.id.iv_account_headpic);
        Portal.waitUntil(() -> iv.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) iv.getDrawable()).isCircular());
        Portal.requests.clear();
        // Second part: a new stored user m with no active network; a fresh activity must show m at
        // once from storage, and the cleared request list lets noneMatch prove no profile request
        // was made.
        signIn("m");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("m", text(open(), R.id.tv_account_username));
        assertTrue(Portal.requests.stream().noneMatch(r -> r.getPath().startsWith("/api/profile")));
    }

    @Test
    public void expiredProfileSignsOutOtherFailuresKeepTheUser() {
        // A 500 must only be logged under tag UserFragment1 with a message starting throwable:,
        // leaving the stored user, the toast and event unchanged.
        Portal.reply("/api/profile", 500, "");
        signIn("n");
        MainActivity a = open();
        Portal.waitUntil(() -> ShadowLog.getLogsForTag("UserFragment1").stream().anyMatch(l -> l.msg.startsWith("throwable:")));
        assertEquals("n", getUserInfo(app).getNickname());
        assertNotEquals("用户登录已过期", ShadowToast.getTextOfLatestToast());
        assertNull(event);
        // Switching away and back requests the profile again, now answered 401, which must show a
        // toast, delete the user, reset the header to the prompt and default icon, and post "ok".
        Portal.reply("/api/profile", 401, "");
        tab(a, R.id.rb_home);
        tab(a, R.id.rb_user);
        toast("用户登录已过期");
        assertNull(getUserInfo(app));
        assertEquals("请点击登录", text(a, R.id.tv_account_username));
        assertEquals(R.mipmap.sj_usericon, icon(a));
        assertEquals("ok", event);
    }

    @Test
    public void signedInEntriesOpenTheirScreens() {
        Portal.reply("/api/profile", "{\"nickname\":\"n\",\"token\":\"t1\"}");
        signIn("n");
        MainActivity a = open();
        // Waits for the profile request, then idles so its reply is applied before the entries are
        // tapped.
        Portal.request("/api/profile");
        shadowOf(getMainLooper()).idle();
        Intent i = tap(a, R.id.ll_user_avatar);
        // The avatar intent is replayed into a real UCenterActivity, which must show the stored
        // nickname.
        assertEquals("n", text(Robolectric.buildActivity(UCenterActivity.class, i).setup().get(), R.id.tv_nickname));
        assertEquals("https://town-portal.example/app/integral", tap(a, R.id.ll_account_center).getStringExtra("url"));
        assertEquals("https://town-portal.example/index.php/api/shop?redirect=myExchange/list&auto_redirect=true", tap(a, R.id.ll_account_coupon).getStringExtra("url"));
        i = tap(a, R.id.ll_account_argue);
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        // The argue address embeds this device's open UUID, so it is built with getOpenUUID rather
        // than written as a fixed string.
        assertEquals("https://town-portal.example/app/hotchat/131/" + getOpenUUID(app) + "/own", i.getStringExtra("url"));
        assertEquals(MyNewsActivity.class.getName(), tap(a, R.id.ll_account_collect).getComponent().getClassName());
    }

    @Test
    public void aboutAndSettingsOpenSignedInOrNot() {
        MainActivity a = open();
        // Pass k = 0 runs signed out; the signIn at its end makes pass k = 1 run signed in, so
        // both entries are checked in each state.
        for (int k = 0; k < 2; k++) {
            assertEquals(AboutActivity.class.getName(), tap(a, R.id.rl_account_about).getComponent().getClassName());
            assertEquals(SettingActivity.class.getName(), tap(a, R.id.iv_user_settings).getComponent().getClassName());
            signIn("n");
        }
    }

    @Test
    public void shareOffersAppText() {
        // The share tap starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying
        // share_text.
        Intent send = tap(open(), R.id.rl_app_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void selectingUserTabAgainRefreshesHeader() {
        // Opened signed out, then signed in while on the home tab; only reselecting the user tab
        // should fetch the profile with token t1 and show Nick.
        MainActivity a = open();
        tab(a, R.id.rb_home);
        signIn("n");
        Portal.reply("/api/profile", "{\"nickname\":\"Nick\",\"token\":\"t1\"}");
        tab(a, R.id.rb_user);
        user(a, "Nick");
        assertEquals("t1", Portal.request("/api/profile").getHeader("token"));
    }
}
