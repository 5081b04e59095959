package utils;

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

/** M2: the main screen's tab buttons click with a sound, unless the ring switch of the settings is off. */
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
}
