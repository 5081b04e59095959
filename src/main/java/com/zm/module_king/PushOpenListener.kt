/*
 * Switch listener that copies the checked state into the push_open boolean in the shared
 * preferences from getSp: true when checked, false when unchecked.
 */
package com.zm.module_king

import android.widget.CompoundButton
import androidx.core.content.edit
import com.zm.common.Kue
import configs.getSp

object PushOpenListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        if (b) {
            getSp(Kue.kue).edit {
                putBoolean("push_open", true)
            }
        } else {
            getSp(Kue.kue).edit {
                putBoolean("push_open", false)
            }
        }
    }
}
