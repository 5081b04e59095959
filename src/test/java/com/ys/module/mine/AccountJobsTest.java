package com.ys.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.bravavik.android.userdb.UserDatabaseHolder;
import com.bravavik.android.userdb.UserInfoDao;
import com.ys.peaswalk.component.MainFragment;
import com.zm.common.router.KueRouter;
import com.zm.module.task.component.TaskFragment;
import configs.Constants;
import configs.TokenHelper;
import data.UserInfoEntity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import repository.UserRoomMigration;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** F1 tourist account, F3 phone login, S1 user database: from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static UserInfoDao dao() {
        return UserDatabaseHolder.Companion.getInstance().getDatabase().userInfoDao();
    }

    @Test
    public void startSignsInAsATouristAndStoresTheAccount() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        State.User me = StubServer.state().user(TokenHelper.INSTANCE.getTokenWithoutBearer(main));
        assertNotNull("the stand-in made a tourist account", me);
        UserInfoEntity user = dao().getOnlineUser();
        assertEquals(me.token, user.getToken());
        assertEquals(0, user.getMember());
        assertTrue(Constants.INSTANCE.getIS_TOURIST());
    }

    @Test
    public void taskPageLoginByPhoneWithTheSentCode() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        AppStart.click(main.getWindow().getDecorView(), "任务");
        AppStart.run(500);
        // the task page's login button: WebViewJavascriptBridge.callHandler("checkLogin", {from})
        MainFragment home = (MainFragment) KueRouter.INSTANCE.getCurrentFragment();
        WVJBWebView web = home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof TaskFragment)
                .findFirst().orElseThrow(AssertionError::new).requireView().findViewById(com.zm.module.task.R.id.webviewTask);
        JSONObject call = new JSONObject().put("handlerName", "checkLogin").put("data", new JSONObject().put("from", "task"));
        web.new JsInterface().notice(call.toString());
        AppStart.run(500);
        View login = KueRouter.INSTANCE.getCurrentFragment().requireView();
        ((CheckBox) login.findViewById(R.id.check_view)).setChecked(true);
        AppStart.click(login, "手机号登录");
        AppStart.run(500);

        View phone = KueRouter.INSTANCE.getCurrentFragment().requireView();
        AppStart.click(phone, "获取验证码");
        assertEquals("an empty number is refused", "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_input_phone)).setText("13800001111");
        AppStart.click(phone, "获取验证码");
        AppStart.run(1500);
        String code = StubServer.state().smsCodes.get("13800001111");
        assertNotNull("server sent a code", code);
        ((EditText) phone.findViewById(R.id.et_input_safe)).setText(code);
        AppStart.click(phone, "登录");
        AppStart.run(1500);

        UserInfoEntity user = dao().getOnlineUser();
        assertEquals(1, user.getMember());
        assertEquals("13800001111", user.getBingPhone());
        assertFalse(Constants.INSTANCE.getIS_TOURIST());
        assertEquals("13800001111", StubServer.state().user(user.getToken()).phone);
    }

    @Test
    public void migrationTwoToThreeAddsTheDeleteColumnsOnce() {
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
