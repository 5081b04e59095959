package com.android.sdk.lib.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravavik.android.adcontrol2.ActivityUtil;

import java.lang.ref.WeakReference;

/**
 * Base of the app's activities: keeps the most recently created or resumed one for code that has
 * no activity at hand (and in ActivityUtil's stack while alive), and finishes on back only when no routed page is left to pop.
 */
public class BaseActivity extends AppCompatActivity {

    private static WeakReference<BaseActivity> current = new WeakReference<>(null);

    /** The current activity, or null when none is alive. */
    public static BaseActivity getContext() {
        return current.get();
    }

    /** The current activity; callers run only while one is alive. */
    public static BaseActivity getActivity() {
        return current.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        ActivityUtil.Companion.getInstance().push(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.Companion.getInstance().finishActivity(this);
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Subclasses pop their top routed page before calling here; the activity itself goes only
        // when the fragment back stack was already empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        }
    }
}
