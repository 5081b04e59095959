package com.zm.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
 * D10 task reward dialog, DL1 download, DL2 long urls): from the launcher to the main screen, a
 * tap on "任务", then the page's calls as its script sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    private Activity main;
    private WVJBWebView page;

    @Before
    public void openTaskTab() throws Exception {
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
}
