package com.ys.module.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import livedata.RedpacketLiveData
import service.IQueryBalanceService

/** The "/balance/service" provider: reads the red-packet balance from the backend again. */
@Route(path = "/balance/service")
class QueryBalanceService : IQueryBalanceService {
    override fun init(context: Context?) {}

    override fun queryBalance() {
        RedpacketLiveData.refreshRedpacket()
    }
}
