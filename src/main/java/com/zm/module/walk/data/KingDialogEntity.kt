package com.zm.module.walk.data

/** One cloud strategy pop-up from walk/strategy_dialog/get_list. */
data class KingDialogEntity(
    val id: Int = 0,
    /** 1 coins + dialog, 2 interstitial then coins, 3 video then coins, 4 open page_url, 5 download page_url */
    val dialog_type: Int = 0,
    val page_url: String = "",
    val coin: Int = 0,
    val coin_id: String = ""
)
