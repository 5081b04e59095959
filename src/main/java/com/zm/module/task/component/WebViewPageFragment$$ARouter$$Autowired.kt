package com.zm.module.task.component

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebViewPageFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        val substitute = target as WebViewPageFragment
        substitute.show_toolbar = substitute.arguments!!.getBoolean("show_toolbar", substitute.show_toolbar)
        substitute.url = substitute.arguments!!.getString("url") ?: substitute.url
        substitute.title = substitute.arguments!!.getString("title") ?: substitute.title
    }

}
