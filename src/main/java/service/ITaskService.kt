package service

import com.zm.common.router.KueRouterService

/** The task module's service ("/task/service"). */
interface ITaskService : KueRouterService {
    fun refresh(force: Boolean)
}
