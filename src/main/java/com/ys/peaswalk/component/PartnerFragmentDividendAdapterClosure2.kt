/*
 * Supplies a new DividendAdapter on each call.
 */
package com.ys.peaswalk.component

object PartnerFragmentDividendAdapterClosure2 : () -> DividendAdapter {
    override fun invoke(): DividendAdapter {
        return DividendAdapter()
    }
}
