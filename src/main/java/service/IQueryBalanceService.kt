package service

import com.alibaba.android.arouter.facade.template.IProvider

/** Re-reads the user's balance after a payment or withdrawal. */
interface IQueryBalanceService : IProvider {
    fun queryBalance()
}
