package component;

import static component.DialogJobsTest.shown;
import static component.DialogJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import androidx.fragment.app.FragmentActivity;
import com.ys.peaswalk.component.MainFragment;
import com.zm.module.task.TaskJobsTest;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The dialogs the 任务 tab's page opens through its bridge: the task reward (H5), the cash packet
 * received (H6), the normal-ad coin dialog (H7). In a class (a JVM) of their own: a task tab once
 * shown stays with the screen of its test, which later starts in the same JVM don't expect.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageDialogJobsTest {
    private FragmentActivity main;
    private State.User user;

    @Before
    public void startToTheMainScreen() throws Exception {
        DialogJobsTest.freshProcess();
        main = (FragmentActivity) AppStart.mainScreen(MainFragment.class);
        user = StubServer.state().byToken.get(configs.TokenHelper.INSTANCE.getTokenWithoutBearer(main.getApplication()));
    }

    /** The 任务 tab's page, as the user opens it. */
    private WVJBWebView taskPage() {
        return TaskJobsTest.tab(main, "任务");
    }

    @Test
    public void taskPageRewardIsPaidAfterItsVideo() throws Exception {
        WVJBWebView page = taskPage();
        // the page's own request has left a task reward waiting for this user on the server
        user.pendingCircle = new java.util.HashMap<>(java.util.Map.of("task_id", 3, "max_coin", 900, "coin", 300, "red_packet", 300));
        TaskJobsTest.pageCalls(page, "showTaskDialog",
                new JSONObject(user.pendingCircle));
        until(() -> shown("只领300红包") != null);
        // the turn dialog shows on the top activity's screen (an earlier test's screen may stay on top in this JVM)
        Dialog turn = shown("只领300红包");
        int before = user.coin;
        Set<String> shown = DialogJobsTest.shownFromNow((FragmentActivity) turn.getOwnerActivity());
        AppStart.click(turn.getWindow().getDecorView(), "立即领取");
        // the stand-in ad (video or, by the slot's rate, interstitial) plays and closes by itself
        until(() -> shown.contains("rewardDialog"));

        assertTrue(user.coin >= before + 300);
        assertEquals("the waiting reward is taken", null, user.pendingCircle);
        assertTrue("the received dialog shows", shown.contains("rewardDialog"));
    }

    @Test
    public void taskRewardDialogShowsAgainWhenTheScreenTurns() throws Exception {
        TaskJobsTest.pageCalls(taskPage(), "showTaskDialog", new JSONObject().put("task_id", 3).put("coin", 300).put("red_packet", 200));
        until(() -> shown("只领300红包") != null);
        AppStart.recreate(shown("只领300红包").getOwnerActivity());
        assertNotNull(shown("只领300红包"));
        assertNotNull(shown("+200"));
    }

    @Test
    public void taskPageShowsTheCashRedPacketReceived() throws Exception {
        TaskJobsTest.pageCalls(taskPage(), "showDialog",
                new JSONObject().put("type", 1).put("coin", 88));
        AppStart.run(300);
        assertNotNull("the received packet shows its amount", shown("88元"));
    }

    @Test
    public void taskPageNormalAdDialogClosesAfterItsVideo() throws Exception {
        TaskJobsTest.pageCalls(taskPage(), "showNormalAdDialog", new JSONObject()
                .put("type", 1).put("coin", 300).put("buttonText", "翻倍领取").put("videoAdName", "in_task_video2")
                .put("dialogAdName", "in_notice_dialog").put("closeCallBack", "onAdClose"));
        until(() -> shown("+300") != null);
        assertNotNull("coins and the double button", shown("翻倍领取"));
        AppStart.click(shown("+300").getWindow().getDecorView(), "翻倍领取");
        until(() -> shown("+300") == null); // the video rewards, the page is told, the dialog closes
        assertTrue(shown("+300") == null);
    }

    @Test
    public void taskPageType5NormalAdDialogButtonPlaysItsVideo() throws Exception {
        WVJBWebView page = taskPage();
        TaskJobsTest.pageLoaded(page);
        TaskJobsTest.pageCalls(page, "showNormalAdDialog", new JSONObject()
                .put("type", 5).put("coin", 200).put("activityId", "a7").put("buttonText", "看视频领取")
                .put("videoAdName", "in_task_video2").put("dialogAdName", "in_notice_dialog").put("closeCallBack", "onAdClose"));
        until(() -> shown("+200") != null);
        AppStart.click(shown("+200").getWindow().getDecorView(), "看视频领取");

        assertEquals(5, TaskJobsTest.pageGets(page, "onAdClose").getInt("data")); // the video rewarded: the page hears its type
        until(() -> shown("+200") == null);
        assertTrue(shown("+200") == null);
    }
}
