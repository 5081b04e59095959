/*
 * Error callback for the same permission request: it passes a fixed message to a_2 and stores
 * nothing.
 */
package com.zm.module_king

import com.bravavik.android.xe.a_2

object KingSystemSettingFragmentInitViewSpecialInlinedRequestPermissionClosure6x2 : Function1<Throwable, Unit> {


    override fun invoke(p1: Throwable) {
        a_2.q("Permissions").e("requestPermission onError")
    }
}
