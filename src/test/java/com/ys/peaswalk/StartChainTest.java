package com.ys.peaswalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.AppStart;

/** A1: cold start from the launcher through the privacy agreement. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void acceptingTheAgreementLoadsAndOpensTheMainScreen() {
        Activity start = AppStart.launch().get();
        Dialog agreement = AppStart.dialog();
        assertNotNull("agreement shown on first start", agreement);
        assertTrue(AppStart.texts(agreement.getWindow().getDecorView()).contains("用户协议和隐私政策"));

        AppStart.click(agreement.getWindow().getDecorView(), "同意");
        assertNull(AppStart.dialog());
        assertTrue(AppStart.texts(start.getWindow().getDecorView()).contains("加载中..."));
        AppStart.run(3100);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The main screen: splash, then the bottom tabs the backend names.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 30_000;
        while (!AppStart.texts(main.getWindow().getDecorView()).contains("任务") && System.currentTimeMillis() < end) {
            AppStart.run(100);
        }
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).containsAll(List.of("剧场", "视频", "任务", "提现")));

        // The answer is kept: the next start goes straight to loading.
        Activity again = AppStart.launch().get();
        Dialog shown = AppStart.dialog();
        assertTrue(shown == null || !AppStart.texts(shown.getWindow().getDecorView()).contains("用户协议和隐私政策"));
        assertFalse(again.isFinishing());
    }

    }
