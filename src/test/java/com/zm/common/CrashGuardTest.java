package com.zm.common;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import com.zm.sdk.launcher.utils.LauncherHandler;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * R8: the crash guard the application sets up in the background (BaseApplication.doneCrash). Its
 * main-looper task loops for good, which only a main looper with a thread of its own bears, as on a
 * device (LooperMode INSTRUMENTATION_TEST, a sandbox of its own, hence a class of its own). On the
 * main looper itself the host takes a crash over (its loop parks the main thread), so the guard is
 * seen on the app's background looper: the launcher SDK's worker thread.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class CrashGuardTest {

    @Test
    public void anExceptionOnTheSdkWorkerDoesNotEndItsLoop() throws Exception {
        ShadowPausedLooper.setIgnoreUncaughtExceptions(true); // else the host reports it as the test's failure
        long end = System.currentTimeMillis() + 10_000;
        while (!guarded() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue("guard set up by the application", guarded());

        Handler worker = LauncherHandler.INSTANCE.createHandler();
        CountDownLatch after = new CountDownLatch(1);
        worker.post(() -> {
            throw new IllegalStateException("a fault in the SDK's background work");
        });
        worker.post(after::countDown);
        try {
            assertTrue("the worker still runs the SDK's work", after.await(10, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null); // the guard's, for this app process only
        }
    }

    private static boolean guarded() {
        return String.valueOf(Thread.getDefaultUncaughtExceptionHandler()).startsWith(BaseApplication.class.getName());
    }
}
