package com.ys.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.webkit.WebView;
import com.zm.common.Kue;
import configs.H5;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.bravavik.android.userdb.UserDatabaseHolder;
import com.bravavik.android.userdb.UserInfoDao;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ys.peaswalk.component.MainFragment;
import com.zm.common.router.KueRouter;
import com.zm.module.task.TaskJobsTest;
import configs.Constants;
import configs.TokenHelper;
import data.UserInfoEntity;
import java.lang.reflect.Field;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import repository.UserRoomMigration;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Area F (mine, settings, accounts, login), S1 user database and W1 WeChat callback: from the
 * launcher to the main screen, then the 任务 tab's page (its login button, its WeChat-bind call,
 * its links into the mine pages), then the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static UserInfoDao dao() {
        return UserDatabaseHolder.Companion.getInstance().getDatabase().userInfoDao();
    }

    /** The signed-in account's member flag, -1 while no account is stored. */
    private static int member() {
        UserInfoEntity u = dao().getOnlineUser();
        return u == null ? -1 : u.getMember();
    }

    /** Taps the list row showing [text] (the row holds the listener). */
    private static void tapRow(View root, String text) {
        View v = null;
        for (int i = 0; v == null && i < 40; i++) {
            AppStart.run(250);
            v = AppStart.find(root, text);
        }
        assertNotNull("no row shows " + text + ": " + AppStart.texts(root), v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
        AppStart.run(100);
    }

    /** The main screen's 任务 tab: the backend's task page. */
    private static WVJBWebView taskPage() throws Exception {
        return TaskJobsTest.tab(AppStart.mainScreen(MainFragment.class), "任务");
    }

    /** The login page as the task page's login button opens it, agreement ticked. */
    private static View loginPage(WVJBWebView page) throws Exception {
        TaskJobsTest.pageCalls(page, "goLogin", new JSONObject().put("from", "task"));
        AppStart.run(500);
        View login = AppStart.top();
        ((CheckBox) login.findViewById(R.id.check_view)).setChecked(true);
        return login;
    }

    /** The page's script opens an app page: WebViewJavascriptBridge.callHandler("pushUri", {url}). */
    private static View pageOpens(WVJBWebView page, String url) throws Exception {
        TaskJobsTest.pageCalls(page, "pushUri", new JSONObject().put("url", url));
        AppStart.run(500);
        assertEquals(url.split("\\?")[0], KueRouter.INSTANCE.getCurrentLocation());
        return AppStart.top();
    }

    /** F3 as the user does it from [login]: number, code from the backend, 登录; back on the page before. */
    private static void phoneLogin(View login, String number) {
        phoneSubmit(login, number);
        waitFor(() -> member() == 1);
        AppStart.run(500);
    }

    private static void phoneSubmit(View login, String number) {
        AppStart.click(login, "手机号登录");
        AppStart.run(500);
        View phone = AppStart.top();
        ((EditText) phone.findViewById(R.id.et_input_phone)).setText(number);
        AppStart.click(phone, "获取验证码");
        waitFor(() -> StubServer.state().smsCodes.containsKey(number));
        ((EditText) phone.findViewById(R.id.et_input_safe)).setText(StubServer.state().smsCodes.get(number));
        AppStart.click(phone, "登录");
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000; // the backend's answers take longer on a busy machine
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) AppStart.run(250);
        assertTrue(done.getAsBoolean());
    }

    /** The host has the WeChat app installed (the SDK checks its signing certificate). */
    public static void weChatInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature((String) cert.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle(); // where WeChat takes pay requests (the SDK reads it)
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(wx);
        while (shadowOf(app).getNextStartedActivity() != null) { } // what the start opened
    }

    /** What the app handed to WeChat. */
    public static Intent toWeChat() {
        Intent toWx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was handed to WeChat", toWx);
        assertEquals("com.tencent.mm", toWx.getComponent().getPackageName());
        return toWx;
    }

    /** The auth request the app handed to WeChat. */
    static SendAuth.Req sentToWeChat() {
        return new SendAuth.Req(toWeChat().getExtras());
    }

    /** The host's part: WeChat answers [req] to the app's entry activity (<app id>.wxapi.WXEntryActivity). */
    static void weChatAnswers(SendAuth.Req req, int errCode) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = req.state;
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? "code" + System.nanoTime() : null;
        weChatAnswers(resp, "com.njcx.cfzq.wxapi.WXEntryActivity");
    }

    /** WeChat answers [resp] to the app's activity [entryName]; returns it. */
    @SuppressWarnings("unchecked")
    public static Activity weChatAnswers(BaseResp resp, String entryName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=";
        int sdk = 0x28000000;
        ComponentName entry = new ComponentName(app, entryName);
        Intent in = new Intent().setComponent(entry).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        ActivityInfo info = app.getPackageManager().getActivityInfo(entry, 0);
        String type = info.targetActivity != null ? info.targetActivity : info.name;
        Activity answered = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(type), in).setup().get();
        AppStart.run(300);
        return answered;
    }

    @Test
    public void f1_startSignsInAsATouristAndStoresTheAccount() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        State.User me = StubServer.state().user(TokenHelper.INSTANCE.getTokenWithoutBearer(main));
        assertNotNull("the stand-in made a tourist account", me);
        UserInfoEntity user = dao().getOnlineUser();
        assertEquals(me.token, user.getToken());
        assertEquals(0, user.getMember());
        assertTrue(Constants.INSTANCE.getIS_TOURIST());
    }

    @Test
    public void f3_taskPageLoginByPhoneWithTheSentCode() throws Exception {
        View login = loginPage(taskPage());
        AppStart.click(login, "手机号登录");
        AppStart.run(500);

        View phone = AppStart.top();
        AppStart.click(phone, "获取验证码");
        assertEquals("an empty number is refused", "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_input_phone)).setText("13800001111");
        AppStart.click(phone, "获取验证码");
        waitFor(() -> StubServer.state().smsCodes.containsKey("13800001111"));
        ((EditText) phone.findViewById(R.id.et_input_safe)).setText(StubServer.state().smsCodes.get("13800001111"));
        AppStart.click(phone, "登录");
        waitFor(() -> member() == 1);

        UserInfoEntity user = dao().getOnlineUser();
        assertEquals("13800001111", user.getBingPhone());
        assertFalse(Constants.INSTANCE.getIS_TOURIST());
        assertEquals("13800001111", StubServer.state().user(user.getToken()).phone);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        AppStart.run(500);
        assertTrue("the login pages closed", KueRouter.INSTANCE.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void f2_w1_taskPageLoginWithWeChat() throws Exception {
        weChatInstalled();
        View login = loginPage(taskPage());
        AppStart.click(login, "微信登录");
        SendAuth.Req req = sentToWeChat();
        assertEquals("snsapi_userinfo", req.scope);

        weChatAnswers(req, BaseResp.ErrCode.ERR_OK);
        waitFor(() -> member() == 1);
        State.User me = StubServer.state().user(dao().getOnlineUser().getToken());
        assertFalse("the account has the WeChat id", me.wx.isEmpty());
        assertFalse(Constants.INSTANCE.getIS_TOURIST());
    }

    @Test
    public void f5_taskPageBindsWeChatForWithdrawals() throws Exception {
        weChatInstalled();
        WVJBWebView page = taskPage();
        State.User me = StubServer.state().user(dao().getOnlineUser().getToken());
        // the page's script: WebViewJavascriptBridge.callHandler("wechatBind", "2") (2: for withdrawals)
        page.new JsInterface().notice(new JSONObject().put("handlerName", "wechatBind").put("data", "2").toString());
        AppStart.run(100);
        SendAuth.Req req = sentToWeChat();
        assertEquals("wechatBind_2", req.state);

        weChatAnswers(req, BaseResp.ErrCode.ERR_OK);
        waitFor(() -> !me.wx.isEmpty() && me.wx.equals(Constants.INSTANCE.getBIND_WX()));
        assertFalse("bound for withdrawals", me.withdrawHeadImg.isEmpty());
    }

    @Test
    public void w1_weChatRefusalLeavesTheTourist() throws Exception {
        weChatInstalled();
        View login = loginPage(taskPage());
        AppStart.click(login, "微信登录");
        weChatAnswers(sentToWeChat(), BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("微信授权被拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao().getOnlineUser().getMember());
        assertEquals("/module_mine/index/login", KueRouter.INSTANCE.getCurrentLocation());
    }

    @Test
    public void f4_weChatMemberBindsAPhoneNumber() throws Exception {
        weChatInstalled();
        WVJBWebView page = taskPage();
        AppStart.click(loginPage(page), "微信登录");
        weChatAnswers(sentToWeChat(), BaseResp.ErrCode.ERR_OK);
        waitFor(() -> member() == 1);
        AppStart.run(500);

        View bind = pageOpens(page, "/module_mine/index/phonelogin");
        assertNotNull(AppStart.find(bind, "绑定手机"));
        ((EditText) bind.findViewById(R.id.et_input_phone)).setText("13800004444");
        AppStart.click(bind, "获取验证码");
        waitFor(() -> StubServer.state().smsCodes.containsKey("13800004444"));
        ((EditText) bind.findViewById(R.id.et_input_safe)).setText(StubServer.state().smsCodes.get("13800004444"));
        AppStart.click(bind, "登录");
        State.User me = StubServer.state().user(dao().getOnlineUser().getToken());
        waitFor(() -> "13800004444".equals(me.phone));
        AppStart.run(500);
        assertEquals("13800004444", Constants.INSTANCE.getBIND_PHONE());
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void f7_reviewSettingsDeleteTheAccount() throws Exception {
        StubServer.state().reviewState = 1; // review: settings are the king main's 我的 tab, with 注销账号
        try {
            AppStart.mainScreen(com.zm.module_king.KingMainFragment.class);
            AppStart.run(500);
            AppStart.click(AppStart.top(), "我的");
            AppStart.run(500);
            AppStart.click(AppStart.top(), "登录/注册");
            AppStart.run(500);
            View login = AppStart.top();
            ((CheckBox) login.findViewById(R.id.check_view)).setChecked(true);
            phoneLogin(login, "13800005555");
            State.User me = StubServer.state().user(dao().getOnlineUser().getToken());

            View settings = AppStart.top();
            AppStart.click(settings, "我的"); // a login turns the king main to its 百科 tab
            AppStart.run(500);
            AppStart.click(settings, "注销账号");
            AppStart.click(AppStart.dialog().getWindow().getDecorView(), "确认注销");
            waitFor(() -> me.deleted == 1);
            AppStart.run(500);
            assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
            assertTrue(dao().getOnlineUser().isDelete());
        } finally {
            StubServer.state().reviewState = 0;
            Constants.INSTANCE.setDYNAMIC_REVIEW_STATE(false);
        }
    }

    @Test
    public void f6_f8_settingsSwitchesCacheAndLogOut() throws Exception {
        WVJBWebView page = taskPage();
        phoneLogin(loginPage(page), "13800002222");
        View settings = pageOpens(page, "/module_mine/index/setting");
        TextView qq = settings.findViewById(R.id.qq_text);
        waitFor(() -> StubServer.state().contactQQ.contentEquals(qq.getText()));
        Switch ring = settings.findViewById(R.id.ring_switch);
        assertTrue(ring.isChecked());
        ring.performClick();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(Kue.SP_NAME, 0).getBoolean("ring_open", true));
        settings.findViewById(R.id.clear_cache).performClick(); // the row holds the listener
        AppStart.click(AppStart.dialog().getWindow().getDecorView(), "确认");
        waitFor(() -> "0.00 KB".contentEquals(((TextView) settings.findViewById(R.id.number_cache)).getText()));

        AppStart.click(settings, "退出登录");
        waitFor(() -> member() == 0);
        AppStart.run(500);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.INSTANCE.getIS_TOURIST());
        assertTrue(StubServer.state().user(dao().getOnlineUser().getToken()).phone.isEmpty());
    }

    @Test
    public void f9_f12_profileShowsTheAccountAndBindsWeChat() throws Exception {
        weChatInstalled();
        WVJBWebView page = taskPage();
        phoneLogin(loginPage(page), "13800003333");
        View settings = pageOpens(page, "/module_mine/index/setting");
        settings.findViewById(R.id.user_info).performClick();
        AppStart.run(500);
        assertEquals("/module_mine/index/mycenter", KueRouter.INSTANCE.getCurrentLocation());
        View center = AppStart.top();
        State.User me = StubServer.state().user(dao().getOnlineUser().getToken());
        tapRow(center, "未绑定"); // shown once common/user answered
        assertTrue(AppStart.texts(center).containsAll(java.util.List.of(me.nick, me.inviteCode)));

        weChatAnswers(sentToWeChat(), BaseResp.ErrCode.ERR_OK);
        waitFor(() -> AppStart.find(center, "已绑定") != null);
        assertFalse(me.wx.isEmpty());
    }

    @Test
    public void f10_helpSendsFeedbackAndListsIt() throws Exception {
        WVJBWebView page = taskPage();
        View help = pageOpens(page, "/module_mine/index/help");
        AppStart.click(help, "帮助与反馈");
        AppStart.run(500);
        View send = AppStart.top();
        ((EditText) ((ViewGroup) send).getChildAt(0)).setText("提现一直在审核中"); // 请描述您的问题
        ((EditText) ((ViewGroup) send).getChildAt(1)).setText("qq 12345"); // 联系方式
        AppStart.click(send, "提交");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        State.User me = StubServer.state().user(dao().getOnlineUser().getToken());
        assertEquals("提现一直在审核中", me.feedback.get(0).get("content"));

        AppStart.run(500);
        assertEquals("/module_mine/index/help", KueRouter.INSTANCE.getCurrentLocation());
        waitFor(() -> AppStart.find(help, "提现一直在审核中") != null);
    }

    @Test
    public void f11_loginPageShowsTheUserAgreement() throws Exception {
        View login = loginPage(taskPage());
        AppStart.click(login, "《用户协议》");
        AppStart.run(500);
        assertEquals("/module_mine/index/secrets", KueRouter.INSTANCE.getCurrentLocation());
        WebView web = AppStart.top().findViewById(R.id.contentView);
        assertEquals(H5.USER_AGREEMENT, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void f3_aDeletedAccountIsToldSoAtLogin() throws Exception {
        State.User gone = StubServer.state().newUser("old-device"); // deleted earlier on another device
        gone.phone = "13800006666";
        gone.deleted = 1;
        phoneSubmit(loginPage(taskPage()), "13800006666");
        AppStart.run(1500);
        assertTrue(AppStart.texts(AppStart.dialog().getWindow().getDecorView()).contains("该账号已注销，如有疑问请联系在线客服"));
        assertEquals(0, member());
    }

    @Test
    public void s1_migrationTwoToThreeAddsTheDeleteColumnsOnce() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name("user-v2-test")
                        .callback(new SupportSQLiteOpenHelper.Callback(2) {
                            @Override public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE user_info(token TEXT NOT NULL DEFAULT '', id INTEGER NOT NULL PRIMARY KEY, deleted INTEGER NOT NULL DEFAULT 0)");
                                db.execSQL("INSERT INTO user_info(token, id) VALUES('t', 7)");
                            }
                            @Override public void onUpgrade(SupportSQLiteDatabase db, int o, int n) {}
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        UserRoomMigration.Companion.getMigration2To3().migrate(db);
        try (Cursor c = db.query("SELECT deleted, isDelete FROM user_info WHERE id = 7")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
            assertEquals(0, c.getInt(1));
        }
        helper.close();
    }
}
