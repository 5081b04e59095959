/*
 * A single yes/no check that DeviceInfo2 uses to gate its cached identifier reads.
 */
package com.bravavik.android.device;

public interface ConsentChecker {
    boolean isEnabled();
}
