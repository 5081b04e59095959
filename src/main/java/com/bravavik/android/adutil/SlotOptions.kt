package com.bravavik.android.adutil

import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption

/** The per-network options every GroMore slot of the app uses. */
object SlotOptions {
    fun gdtOption(): GMAdSlotGDTOption = GMAdOptionUtil.getGMAdSlotGDTOption().build()

    fun baiduOption(): GMAdSlotBaiduOption = GMAdOptionUtil.getGMAdSlotBaiduOption().build()
}
