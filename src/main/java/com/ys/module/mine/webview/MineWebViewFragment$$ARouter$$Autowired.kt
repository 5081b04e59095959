package com.ys.module.mine.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import service.IQueryBalanceService

class `MineWebViewFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        val substitute = target as MineWebViewFragment
        substitute.url = substitute.arguments!!.getString("url") ?: substitute.url
        substitute.st = substitute.arguments!!.getString("st") ?: substitute.st
        substitute.queryBalanceService = ARouter.getInstance().build("/balance/service").navigation() as IQueryBalanceService
    }

}
