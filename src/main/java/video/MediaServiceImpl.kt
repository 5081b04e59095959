package video

import com.bytedance.sdk.dp.DPSdk

/** 内容（短剧/短视频）SDK 服务：是否已初始化完成 */
class MediaServiceImpl private constructor() {

    val isDPInited: Boolean
        get() = DPSdk.isInitSuccess()

    companion object {
        private val service = MediaServiceImpl()

        @JvmStatic
        fun getInstance() = service
    }
}
