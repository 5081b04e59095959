package com.ys.peaswalk.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import com.ys.module.mine.component.NewWithDrawFragment;
import com.ys.peaswalk.R;
import com.zm.common.router.KueRouter;
import com.zm.common.ui.widget.BadgeRadioButton;
import com.zm.module.task.component.TaskFragment;
import configs.Constants;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** B1-B4: the main screen's bottom tabs, its top strip, the active-day fetch and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /** The tourist the start signs in: the backend keeps one per device udi. */
    private static State.User tourist() {
        State st = StubServer.state();
        String udi = Constants.INSTANCE.getUDI();
        synchronized (st) {
            State.User u = st.users.stream().filter(x -> udi.equals(x.udi) && !x.member() && x.deleted == 0)
                    .findFirst().orElseGet(() -> st.newUser(udi));
            st.touch(u);
            return u;
        }
    }

    private static MainFragment main() {
        return (MainFragment) KueRouter.INSTANCE.getCurrentFragment();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) AppStart.run(100);
    }

    @Test
    public void tabsFromTheServerSwitchTheirPagesAndTheTaskTabCountsClaimableTasks() throws Exception {
        tourist().today.put("box", 3); // "开启宝箱3次" done: one reward to claim
        Activity activity = AppStart.mainScreen(MainFragment.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> AppStart.texts(root).contains("合伙人"));
        for (Map<String, Object> tab : StubServer.state().navTabs) {
            assertTrue(AppStart.texts(root).contains((String) tab.get("name")));
        }

        AppStart.click(root, "任务");
        assertTrue(KueRouter.INSTANCE.getChildCurrentFragment(main()) instanceof TaskFragment);
        AppStart.click(root, "合伙人");
        assertTrue(KueRouter.INSTANCE.getChildCurrentFragment(main()) instanceof PartnerFragment);

        waitFor(() -> main().getTaskNumb$cfzq() == 1);
        BadgeRadioButton task = main().getBadgeRadioButton$cfzq();
        Bitmap bmp = Bitmap.createBitmap(task.getWidth(), task.getHeight(), Bitmap.Config.ARGB_8888);
        task.draw(new Canvas(bmp));
        float d = task.getResources().getDisplayMetrics().density;
        assertEquals(Color.RED, bmp.getPixel((int) (task.getWidth() / 2f + 16 * d - 6 * d), (int) (10 * d)));
    }

    @Test
    public void fewerThanThreeTabsFallBackToTheBundledTabs() throws Exception {
        List<Map<String, Object>> tabs = StubServer.state().navTabs;
        List<Map<String, Object>> kept = List.copyOf(tabs);
        tabs.subList(2, tabs.size()).clear();
        try {
            View root = AppStart.mainScreen(MainFragment.class).getWindow().getDecorView();
            waitFor(() -> AppStart.texts(root).contains("我的"));
            assertTrue(AppStart.texts(root).containsAll(List.of("首页", "任务", "提现", "我的")));
            assertFalse(AppStart.texts(root).contains("剧场"));
        } finally {
            tabs.clear();
            tabs.addAll(kept);
        }
    }

    @Test
    public void topStripCountsDownToTheNextBoxOnTheVideoTabAndItsWithdrawButtonOpensTheWithdrawTab() throws Exception {
        tourist().boxReadyAt = StubServer.state().now() + 90_000; // the next box opens in 90 s
        Activity activity = AppStart.mainScreen(MainFragment.class);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> AppStart.texts(root).contains("视频"));
        AppStart.click(root, "视频");
        View strip = activity.findViewById(R.id.view_with_draw_and_bx);
        waitFor(() -> AppStart.texts(strip).stream().anyMatch(t -> t.matches("01:[0-3]\\d")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.groupTop).getVisibility());
        assertTrue(AppStart.texts(strip).toString(), AppStart.texts(strip).stream().anyMatch(t -> t.matches("01:[0-3]\\d")));

        AppStart.click(strip, "提现");
        assertTrue(KueRouter.INSTANCE.getChildCurrentFragment(main()) instanceof NewWithDrawFragment);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.groupTop).getVisibility());
    }

    @Test
    public void activeDaysComeFromTheServer() throws Exception {
        State.User u = tourist();
        u.activeDays.add(LocalDate.now().minusDays(1));
        u.activeDays.add(LocalDate.now().minusDays(3));
        AppStart.mainScreen(MainFragment.class);
        waitFor(() -> main().getActiveDay$cfzq() == 3);
        assertEquals(3, main().getActiveDay$cfzq());
    }

    @Test
    public void backTwiceLeavesToTheHomeScreenAndBadgesTheIcon() throws Exception {
        Activity activity = AppStart.mainScreen(MainFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        activity.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
        assertTrue(KueRouter.INSTANCE.getCurrentFragment() instanceof MainFragment);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("BRADGE_NUM", -1));
    }
}
