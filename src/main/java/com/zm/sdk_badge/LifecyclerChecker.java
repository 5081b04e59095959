/*
 * Shows or hides the badge on the given BadgeApi as the observed lifecycle moves: ON_START calls
 * showBadge and ON_STOP calls hideBadge. It acts only after being added as an observer to a
 * Lifecycle.
 */
package com.zm.sdk_badge;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bravavik.android.badgeapi.BadgeApi;

public class LifecyclerChecker implements LifecycleObserver {

    private BadgeApi  target;
    public LifecyclerChecker(BadgeApi target) {
        this.target = target;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        Log.e("LifecyclerChecker", "LifecycleChecker onAppBackground " + "ON_STOP");
        // A null target makes both callbacks only log, and any Throwable from the badge call is
        // swallowed.
        if (target != null) {
            try {
                target.hideBadge();
            } catch (Throwable ignored){
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        Log.e("LifecyclerChecker", "LifecycleChecker onAppForeground " + "ON_START");
        if (target != null) {
            try {
                 target.showBadge();
            } catch (Throwable ignored){
            }
        }
    }
}
