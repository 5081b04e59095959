package com.bravavik.android.common.user

import com.bravavik.android.common.UserManager

object UserHolder {
    fun userId(): Any = UserManager.getUserId()
}
