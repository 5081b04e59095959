/*
 * Holds two user-related string keys, SP and USER_V_T.
 */
package com.bravavik.android.config2

object UserKeys {

    /**
     * 开屏广告状态
     */
    const val SP = "sp"


    // 用户数据上报
    const val USER_V_T = "user_v_t"

}
