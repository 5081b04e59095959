/*
 * Binds each ItemBonusPredictionEntity to one item_dividend row: the numeric level becomes a tier
 * label, and the user count and bonus amounts are shown as text.
 */
package com.ys.peaswalk.component

import com.ys.peaswalk.data.ItemBonusPredictionEntity
import com.ys.peaswalk.databinding.ItemDividendBinding
import com.zm.common.base.VBBaseQuickAdapter

class DividendAdapter : VBBaseQuickAdapter<ItemBonusPredictionEntity, ItemDividendBinding>(
    ItemDividendBinding::inflate){

    override fun convert(
        holder: VBBaseViewHolder<ItemDividendBinding>,
        item: ItemBonusPredictionEntity
    ) {
        holder.binding.run {
            // Only 2 and 3 have their own labels; 1 and any other value fall to "初级".
            tvLevel.text = when(item.level) {
                2-> "中级"
                3-> "高级"
                else->"初级"
            }
            tvUserNumb.text = item.num.toString()
            tvDividendAll.text = item.total_bonus
            tvDividendAverage.text = item.every_bonus.toString()
        }
    }
}
