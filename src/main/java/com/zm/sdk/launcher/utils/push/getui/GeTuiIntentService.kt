/*
 * Receives Getui push callbacks and forwards them to reporting and to the app's launch callback.
 * When a client id arrives it is uploaded and stored in clientId, which later arrival and click
 * events attach; events before that carry an empty id. Arrival and click each log, report a "psh"
 * event with "s" or "c", build an EventData through buildNotificationInfo and pass it to
 * EnvironmentChecker.callback when one is set. Pass-through payloads are decoded to a string,
 * handed to handlePayload and then sent on as a message.
 */
package com.zm.sdk.launcher.utils.push.getui

import android.content.Context
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.bravavik.android.common.EnvironmentChecker
import com.bravavik.android.launch.LaunchEvent
import com.bravavik.android.n.PushUploader
import com.bravavik.android.report.EventReporter
import com.bravavik.android.log.Logger
import com.zm.sdk.launcher.utils.push.PushPlatform

/**
 * This class is to provide the callback of getui message.
 * 继承 GTIntentService 接收来⾃个推的消息<br>
 * 1. 推送消息转发 onReceiveMessageData <br>
 * 2.ClientId（设备令牌）的回调 onReceiveClientId <br>
 */
class GeTuiIntentService : GTIntentService(){
    /**
     * Empty until onReceiveClientId gets a non-empty id; it is held per instance, so a new service
     * instance starts empty again.
     */
    var clientId = ""

    /**
     * A null message leaves the task, message, title and content fields null, but clientId and
     * platform are still set; platform is the GT ordinal, 0.
     */
    fun buildNotificationInfo(message: GTNotificationMessage?): LaunchEvent.EventData {
        val info = LaunchEvent.EventData()
        info.taskId = message?.taskId
        info.messageId = message?.messageId
        info.title = message?.title
        info.content = message?.content
        info.clientId = clientId
        info.platform = PushPlatform.GT.ordinal
        return info
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        msg: GTNotificationMessage?
    ) {
        Logger.e(PushPlatform.GT.toString())
        // Without a message, only the client id and platform name are reported.
        if (msg!=null){
            EventReporter.report("psh", "s", clientId,PushPlatform.GT.toString(),msg.title,msg.content,msg.taskId,msg.messageId)
        }else{
            EventReporter.report("psh", "s", clientId,PushPlatform.GT.toString())
        }
        val info = buildNotificationInfo(msg)
        Logger.e("通知到达${info}")
        EnvironmentChecker.callback?.send(LaunchEvent.EventData.ARRIVED,info)
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        msg: GTNotificationMessage?
    ) {
        val info = buildNotificationInfo(msg)
        Logger.e("点击通知${info}")
        if (msg!=null){
            EventReporter.report("psh", "c", clientId,PushPlatform.GT.toString(),msg.title,msg.content,msg.taskId,msg.messageId)
        }else{
            EventReporter.report("psh", "c", clientId,PushPlatform.GT.toString())
        }
        EnvironmentChecker.callback?.send(LaunchEvent.EventData.CLICKED,info)
    }

    override fun onReceiveClientId(context: Context?, clientid: String?) {
        // Null or empty ids are only logged and leave any earlier clientId in place.
        if (clientid != null && clientid.isNotEmpty()) {
            Logger.e("GET_CLIENTID:$clientid")
            PushUploader.uploadCid(clientid, PushPlatform.GT)
            this.clientId = clientid
        } else {
            Logger.e("onReceiveClientId -> clientid = 为空")
        }
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        // A null message or payload ends the call without logging or forwarding anything.
        val payload = msg?.payload ?: return
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val data = String(payload)
        Logger.e("GET_MSG_DATA:$data")
        handlePayload(data)
        // Runs after handlePayload, so anything done there happens before the callback sees the
        // string.
        EnvironmentChecker.callback?.sendMessage(data)
    }

    /**
     * 处理透传数据
     */
    fun handlePayload(data: String) {

    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {

    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
    }
}
