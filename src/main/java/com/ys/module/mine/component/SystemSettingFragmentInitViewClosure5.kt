/*
 * Persists the push switch by writing its checked state to push_open in the preferences returned
 * by getSp.
 */
package com.ys.module.mine.component

import android.widget.CompoundButton
import androidx.core.content.edit
import com.zm.common.Kue
import configs.getSp

object SystemSettingFragmentInitViewClosure5 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Both branches write the same key, so the stored value always equals isChecked.
        if (isChecked) {
            Kue.kue.getSp().edit {
                putBoolean("push_open", true)
            }
        } else {
            Kue.kue.getSp().edit {
                putBoolean("push_open", false)
            }
        }
    }
}
