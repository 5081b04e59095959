package com.zm.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ys.module.mine.service.MineService;
import com.ys.peaswalk.MainActivity;
import configs.Constants;
import com.zm.common.BaseApplication;
import com.zm.common.router.KueRouter;
import com.zm.module.task.component.WVJBWebViewHelper;
import com.zm.module.task.component.WebViewPageFragment;
import com.zm.module.task.component.WithDrawFragment;
import java.util.Collections;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * H5 pages and their bridge (D3 generic page, D7 navigation, E1 withdraw login gate, DL1 download,
 * DL2 long urls). The screens are entered by route on a started MainActivity; the page's calls go
 * through the bridge's JavaScript interface as a page's script sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    private Activity main;

    @Before
    public void start() throws Exception {
        main = AppStart.mainScreen(com.ys.peaswalk.component.MainFragment.class);
    }

    private Fragment open(String path, Map<String, Object> params) {
        KueRouter.INSTANCE.push(path, params);
        AppStart.run(300);
        Fragment page = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(path);
        assertNotNull(path + " opened", page);
        return page;
    }

    private static WVJBWebView webView(Fragment page) {
        return page.requireView().findViewById(com.zm.module.task.R.id.webview) != null
                ? page.requireView().findViewById(com.zm.module.task.R.id.webview)
                : page.requireView().findViewById(com.zm.module.task.R.id.webviewTask);
    }

    /** What a page's script does: WebViewJavascriptBridge.callHandler(name, data). */
    private static void pageCalls(WVJBWebView web, String handler, JSONObject data) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data);
        web.new JsInterface().notice(message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageOpensARelativeLinkOnTheH5Host() throws Exception {
        Fragment page = open("/module_task/page", Collections.singletonMap("url", "https://h5.webgame.example/a"));
        pageCalls(webView(page), "openUrl", new JSONObject().put("url", "/rule.html"));
        AppStart.run(300);

        assertEquals("/module_task/page", KueRouter.INSTANCE.getCurrentLocation());
        Fragment top = KueRouter.INSTANCE.getCurrentFragment();
        assertTrue(top != page && top instanceof WebViewPageFragment);
        assertEquals("https://web.example/rule.html", top.requireArguments().getString("url"));
    }

    @Test
    public void pageStartsTheDownloadOfAPromotedApp() throws Exception {
        Fragment page = open("/module_task/page", Collections.singletonMap("url", "https://h5.webgame.example/a"));
        String apk = "https://cdn.example/app.apk?type=1&from=task&package=com.example.promoted&campaignId=7";
        pageCalls(webView(page), "downloadApp", new JSONObject().put("url", apk));

        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        assertEquals(1, shadow.getRequestCount());
        assertEquals(Uri.parse(apk), shadowOf(shadow.getRequest(0)).getUri());
        assertEquals("已开始下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageOpensADeepLinkInItsApp() throws Exception {
        Fragment page = open("/module_task/page", Collections.singletonMap("url", "https://h5.webgame.example/a"));
        pageCalls(webView(page), "openLongUrl", new JSONObject().put("url", "shop://item/42"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("shop://item/42"), started.getData());
    }

    @Test
    public void withdrawWithoutAnAccountAsksForWeChatLogin() throws Exception {
        Fragment page = open("/module_withdraw/index", Collections.singletonMap("url", "https://h5.app.example/withdraw"));
        assertTrue(page instanceof WithDrawFragment);
        pageCalls(webView(page), "withdrawNow", new JSONObject().put("callBack", "onWithdraw"));
        AppStart.run(300);

        Dialog login = AppStart.dialog();
        assertNotNull("login dialog shown", login);
        assertTrue(AppStart.texts(login.getWindow().getDecorView()).contains("微信登录"));
    }
}
