package com.bravavik.android.launch

/**
 * The host app's listener for push events the launcher receives (EnvironmentChecker.callback).
 */
interface LaunchEvent {
    /** A notification event: [type] is [EventData.ARRIVED] or [EventData.CLICKED]. */
    fun send(type: Int, data: EventData)

    /** A pass-through message's text. */
    fun sendMessage(data: String)

    class EventData {
        var taskId: String? = null
        var messageId: String? = null
        var title: String? = null
        var content: String? = null
        var clientId: String? = null
        var platform: Int = 0

        override fun toString() =
            "EventData(taskId=$taskId, messageId=$messageId, title=$title, content=$content, clientId=$clientId, platform=$platform)"

        companion object {
            const val ARRIVED = 1
            const val CLICKED = 2
        }
    }
}
