/*
 * Suspend callback that ignores its argument and sets the refreshFlags boolean to true in the
 * shared preferences returned by getSp.
 */
package com.zm.module_king

import androidx.core.content.edit
import com.zm.common.Kue
import configs.getSp

class KingSystemSettingFragmentInitViewClosure4x1 : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        getSp(Kue.kue).edit {
            putBoolean("refreshFlags", true)
        }
    }
}
