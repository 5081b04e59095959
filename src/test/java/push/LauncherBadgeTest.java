package push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.startup.InitializationProvider;
import com.ys.peaswalk.component.MainFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import testsupport.AppStart;

/**
 * P5, the launcher badge: cleared on the main screen, set when the user leaves with the back key,
 * hidden while the app is in the background and shown again on return (LifecyclerChecker on the
 * app's process lifecycle). A class of its own: androidx's process lifecycle starts once per
 * process, with the first application of the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherBadgeTest {

    @Test
    public void theBadgeSetOnLeavingIsHiddenInTheBackgroundAndShownOnReturn() throws Exception {
        // The host installs the manifest's content providers, as Android does before the first activity
        // (Robolectric does not): androidx.startup's starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.njcx.cfzq.androidx-startup");
        Activity main = AppStart.mainScreen(MainFragment.class);
        main.onBackPressed();
        main.onBackPressed();
        List<ActivityController<? extends Activity>> away = AppStart.home();
        AppStart.run(1000);
        away.get(away.size() - 1).restart().resume();
        AppStart.run(500);

        List<Integer> badges = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) badges.add(i.getIntExtra("badge_count", -1));
        assertEquals("cleared on the main screen, 1 on leaving, hidden in the background, shown on return",
                List.of(0, 1, 0, 1), badges);
    }
}
