package com.ys.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.bravavik.android.userdb.UserDatabaseHolder;
import com.bravavik.android.userdb.UserInfoDao;
import com.ys.module.mine.service.MineService;
import com.ys.module.mine.viewmodel.UserInfoViewModel;
import com.zm.common.BaseApplication;
import configs.Constants;
import data.UserInfoEntity;
import app.MyApplication;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.UserRoomMigration;
import stubserver.StubServer;
import testsupport.AppStart;

/** F1 tourist account, F3 phone login, S1 user database (account side of the mine module). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void app() {
        BaseApplication.Companion.setApp(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        StubServer.start();
        Constants.INSTANCE.setUDI("udi-mine-test");
    }

    /** The account calls read the running MyApplication (MainApplication in the manifest). */
    private void needsTheApp() {
        Assume.assumeTrue("the app's Application class is not in the manifest yet",
                MyApplication.getApplication() != null);
    }

    private UserInfoDao dao() {
        return UserDatabaseHolder.Companion.getInstance().getDatabase().userInfoDao();
    }

    @Test
    public void touristAccountIsCreatedAndStored() {
        needsTheApp();
        assertTrue(new MineService().initUserTemp());
        UserInfoEntity user = dao().getOnlineUser();
        assertNotNull(user);
        assertEquals(0, user.getMember());
        assertTrue(Constants.INSTANCE.getIS_TOURIST());
        assertTrue(StubServer.state().users.stream().anyMatch(u -> "udi-mine-test".equals(u.udi)));
    }

    @Test
    public void phoneLoginWithTheSentCodeSignsIn() {
        needsTheApp();
        new MineService().initUserTemp();
        UserInfoViewModel vm = new UserInfoViewModel();
        vm.sendCode("13800001111");
        AppStart.run(1500);
        String code = StubServer.state().smsCodes.get("13800001111");
        assertNotNull("server sent a code", code);

        vm.phoneLogin("13800001111", code);
        AppStart.run(1500);
        UserInfoEntity user = dao().getOnlineUser();
        assertEquals(1, user.getMember());
        assertEquals("13800001111", user.getBingPhone());
        assertFalse(Constants.INSTANCE.getIS_TOURIST());

        vm.sendCode("");
        AppStart.run(1000);
        assertNull("an empty number gets no code", StubServer.state().smsCodes.get(""));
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
