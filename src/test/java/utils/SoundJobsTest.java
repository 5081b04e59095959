package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import com.ys.peaswalk.component.MainFragment;
import com.zm.common.Kue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import testsupport.AppStart;

/** M2: the main screen's tab buttons click with a sound, unless the ring switch of the settings is off; M4: the app's event bus. */
@RunWith(RobolectricTestRunner.class)
public class SoundJobsTest {
    @Test
    public void tabSwitchPlaysTheButtonSoundUnlessTheRingIsOff() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        component.DialogJobsTest.freshProcess();
        Activity main = AppStart.mainScreen(MainFragment.class);

        RingUtils.INSTANCE.setMediaPlayer(null);
        AppStart.click(main.getWindow().getDecorView(), "视频");
        MediaPlayer player = RingUtils.INSTANCE.getMediaPlayer();
        assertNotNull("the button sound was opened from the app's assets", player);
        ShadowMediaPlayer.State state = org.robolectric.Shadows.shadowOf(player).getState();
        assertTrue("played: " + state, state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);

        // what the settings' ring switch writes when turned off
        Kue.getKue().getContext().getSharedPreferences(Kue.SP_NAME, Context.MODE_PRIVATE).edit().putBoolean("ring_open", false).commit();
        RingUtils.INSTANCE.setMediaPlayer(null);
        AppStart.click(main.getWindow().getDecorView(), "任务");
        assertNull(RingUtils.INSTANCE.getMediaPlayer());
    }

    /** M4: the wallet's "not enough balance" dialog sends the user to the first tab over the app's event bus (tab_update). */
    @Test
    public void notEnoughBalanceDialogSendsTheUserToTheFirstTab() throws Exception {
        Activity main = AppStart.mainScreen(MainFragment.class);
        android.widget.RadioGroup tabs = main.findViewById(com.ys.peaswalk.R.id.rgBottom);
        AppStart.click(tabs, "提现");
        AppStart.run(3000);
        AppStart.click(main.getWindow().getDecorView(), "立即提现");
        AppStart.run(300);
        android.app.Dialog dialog = AppStart.dialog();
        assertNotNull(dialog);
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView()).contains("获取红包"));

        dialog.findViewById(com.ys.peaswalk.R.id.ll_config).performClick();
        AppStart.run(300);
        assertTrue(!dialog.isShowing());
        assertTrue("first tab checked: " + tabs.getCheckedRadioButtonId(), tabs.getCheckedRadioButtonId() == 0);
        assertNull("the wallet page is hidden", AppStart.find(main.getWindow().getDecorView(), "立即提现"));
    }

    /** M2's rules on the task page's "startRing" call: the gold sound and a 300 ms buzz; no buzz in silent mode or with vibration off. */
    @Test
    public void taskPageRingBuzzesUnlessSilentOrVibrationIsOff() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity main = AppStart.mainScreen(MainFragment.class);
        wendu.webviewjavascriptbridge.WVJBWebView page = com.zm.module.task.TaskJobsTest.tab(main, "任务");
        android.os.Vibrator vibrator = main.getApplication().getSystemService(android.os.Vibrator.class);
        android.media.AudioManager audio = main.getApplication().getSystemService(android.media.AudioManager.class);

        com.zm.module.task.TaskJobsTest.pageCalls(page, "startRing", new org.json.JSONObject());
        assertTrue(org.robolectric.Shadows.shadowOf(vibrator).isVibrating());
        assertEquals(300, org.robolectric.Shadows.shadowOf(vibrator).getMilliseconds());
        assertNotNull("the gold sound", RingUtils.INSTANCE.getMediaPlayer());
        AppStart.run(400);

        audio.setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        com.zm.module.task.TaskJobsTest.pageCalls(page, "startRing", new org.json.JSONObject());
        assertFalse(org.robolectric.Shadows.shadowOf(vibrator).isVibrating());

        audio.setRingerMode(android.media.AudioManager.RINGER_MODE_NORMAL);
        Kue.getKue().getContext().getSharedPreferences(Kue.SP_NAME, Context.MODE_PRIVATE).edit().putBoolean("vibrate_open", false).commit();
        com.zm.module.task.TaskJobsTest.pageCalls(page, "startRing", new org.json.JSONObject());
        assertFalse(org.robolectric.Shadows.shadowOf(vibrator).isVibrating());
    }
}
