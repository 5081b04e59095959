/*
 * A single callback that takes no arguments and returns nothing.
 */
package com.bravavik.android.device;

public interface Callback2 {

    void invoke();
}
