package com.ys.peaswalk.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ys.module.mine.service.MineService;
import com.ys.peaswalk.data.DPDramaModel;
import com.zm.common.BaseApplication;
import configs.Constants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;
import testsupport.AppStart;

/**
 * C2 drama detail (a locked episode asks for the unlock ad) and the watch history screen. The drama screens
 * are activities the drama home starts with a drama extra; the tests start them the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    @Before
    public void start() {
        BaseApplication.Companion.setApp(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        StubServer.start();
        Constants.INSTANCE.setUDI("udi-video-test");
        assertTrue("tourist account", new MineService().initUserTemp());
    }

    private static DPDramaModel drama() {
        return new DPDramaModel(1001L, "Drama 1", "", 1, 10, 1, "Drama", "Placeholder drama 1",
                "Script 1", "Author 1", 1);
    }

    private static FragmentActivity detail(int unlocked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TtVideoDetailActivity.class)
                .putExtra(TtVideoDetailActivity.KEY_DRAMA, drama())
                .putExtra(TtVideoDetailActivity.KEY_DRAMA_UNLOCK_INDEX, unlocked);
        return Robolectric.buildActivity(TtVideoDetailActivity.class, intent).setup().get();
    }

    private static DialogFragment shown(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", d);
        return d;
    }

    @Test
    public void episodePastTheUnlockedOnesAsksForTheUnlockAd() {
        FragmentActivity a = detail(1);
        AppStart.run(500);
        AppStart.click(shown(a, "TvRewardDialog").getDialog().getWindow().getDecorView(), "确定");
        // Episode 1 is free; when it ends, episode 2 is locked and the unlock dialog names it.
        AppStart.run(10_500);
        DialogFragment unlock = shown(a, "adUnlock");
        assertTrue(AppStart.texts(unlock.getDialog().getWindow().getDecorView()).contains("Drama 1第2集"));
        assertTrue("episode 2 waits for the unlock",
                AppStart.texts(a.getWindow().getDecorView()).contains("Drama 1\n2/10 (locked)"));
    }

    @Test
    public void watchedDramaIsListedInTheHistory() throws Exception {
        FragmentActivity a = detail(3);
        AppStart.run(1_000);
        a.finish();
        Activity history = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        AppStart.run(300);
        assertTrue(AppStart.texts(history.getWindow().getDecorView()).contains("Drama 1"));
    }
}
