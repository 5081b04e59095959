/*
 * Parses the payload into CircleInfo with Gson, wraps it as a TASK-type ShowTaskDialogEntity, and
 * posts it on the LiveEventBus channel "show_task_dialog", answering "1". Unparseable data answers
 * "0".
 */
package com.zm.module.task.component

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import component.BaseRedPacketDialog
import component.RewardTaskDialog
import data.CircleInfo
import data.ShowTaskDialogEntity
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelperRegisterHandlerClosure7 : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        try {
            val circleInfo = Gson().fromJson(data.toString(), CircleInfo::class.java)
            val entity =
                ShowTaskDialogEntity(BaseRedPacketDialog.RewardType.TASK, circleInfo)
            // The flag is set before posting, so it is already true when any subscriber of the
            // channel receives the entity.
            RewardTaskDialog.isShowTaskDialog = true
            LiveEventBus.get("show_task_dialog", ShowTaskDialogEntity::class.java).post(entity)
            callback.onResult("1")
        } catch (e: Throwable) {
            callback.onResult("0")
        }
    }
}
