package testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * BaseApplication's crash guard (doneCrash) posts a task that re-enters Looper.loop() on the main
 * looper for good. In Robolectric's default (paused) looper mode the test thread is the main thread
 * and drives that looper itself (idle()), so the nested loop would block the test for good waiting
 * for messages whose time never comes (the clock only moves when the test moves it). There the guard
 * is left out (the app code keeps it). Where the main looper has a thread of its own
 * (LooperMode INSTRUMENTATION_TEST, as on a device) the guard runs as written (CrashGuardTest).
 * The process name is read from /proc/PID/cmdline, which on the host names the JVM rather than
 * an Android process; the test process is the app's main process, named after the package.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "com.zm.common.BaseApplication")
public class ShadowCrashGuard extends ShadowApplication {
    @RealObject private Application guarded;

    @Implementation
    protected void doneCrash() {
        if (ShadowLooper.looperMode() == LooperMode.Mode.INSTRUMENTATION_TEST) {
            reflector(Guard.class, guarded).doneCrash();
        }
    }

    @Implementation
    protected String getProcessName(int pid) {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
    }

    @ForType(className = "com.zm.common.BaseApplication")
    interface Guard {
        @Direct
        void doneCrash();
    }
}
