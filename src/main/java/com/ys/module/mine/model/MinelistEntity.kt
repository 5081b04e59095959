package com.ys.module.mine.model

/** One row of the account menu: title and icon, right-hand text or image, and where it leads. */
class MinelistEntity {
    var title: String = ""
    var icon: Int = 0
    var rightText: String = ""
    var showImgArrow: Boolean = true
    var rightImg: String = ""
    var rightImgResId: Int = 0
    var needLogin: Boolean = false
    var router: String = ""
    var map: Map<String, Any>? = null
}
