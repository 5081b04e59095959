package com.ys.module.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ys.module.mine.component.NewWithDrawFragment;
import com.ys.module.mine.component.WithdrawRecordFragment;
import com.ys.module.mine.helper.WithdrawRecordHelper;
import com.ys.module.mine.model.WithdrawRecordModel;
import com.ys.peaswalk.MainActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import testsupport.AppStart;

/** E2 wallet tab and E6 withdraw record, on the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {
    private FragmentActivity main;

    @Before
    public void startMain() {
        StubServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.run(2000);
    }

    private View show(Fragment fragment) {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppStart.run(3000);
        return fragment.requireView();
    }

    @Test
    public void walletTabShowsTheServersOptionsAndLoginDays() {
        List<String> texts = AppStart.texts(show(new NewWithDrawFragment()));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("剩余") && t.endsWith("次")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("已登录") && t.endsWith("天")));
    }

    @Test
    public void withdrawRecordListsSavedRecordsUnderTheirMonth() {
        long time = 1700000000000L; // November 2023
        WithdrawRecordHelper.INSTANCE.addWithdrawRecord(
                new WithdrawRecordModel(WithdrawRecordHelper.INSTANCE.formatDate(time), "0.3", time, false));
        AppStart.run(1000);
        List<String> texts = AppStart.texts(show(new WithdrawRecordFragment()));
        assertTrue(texts.toString(), texts.contains("2023年11月"));
        assertTrue(texts.toString(), texts.contains("+ 0.3"));
    }
}
