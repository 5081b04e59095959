package com.zm.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H10: the main dialog queue shows the highest priority first and one dialog at a time. */
@RunWith(RobolectricTestRunner.class)
public class DialogPoolTest {
    public static class ViewDialog extends DialogFragment {
        @Override
        public android.view.View onCreateView(android.view.LayoutInflater i, android.view.ViewGroup c, android.os.Bundle b) {
            return new android.view.View(requireContext());
        }
    }

    private final List<String> shown = new ArrayList<>();

    private DialogPool.PriorityDialog entry(FragmentActivity a, String tag, int priority) {
        DialogPool.PriorityDialog d = new DialogPool.PriorityDialog(new ViewDialog(), tag,
                a.getSupportFragmentManager(), priority, new DialogPoolPriorityDialogClosure());
        d.setDialogShowCallback(() -> { shown.add(tag); return kotlin.Unit.INSTANCE; });
        return d;
    }

    private void pump(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void higherPriorityFirstOneAtATime() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogPool pool = DialogPoolManager.INSTANCE.create("main");
        pool.put(entry(a, "low", 0));
        pool.put(entry(a, "high", 1));
        pool.start();
        pump(1500);
        assertEquals(List.of("high"), shown);
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("high")).dismissAllowingStateLoss();
        pump(2500);
        assertEquals(List.of("high", "low"), shown);
        DialogPoolManager.INSTANCE.destroy("main");
    }
}
