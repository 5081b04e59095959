/*
 * Sets the launcher badge from a broadcast: reads the count, icon resource id and activity class
 * name from the intent extras and passes them to BadgeManager.
 */
package com.zm.sdk_badge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bravavik.android.badge.BadgeManager;

public class AutoUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int badgeNum = 0;
        int iconResId = 0;
        String launchClassName = "";
        if (intent != null) {
            badgeNum = intent.getIntExtra("BRADGE_NUM",0);
            iconResId = intent.getIntExtra("BRADGE_ICON",0);
            launchClassName = intent.getStringExtra("BRADGE_ACTIVITY");
        }
        // getStringExtra returns null when the extra is absent, so null becomes an empty name,
        // just as a missing count or icon becomes 0.
        launchClassName = (launchClassName == null) ? "" : launchClassName;
        Log.e("LifecyclerChecker", "num is " + badgeNum);
        try {
            // Catching Throwable keeps a failure in setBadge from propagating out of onReceive.
            BadgeManager.INSTANCE.setBadge(context,badgeNum, iconResId, launchClassName);
        } catch (Throwable ignored){
        }
    }
}
