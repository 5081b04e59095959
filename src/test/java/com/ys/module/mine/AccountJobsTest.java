package com.ys.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.bravavik.android.userdb.UserDatabaseHolder;
import com.bravavik.android.userdb.UserInfoDao;
import com.ys.peaswalk.component.MainFragment;
import configs.Constants;
import configs.TokenHelper;
import data.UserInfoEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.UserRoomMigration;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** F1 tourist account, S1 user database: from the app's start. */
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
