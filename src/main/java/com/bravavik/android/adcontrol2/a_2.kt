package com.bravavik.android.adcontrol2

/** Short-name access to ActivityUtil: a() is the instance, j() finishes the KS content activities,
 * k() is the top activity. */
class a_2 private constructor(private val util: ActivityUtil) {
    fun j() = util.finishFragmentActivities()

    fun k() = util.getTopActivity()

    companion object {
        fun a(): a_2? = ActivityUtil.getInstance()?.let { a_2(it) }
    }
}
