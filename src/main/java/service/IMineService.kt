package service

import com.zm.common.router.KueRouterService

/** The mine module's service ("/mine/service"): the user account. */
interface IMineService : KueRouterService {
    /** Creates the tourist account; true when it was stored. */
    fun initUserTemp(): Boolean

    fun wechatLogin()

    fun wechatBind(type: String)
}
