package com.bravavik.android.strategy;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Application context for the strategy database; set when the application starts.
 */
public class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
}
