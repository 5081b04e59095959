/*
 * Switch listener that copies the checked state into the ring_open boolean in the shared
 * preferences from getSp: true when checked, false when unchecked.
 */
package com.zm.module_king

import android.widget.CompoundButton
import androidx.core.content.edit
import com.zm.common.Kue
import configs.getSp

object RingOpenListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            getSp(Kue.kue).edit {
                putBoolean("ring_open", true)
            }
        } else {
            getSp(Kue.kue).edit {
                putBoolean("ring_open", false)
            }
        }
    }
}
