/*
 * Click handler that withdraws the partner fragment's whole dividend balance, then zeroes and
 * redisplays it in the callback.
 */
package com.ys.peaswalk.component

import android.view.View
import com.zm.common.util.StringUtil
import java.math.BigDecimal

class PartnerFragmentInitClicksClosure14(private val fragment: PartnerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.bonusBalance > 0) {
            // Yuan become whole cents: 12.345 moves to 1234.5, and toInt drops it to 1234.
            fragment.viewModel.withdrawDividend(BigDecimal.valueOf(fragment.bonusBalance).movePointRight(2).toInt()) {
                fragment.bonusBalance = 0.0
                fragment.mViewBinding.tvBalance.text = "${StringUtil.getTwoDigit(fragment.bonusBalance)}元"
            }
        } else {
            fragment.toast("您的余额不足")
        }
    }
}
