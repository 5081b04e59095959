package com.zm.module.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bravavik.android.invite.compressJpeg
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.zm.common.BaseApplication
import com.zm.common.util.ToastUtils
import helpers.WxPayHelper
import java.io.ByteArrayOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 分享：微信（开放SDK，与支付共用 WxPayHelper.wxapi）与 QQ
 */
class ShareUntil {
    companion object h {
        private const val THUMB_SIZE = 150
        // WeChat refuses a thumbnail over 64 KB; 32 KB leaves room.
        private const val THUMB_MAX_BYTES = 32 * 1024

        private val tencent: Tencent? by lazy { Tencent.createInstance("", BaseApplication.app) }

        private val qqListener = object : IUiListener {
            override fun onComplete(response: Any?) = ToastUtils.toast("分享成功")
            override fun onError(error: UiError?) = ToastUtils.toast("分享失败")
            override fun onCancel() = ToastUtils.toast("分享取消")
        }

        fun packageName(): String = "com.tencent.mm"

        fun tencent(): Tencent? = tencent

        fun listener(): IUiListener = qqListener

        /** 分享图片到微信好友 */
        fun p(bitmap: Bitmap) {
            sendToWx(WXMediaMessage(WXImageObject(bitmap)).also { it.thumbData = thumb(bitmap) }, "img")
        }

        fun buildImageData(imagePath: String): WXMediaMessage {
            val message = WXMediaMessage(WXImageObject().also { it.imagePath = imagePath })
            BitmapFactory.decodeFile(imagePath)?.let { message.thumbData = thumb(it) }
            return message
        }

        fun sendToWx(message: WXMediaMessage, type: String = "img") {
            val req = SendMessageToWX.Req()
            req.transaction = type + System.currentTimeMillis()
            req.message = message
            req.scene = SendMessageToWX.Req.WXSceneSession
            WxPayHelper.wxapi.sendReq(req)
        }

        /** 分享网页链接，缩略图从 imgUrl 下载 */
        fun shareUrl(url: String, title: String, summary: String, imgUrl: String) {
            GlobalScope.launch(Dispatchers.IO) {
                val message = WXMediaMessage(WXWebpageObject(url))
                message.title = title
                message.description = summary
                if (imgUrl.isNotEmpty()) {
                    runCatching { URL(imgUrl).openStream().use { BitmapFactory.decodeStream(it) } }
                        .getOrNull()?.let { message.thumbData = thumb(it) }
                }
                sendToWx(message, "webpage")
            }
        }

        fun openMiniProgram(appId: String, path: String) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = appId
            req.path = path
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            WxPayHelper.wxapi.sendReq(req)
        }

        private fun thumb(bitmap: Bitmap): ByteArray? {
            val height = (THUMB_SIZE * bitmap.height / bitmap.width.coerceAtLeast(1)).coerceAtLeast(1)
            val out = ByteArrayOutputStream()
            Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true).compress(Bitmap.CompressFormat.JPEG, 90, out)
            return compressJpeg(out.toByteArray(), THUMB_MAX_BYTES)
        }
    }
}
