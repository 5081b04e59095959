/*
 * Binds WithDrawEntity items into item_with_draw_money rows, showing the money text and a light or
 * gray background depending on selected. The constructor copies the given list, so later changes
 * to the caller's list are not reflected.
 */
package com.ys.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ys.module.mine.R
import com.ys.module.mine.model.WithDrawEntity

class WithDrawAdapter(list: List<WithDrawEntity>) : BaseQuickAdapter<WithDrawEntity, BaseViewHolder>(R.layout.item_with_draw_money, list.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: WithDrawEntity) {
        helper.setText(R.id.tv_money, item.money)
        if (item.selected) {
            helper.setBackgroundResource(R.id.ll_parent, R.drawable.bg_with_draw_light)
        } else {
            helper.setBackgroundResource(R.id.ll_parent, R.drawable.bg_with_draw_gray)
        }
    }
}
