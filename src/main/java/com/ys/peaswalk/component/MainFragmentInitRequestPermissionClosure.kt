/*
 * Permission-request hook for the main fragment; its invoke does nothing.
 */
package com.ys.peaswalk.component

object MainFragmentInitRequestPermissionClosure : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
