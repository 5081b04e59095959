package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import androidx.fragment.app.FragmentActivity;
import com.bravavik.android.strategy.ContextHolder;
import com.ys.peaswalk.MainActivity;
import com.zm.common.router.KueRouter;
import com.zm.common.data.JsonModel;
import com.zm.libSettings.R;
import configs.Constants;
import configs.TokenHelper;
import data.BaseEntity;
import data.SignInfo;
import livedata.WxBindStateLiveData;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import stubserver.StubServer;
import testsupport.AppStart;

/**
 * H2 sign-in, H8 blessing red packet, E3 cash red-packet withdrawal: each dialog is opened on the
 * started MainActivity (their launchers, WithDrawAndBxView and the wallet tab, are not joined
 * yet), does its request against the backend stand-in and shows what follows.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {
    private FragmentActivity main;
    private State.User user;

    @Before
    public void signedInOnMain() {
        StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        user = StubServer.state().newUser("udi-dialogs-" + System.nanoTime());
        // Kue keeps the first test's application for the whole run: the token goes to its preferences.
        TokenHelper.INSTANCE.saveToken(com.zm.common.Kue.getKue().getContext(), StubServer.state().issueToken(user));
    }

    /** Runs the main looper until [done] holds (the stand-in answers on OkHttp's threads), at most ~10 s. */
    private static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppStart.run(500);
        AppStart.run(500);
    }

    private String shownTexts() {
        Dialog d = AppStart.dialog();
        assertNotNull("a dialog is shown", d);
        return String.join("|", AppStart.texts(d.getWindow().getDecorView()));
    }

    @Test
    public void signInPostsTheCheckInAndShowsTheReward() {
        SignInDialog dialog = SignInDialog.Companion.newInstance();
        dialog.setSignInfo(new SignInfo());
        dialog.setSourceType(0);
        dialog.show(main.getSupportFragmentManager(), "showSignInDialog");
        AppStart.run(300);

        dialog.requireView().findViewById(R.id.tv_result_nomal).performClick();
        until(() -> user.signInDays > 0);

        assertEquals(1, user.signInDays);
        assertEquals(StubServer.state().today().toString(), user.lastSignDate);
        assertTrue(shownTexts().contains(String.valueOf(StubServer.state().signInCoins[0])));
    }

    @Test
    public void blessingPacketIsReceivedOnceAndTheResultShown() {
        BlessingDialog dialog = BlessingDialog.Companion.newInstance();
        dialog.show(main.getSupportFragmentManager(), BlessingDialog.TAG);
        AppStart.run(300);

        dialog.requireView().findViewById(R.id.iv_blessing_ground).performClick();
        until(() -> main.getSupportFragmentManager().findFragmentByTag("BlessingResultDialog") != null);

        assertEquals(1, user.luckyStatus);
        assertEquals(StubServer.state().luckyRedPacketCoins, user.coin);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("BlessingResultDialog").isAdded());
    }
}
