/*
 * A single shared click listener that does nothing when clicked.
 */
package com.ys.peaswalk.ui.activity

import android.view.View

object EmptyClickListenerE : View.OnClickListener {
    override fun onClick(v: View?) {
        // do nothing
    }
}
