package component;

import static component.DialogJobsTest.shown;
import static component.DialogJobsTest.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Activity;
import com.ys.peaswalk.component.MainFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/** H9 the cloud pop-up that pays after its video, in a JVM of its own (the pop-up worker is process-wide). */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoPopUpJobsTest {
    @Test
    public void videoPopUpPaysAfterItsVideo() throws Exception {
        DialogJobsTest.freshProcess();
        Activity main = AppStart.mainScreen(MainFragment.class);
        State.User user = StubServer.state().byToken.get(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(main.getApplication()));
        DialogJobsTest.withCloudPopUpsOfType(3, () -> {
            AppStart.click(main.getWindow().getDecorView(), "视频");
            // the stand-in video ad (in_kpop_video) plays and closes by itself
            until(() -> user.dialogsClaimed.contains(2) && shown("+1000") != null);
        });
        assertTrue(user.dialogsClaimed.contains(2));
        Dialog exchange = shown("+1000");
        assertNotNull("the exchange dialog shows the coins", exchange);
    }
}
