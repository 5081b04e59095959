package com.ys.peaswalk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import com.bravavik.android.agreement.AgreementDialog;
import com.tencent.mmkv.MMKV;
import com.ys.peaswalk.component.MainFragment;
import com.ys.peaswalk.component.SplashAdFragment;
import com.zm.common.BaseFragment;
import com.zm.common.router.KueRouter;
import com.zm.sdk.launcher.utils.LauncherSP;
import configs.TokenHelper;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** The start chain (A1 agreement, A3 splash account, A5 hot start with the splash ad, A7 permissions; A4 the cold-start ad on a later start: AdJobsTest; A6 the review route: KingModuleTest). */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void acceptingTheAgreementLoadsAndOpensTheMainScreen() {
        firstStart();
        Activity start = AppStart.launch().get();
        Dialog agreement = AppStart.dialog();
        assertNotNull("agreement shown on first start", agreement);
        assertTrue(AppStart.texts(agreement.getWindow().getDecorView()).contains("用户协议和隐私政策"));

        AppStart.click(agreement.getWindow().getDecorView(), "同意");
        assertNull(AppStart.dialog());
        assertTrue(AppStart.texts(start.getWindow().getDecorView()).contains("加载中..."));
        AppStart.run(3100);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The main screen: splash, then the bottom tabs the backend names.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 30_000;
        while (!AppStart.texts(main.getWindow().getDecorView()).contains("任务") && System.currentTimeMillis() < end) {
            AppStart.run(100);
        }
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).containsAll(List.of("剧场", "视频", "任务", "提现")));

        // The answer is kept: the next start goes straight to loading.
        Activity again = AppStart.launch().get();
        Dialog shown = AppStart.dialog();
        assertTrue(shown == null || !AppStart.texts(shown.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        assertFalse(again.isFinishing());
    }

    /** The agreement answer is kept by the launcher SDK for the process (a JVM runs many tests): a first start has none. */
    static void firstStart() {
        LauncherSP.INSTANCE.getCacheHelper().putBoolean("IS_AGREEMNT_USER_DIALOG", false);
    }

    @Test
    public void refusingTheAgreementTwiceLeavesTheApp() {
        firstStart();
        Activity start = AppStart.launch().get();
        AppStart.click(AppStart.dialog().getWindow().getDecorView(), "不同意");
        Dialog second = AppStart.dialog();
        assertNotNull("the second chance after a refusal", second);
        AppStart.click(second.getWindow().getDecorView(), "不同意，退出App");
        assertTrue(start.isFinishing());
        AppStart.run(3100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(LauncherSP.INSTANCE.isAgreementUserDialog());
    }

    /** A3: the splash signs a tourist in at the backend and keeps the withdraw level table. */
    @Test
    public void splashSignsInATouristAndKeepsTheLevelTable() throws Exception {
        AppStart.mainScreen(MainFragment.class);
        State.User user = StubServer.state().user(TokenHelper.INSTANCE.getTokenWithoutBearer(RuntimeEnvironment.getApplication()));
        assertNotNull("the app holds the token the backend gave its tourist", user);
        assertFalse(user.member());
        long end = System.currentTimeMillis() + 10_000;
        while (MMKV.defaultMMKV().decodeString("level_config") == null && System.currentTimeMillis() < end) AppStart.run(100);
        assertTrue(MMKV.defaultMMKV().decodeString("level_config").contains("\"up_total\""));
    }

    /** A5 (with A4's splash ad): back from the background the splash ad shows over the page, then the page is back. */
    @Test
    public void comingBackFromTheBackgroundShowsTheSplashAdThenTheSamePage() throws Exception {
        AppStart.launch();
        Dialog agreement = AppStart.dialog();
        if (agreement != null && AppStart.texts(agreement.getWindow().getDecorView()).contains("同意")) {
            AppStart.click(agreement.getWindow().getDecorView(), "同意");
        }
        AppStart.run(3100);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        long end = System.currentTimeMillis() + 30_000;
        while (!(KueRouter.INSTANCE.getCurrentFragment() instanceof MainFragment
                && KueRouter.INSTANCE.getCurrentFragment().getActivity() == main.get()) && System.currentTimeMillis() < end) AppStart.run(100);
        BaseFragment page = KueRouter.INSTANCE.getCurrentFragment();
        assertTrue(page instanceof MainFragment);

        List<Fragment> shown = new ArrayList<>();
        main.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                shown.add(f);
            }
        }, false);
        main.pause().stop(); // the user goes to the home screen
        AppStart.run(1000);
        main.restart().resume(); // and comes back
        end = System.currentTimeMillis() + 30_000;
        while (main.get().inHotState() && System.currentTimeMillis() < end) AppStart.run(100);
        AppStart.run(500);
        assertTrue("splash ad shown: " + shown, shown.stream().anyMatch(f -> f instanceof SplashAdFragment));
        assertSame(page, KueRouter.INSTANCE.getCurrentFragment());
        assertTrue(page.isVisible());
        assertFalse(main.get().inHotState());
    }

    /** A7: the main screen asks for the phone state, then for storage, each with its explanation on top. */
    @Test
    public void mainScreenAsksForPhoneThenStoragePermission() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofHours(3)); // the SDK asks at most every 2 hours of uptime
        LauncherSP.INSTANCE.setCheckPermissionTime(0); // never asked in this process
        Activity main = AppStart.mainScreen(MainFragment.class);
        AppStart.run(500);
        assertEquals("设备信息权限说明", AgreementDialog.INSTANCE.getTitleView().getText().toString());
        assertTrue(AgreementDialog.INSTANCE.getDialog().isShowing());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);

        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AppStart.run(100);
        assertEquals("存储权限说明", AgreementDialog.INSTANCE.getTitleView().getText().toString());
        asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);

        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        AppStart.run(100);
        assertFalse(AgreementDialog.INSTANCE.getDialog() != null && AgreementDialog.INSTANCE.getDialog().isShowing());
    }
}
