package com.zm.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.ys.peaswalk.component.GameH5Activity;
import com.ys.peaswalk.utils.GameH5Helper;
import com.zm.common.Kue;
import com.zm.module.task.component.CustomerServiceActivity;
import com.zm.module.task.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import stubserver.State;
import stubserver.StubServer;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.zm.common.router.KueRouter;
import com.zm.module.task.component.WebViewPageFragment;
import livedata.RedpacketLiveData;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The task tab's H5 page and its bridge (D1 tab, D7 navigation, D3 generic page, D8 login gate,
 * D10 task reward dialog, DL1 download, DL2 long urls, and D2/D4-D6/D9/D11-D14/D16 below; the mine page's
 * balance and device info, a web game's back, a page's ad= ad): from the launcher to the main screen, a tap
 * on "任务", then the page's calls as its script sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    private static final String DAKA = "https://h5-app.example/clockin";
    private Activity main;
    private WVJBWebView page;

    @Before
    public void openTaskTab() throws Exception {
        // the backend of these tests also serves the check-in tab (its admin's nav list)
        List<Map<String, Object>> tabs = StubServer.state().navTabs;
        if (tabs.stream().noneMatch(t -> "打卡".equals(t.get("name")))) {
            tabs.add(State.map("path", "/module_daka/index?url=" + DAKA, "name", "打卡"));
        }
        main = AppStart.mainScreen(com.ys.peaswalk.component.MainFragment.class);
        page = tab(main, "任务");
    }

    /** Taps the bottom tab [name] and returns the web view it shows. */
    public static WVJBWebView tab(Activity main, String name) {
        AppStart.click(main.findViewById(com.ys.peaswalk.R.id.rgBottom), name);
        AppStart.run(500);
        WVJBWebView web = shownWebView(main.getWindow().getDecorView());
        assertNotNull("tab " + name + " shows a page", web);
        return web;
    }

    private static WVJBWebView shownWebView(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof WVJBWebView) return (WVJBWebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WVJBWebView w = shownWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** What a page's script does: WebViewJavascriptBridge.callHandler(name, data). */
    public static void pageCalls(WVJBWebView web, String handler, JSONObject data) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data);
        web.new JsInterface().notice(message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's load finishing, as the WebView engine reports it (the host's part): the bridge script runs. */
    public static void pageLoaded(WVJBWebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app calls the page's handler [name]; returns the message the page got. */
    public static JSONObject pageGets(WVJBWebView web, String name) throws Exception {
        return pageGets(web, "handlerName", name);
    }

    /** Waits until the page gets a message whose [key] is [value]. */
    private static JSONObject pageGets(WVJBWebView web, String key, String value) throws Exception {
        String prefix = "WebViewJavascriptBridge._handleMessageFromJava(";
        for (int i = 0; i < 300; i++) {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && js.startsWith(prefix)) {
                JSONObject m = new JSONObject(js.substring(prefix.length(), js.length() - 2));
                if (value.equals(m.optString(key))) return m;
            }
            AppStart.run(100);
        }
        throw new AssertionError("the page got no " + key + " " + value + "; last script: " + shadowOf(web).getLastEvaluatedJavascript());
    }

    /** What a page's script does to hear back: callHandler(handler, data, responseCallback); returns the app's answer. */
    static Object pageAsks(WVJBWebView web, String handler, JSONObject data) throws Exception {
        String id = "js_cb_" + handler;
        web.new JsInterface().notice(new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id).toString());
        return pageGets(web, "responseId", id).opt("responseData");
    }

    /** The page's answer to the app's call [asked]: its responseCallback(data). */
    static void pageAnswers(WVJBWebView web, JSONObject asked, Object data) throws Exception {
        web.new JsInterface().notice(new JSONObject().put("responseId", asked.getString("callbackId")).put("responseData", data).toString());
        AppStart.run(300);
    }

    @Test
    public void taskPageOpensARelativeLinkOnTheH5Host() throws Exception {
        pageCalls(page, "openUrl", new JSONObject().put("url", "/rule.html"));
        AppStart.run(300);

        assertEquals("/module_task/page", KueRouter.INSTANCE.getCurrentLocation());
        Fragment top = KueRouter.INSTANCE.getCurrentFragment();
        assertTrue(top instanceof WebViewPageFragment);
        assertEquals("https://web.example/rule.html", top.requireArguments().getString("url"));
    }

    @Test
    public void taskPageSendsTheTouristToLogin() throws Exception {
        pageCalls(page, "goLogin", new JSONObject().put("from", "task"));
        AppStart.run(300);

        assertEquals("/module_mine/index/login", KueRouter.INSTANCE.getCurrentLocation());
    }

    @Test
    public void taskPageShowsTheTaskRewardDialog() throws Exception {
        pageCalls(page, "showTaskDialog",
                new JSONObject().put("task_id", 3).put("max_coin", 500).put("coin", 100).put("red_packet", 66));
        AppStart.run(300);

        Dialog dialog = AppStart.dialog();
        assertNotNull("reward dialog shown", dialog);
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains("+66"));
    }

    @Test
    public void taskPageStartsTheDownloadOfAPromotedApp() throws Exception {
        String apk = "https://cdn.example/app.apk?type=1&from=task&package=com.example.promoted&campaignId=7";
        pageCalls(page, "downloadApp", new JSONObject().put("url", apk));

        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        assertEquals(1, shadow.getRequestCount());
        assertEquals(Uri.parse(apk), shadowOf(shadow.getRequest(0)).getUri());
        assertEquals("已开始下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskPageOpensADeepLinkInItsApp() throws Exception {
        pageCalls(page, "openLongUrl", new JSONObject().put("url", "shop://item/42"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("shop://item/42"), started.getData());
    }

    @Test
    public void d2_taskPageSwitchesToTheCheckInTab() throws Exception {
        assertEquals("https://h5.example/task", page.getUrl()); // the page the backend's tab names
        pageCalls(page, "jumpPage", new JSONObject().put("url", "/module_daka/index"));
        AppStart.run(500);

        WVJBWebView daka = shownWebView(main.getWindow().getDecorView());
        assertEquals(DAKA, daka.getUrl());
        pageLoaded(daka);
        pageGets(daka, "updateclockin");
    }

    /** The mine browser page the task page opens with [url], loaded. */
    private WVJBWebView minePage(String url) throws Exception {
        pageCalls(page, "pushUri", new JSONObject().put("url", "/module_mine/browser?url=" + url));
        AppStart.run(500);
        assertEquals("/module_mine/browser", KueRouter.INSTANCE.getCurrentLocation());
        WVJBWebView browser = shownWebView(AppStart.top());
        pageLoaded(browser);
        return browser;
    }

    @Test
    public void d4_mineBrowserPageKeepsTheFreeAdTicket() throws Exception {
        WVJBWebView browser = minePage("https://h5-portal.example/ticket");
        assertEquals("https://h5-portal.example/ticket?goindex=true", browser.getUrl());
        pageCalls(browser, "saveFreeAdTicketTimestamp", new JSONObject().put("ticketTimestamp", "1765000000"));
        SharedPreferences sp = Kue.getKue().getContext().getSharedPreferences(Kue.SP_NAME, Context.MODE_PRIVATE);
        assertEquals(1765000000000L, sp.getLong("FREE_AD_TICKET_" + configs.Constants.INSTANCE.getUID(), 0));
    }

    /** Stored values and the login token go to the app's own pages only, in the mine browser and in the task pages. */
    @Test
    public void d4_storedValuesAreSharedWithTheAppsOwnPagesOnly() throws Exception {
        assertEquals("1", pageAsks(page, "setValue", new JSONObject().put("key", "h5_seen").put("value", "yes")));
        assertEquals("yes", pageAsks(minePage("https://h5-portal.example/ticket"), "getValue", new JSONObject().put("key", "h5_seen")));
        WVJBWebView other = minePage("https://other.test/page");
        assertEquals("-1", pageAsks(other, "getValue", new JSONObject().put("key", "h5_seen")));
        assertEquals("0", pageAsks(other, "setValue", new JSONObject().put("key", "h5_seen").put("value", "no")));
        assertEquals("yes", pageAsks(page, "getValue", new JSONObject().put("key", "h5_seen")));

        pageCalls(page, "openUrl", new JSONObject().put("url", "https://other.test/page"));
        AppStart.run(500);
        WVJBWebView otherTaskPage = shownWebView(AppStart.top());
        assertEquals("https://other.test/page", otherTaskPage.getUrl());
        assertEquals("-1", pageAsks(otherTaskPage, "getValue", new JSONObject().put("key", "SAVE_TOKEN")));
    }

    @Test
    public void d5_customerServiceChatOpensInItsOwnScreen() throws Exception {
        String chat = "https://ykf-webchat.7moor.com/wapchat.html?accessId=demo";
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // what the start opened
        pageCalls(page, "openUrl", new JSONObject().put("url", chat));

        Activity service = AppStart.startNext();
        assertTrue(service instanceof CustomerServiceActivity);
        assertEquals(chat, shownWebView(service.getWindow().getDecorView()).getUrl());
    }

    @Test
    public void d6_partnerRulesPageClosesItsDialog() throws Exception {
        AppStart.click(main.findViewById(com.ys.peaswalk.R.id.rgBottom), "合伙人");
        AppStart.run(500);
        main.findViewById(com.ys.peaswalk.R.id.tvInviteFriendRule).performClick();
        AppStart.run(300);

        Dialog rules = AppStart.dialog();
        assertNotNull("rules dialog shown", rules);
        WVJBWebView web = shownWebView(rules.getWindow().getDecorView());
        assertEquals("https://h5.partner.example/rules", web.getUrl());
        // turned round, the screen shows the same page in the dialog, which still closes
        AppStart.recreate(main);
        rules = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && shownWebView(d.getWindow().getDecorView()) != null)
                .findFirst().orElseThrow();
        web = shownWebView(rules.getWindow().getDecorView());
        assertEquals("https://h5.partner.example/rules", web.getUrl());
        pageCalls(web, "showpartnerRulesClose", null);
        AppStart.run(100);
        assertFalse(rules.isShowing());
    }

    @Test
    public void d9_taskVideoRewardIsHandedBackToThePage() throws Exception {
        pageLoaded(page);
        pageCalls(page, "showVideoAd", new JSONObject().put("taskId", 7));

        assertEquals(7, pageGets(page, "videoAdCallback").getInt("data"));
    }

    /** OpenUrlHandler, NormalAdHandler and VideoAdHandler were written twice: each copy answers under its own name. */
    @Test
    public void twiceWrittenHandlersAnswerUnderTheirOwnNames() throws Exception {
        pageLoaded(page);
        pageCalls(page, "signInVideoAd", new JSONObject());
        pageGets(page, "signInVideoAdCallback");
        pageCalls(page, "guessVideoAd", new JSONObject());
        pageGets(page, "guessAdCallback");
        pageCalls(page, "showNormalAdVideo", new JSONObject().put("callBack", "onVideoDone").put("video_pos", "in_task_video2"));
        pageGets(page, "onVideoDone");

        pageCalls(page, "showNormalAdChaPing", new JSONObject().put("callBack", "x").put("video_pos", "in_game_chaping"));
        AppStart.run(300);
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("GroMore full-screen video pos_in_game_chaping"));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        pageCalls(page, "openBrowser", new JSONObject().put("url", "https://shop.example/item/9"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://shop.example/item/9"), browser.getData());
    }

    @Test
    public void d11_planeGameWinIsPaidAndShown() throws Exception {
        State.User me = StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(Kue.getKue().getContext()));
        int before = me.coin;
        pageCalls(page, "planeWin", new JSONObject().put("isSuccess", true).put("level", 3));
        for (int i = 0; i < 40 && me.coin == before; i++) AppStart.run(250);
        AppStart.run(300);

        assertEquals(before + 3 * StubServer.state().gameCoinPerLevel.get("plane"), me.coin);
        assertTrue(AppStart.texts(AppStart.dialog().getWindow().getDecorView()).contains("+" + (me.coin - before)));
    }

    /** D11 rule: the win dialog's video doubles the win once the video is watched, and the page is told. */
    @Test
    public void planeWinIsDoubledAfterTheGameVideo() throws Exception {
        State.User me = StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(Kue.getKue().getContext()));
        int before = me.coin;
        pageLoaded(page);
        pageCalls(page, "planeWin", new JSONObject().put("isSuccess", true).put("level", 2));
        for (int i = 0; i < 40 && me.coin == before; i++) AppStart.run(250);
        AppStart.run(300);
        int won = me.coin - before;
        Dialog result = AppStart.dialog();
        result.findViewById(R.id.view_vedio).performClick();

        pageGets(page, "gameDoubleCallback");
        for (int i = 0; i < 40 && me.coin == before + won; i++) AppStart.run(250);
        assertEquals(before + 2 * won, me.coin);
        assertFalse(result.isShowing());
    }

    @Test
    public void d12_signInRemindersGoIntoTheCalendar() throws Exception {
        Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        pageCalls(page, "addSignInCalendar", new JSONObject());
        AppStart.run(300);

        assertEquals("开启签到通知成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, DeviceCalendar.events.size()); // seven days of reminders, and the second one today
        assertTrue(DeviceCalendar.events.get(0).getAsString("title").endsWith("】签到领红包啦!"));
    }

    @Test
    public void d13_sharedLinkIsHandedToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true); // the host has WeChat installed (the SDK checks its signing certificate)
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);
        while (shadowOf(app).getNextStartedActivity() != null) { }

        pageCalls(page, "shareUrl", new JSONObject().put("url", "https://h5.example/invite?c=7").put("title", "来赚钱").put("summary", "一起看剧"));
        for (int i = 0; i < 40 && shadowOf(app).peekNextStartedActivity() == null; i++) AppStart.run(250);

        Intent toWx = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWx.getExtras());
        assertEquals("来赚钱", req.message.title);
        assertEquals("https://h5.example/invite?c=7", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void d14_pageEventsAreReported() throws Exception {
        pageCalls(page, "bigDataReport", new JSONObject().put("en", "rw").put("en_sub", "task_show").put("kv_value", "7,sign"));
        Map<String, Object> sent = null;
        for (int i = 0; i < 40 && sent == null; i++) {
            AppStart.run(250);
            synchronized (StubServer.state()) { // the stand-in adds the app's other reports meanwhile
                sent = StubServer.state().events.stream().filter(e -> "task_show".equals(e.get("sub_en"))).findFirst().orElse(null);
            }
        }
        assertNotNull(sent);
        assertEquals("rw", sent.get("en"));
        assertEquals(List.of("7", "sign"), sent.get("params"));
    }

    @Test
    public void d16_gamePageGetsItsRedPacket() throws Exception {
        State.User me = StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(Kue.getKue().getContext()));
        pageCalls(page, "pushUri", new JSONObject().put("url", "/module_video/home_task_game_h5"));
        AppStart.run(1000);
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof GameH5Activity);
        WVJBWebView game = shownWebView(AppStart.top());
        assertEquals("https://h5-game.example/lyqq2/web/index.html", game.getUrl());

        int before = me.coin;
        GameH5Helper zm = (GameH5Helper) shadowOf(game).getJavascriptInterface("$zm");
        zm.getRedPackageMoney(); // what the game's script calls
        for (int i = 0; i < 40 && me.coin == before; i++) AppStart.run(250);
        AppStart.run(300);

        int coin = StubServer.state().redbagCoins.get("redbag010");
        assertEquals(before + coin, me.coin);
        assertEquals("$event.emit('pack', '" + coin + "')", shadowOf(game).getLastEvaluatedJavascript());
    }

    @Test
    public void minePageUpdateBalanceRereadsTheBalance() throws Exception {
        WVJBWebView mine = minePage("https://h5-portal.example/exchange");
        State.User me = StubServer.state().user(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(Kue.getKue().getContext()));
        me.coin += 1000; // what the page's exchange did on the server

        assertEquals("1", pageAsks(mine, "updateBalance", new JSONObject().put("balance", me.coin)));
        java.util.function.IntSupplier shown = () -> RedpacketLiveData.INSTANCE.getValue() == null ? -1 : RedpacketLiveData.INSTANCE.getValue().getRedCoin();
        for (int i = 0; i < 40 && shown.getAsInt() != me.coin; i++) AppStart.run(250);
        assertEquals(me.coin, shown.getAsInt());
    }

    @Test
    public void minePageDeviceInfoCarriesTheSessionToken() throws Exception {
        WVJBWebView mine = minePage("https://h5-portal.example/exchange");
        JSONObject info = new JSONObject((String) pageAsks(mine, "getEquipmentInformation", new JSONObject()));

        String token = info.getString("token");
        assertTrue(token, token.startsWith("Bearer "));
        assertNotNull("the session the backend gave", StubServer.state().byToken.get(token.substring("Bearer ".length())));
    }

    @Test
    public void webGamePageBackAsksThePageFirst() throws Exception {
        pageCalls(page, "openUrl", new JSONObject().put("url", "https://h5.webgame.example/2048"));
        AppStart.run(500);
        WVJBWebView game = shownWebView(AppStart.top());
        pageLoaded(game);

        main.onBackPressed();
        pageAnswers(game, pageGets(game, "clickBack"), "1"); // the game keeps the user (e.g. a quit prompt)
        assertEquals("/module_task/page", KueRouter.INSTANCE.getCurrentLocation());
        main.onBackPressed();
        pageAnswers(game, pageGets(game, "clickBack"), "0");
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof com.ys.peaswalk.component.MainFragment);
    }

    @Test
    public void pageOpenedWithAnAdShowsIt() throws Exception {
        String tabAd = "GroMore full-screen video pos_in_tab_chaping";
        for (int i = 0; i < 60 && AppStart.texts(main.getWindow().getDecorView()).contains(tabAd); i++) AppStart.run(500); // the tab's own ad closes itself
        pageCalls(page, "openUrl", new JSONObject().put("url", "https://h5.example/lottery?ad=in_game_chaping"));
        AppStart.run(300);

        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("GroMore full-screen video pos_in_game_chaping"));
    }

    /** The device's calendar (the system's calendar provider): one calendar, and the events written into it. */
    public static class DeviceCalendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "title"});
            if (uri.getPath().startsWith("/calendars")) c.addRow(new Object[] {1, "本机日历"});
            else if (uri.getPath().startsWith("/events")) for (int i = 0; i < events.size(); i++) c.addRow(new Object[] {i + 1, events.get(i).get("title")});
            return c;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }
}
