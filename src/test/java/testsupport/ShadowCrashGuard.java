package testsupport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * The host cannot run BaseApplication's crash guard (doneCrash): it posts a runnable that re-enters
 * Looper.loop() on the main looper forever. Under Robolectric the test thread is the main thread
 * and drives that looper itself (idle()), so the nested loop blocks the test for good waiting for
 * messages whose time never comes (the clock only moves when the test moves it), and the guard's
 * default uncaught-exception handler would make any JVM thread that throws spin for the rest of
 * the run. Tests and the start command therefore run without the guard (the app code keeps it).
 * The process name is read from /proc/PID/cmdline, which on the host names the JVM rather than
 * an Android process; the test process is the app's main process, named after the package.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "com.zm.common.BaseApplication")
public class ShadowCrashGuard extends ShadowApplication {
    @Implementation
    protected void doneCrash() {}

    @Implementation
    protected String getProcessName(int pid) {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
    }
}
