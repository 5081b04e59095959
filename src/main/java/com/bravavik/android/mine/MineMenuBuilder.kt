/*
 * Builds the profile rows in a fixed order: avatar, user name, invite code and WeChat status. The
 * invite-code row is left out during review state, so the list holds three or four entries.
 */
package com.bravavik.android.mine

import com.ys.module.mine.R
import com.ys.module.mine.model.MinelistEntity
import configs.Constants
import data.UserInfoEntity

fun buildMineMenu(userInfoEntity: UserInfoEntity): java.util.ArrayList<MinelistEntity> {
    val lists: ArrayList<MinelistEntity> = ArrayList<MinelistEntity>()

    val head_img = MinelistEntity()
    val nickname_bean = MinelistEntity()
    val myinvitationCode_bean = MinelistEntity()
    val wechat_bean = MinelistEntity()

    // A null or empty avatar uses a bundled drawable, the man image when Constants.SEX is 1 and
    // the woman image otherwise. Any other value goes into rightImg.
    when (userInfoEntity.head_img) {
        null, "" -> head_img.rightImgResId =
            if (Constants.SEX == 1) R.drawable.img_head_man
            else R.drawable.img_head_woman
        else -> head_img.rightImg = userInfoEntity.head_img!!
    }
    head_img.title = "头像"
    head_img.showImgArrow = false
    lists.add(head_img)

    nickname_bean.title = "用户名"
    nickname_bean.rightText = userInfoEntity.user_name
    nickname_bean.showImgArrow = false
    lists.add(nickname_bean)

    myinvitationCode_bean.title = "我的邀请码"
    val inviteCode = userInfoEntity.inviteCode!!
    myinvitationCode_bean.rightText = inviteCode
    myinvitationCode_bean.showImgArrow = false
    // The row is filled in but added only while DYNAMIC_REVIEW_STATE is false.
    if (!Constants.DYNAMIC_REVIEW_STATE) lists.add(myinvitationCode_bean)

    wechat_bean.title = "微信"
    // A null bingWx makes let yield null, and an empty one yields false. Both fall to "未绑定".
    when (userInfoEntity.bingWx?.let { it.length > 0 }) {
        true -> wechat_bean.rightText = "已绑定"
        else -> wechat_bean.rightText = "未绑定"
    }

    lists.add(wechat_bean)
    return lists
}
