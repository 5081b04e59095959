package com.zm.module.share

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.zm.common.BaseApplication
import helpers.WxPayHelper

/** Sharing to WeChat: web pages to a chat, and opening WeChat mini programs. */
object ShareUntil {

    /** Shares [url] as a web page card (title, summary and the picture at [imgUrl] as thumbnail). */
    fun shareUrl(url: String, title: String, summary: String, imgUrl: String) {
        Thread {
            val message = WXMediaMessage(WXWebpageObject(url))
            message.title = title
            message.description = summary
            if (imgUrl.isNotEmpty()) {
                runCatching {
                    val thumb: Bitmap = Glide.with(BaseApplication.app).asBitmap().load(imgUrl).submit(120, 120).get()
                    message.setThumbImage(thumb)
                }
            }
            val req = SendMessageToWX.Req()
            req.transaction = "webpage" + System.currentTimeMillis()
            req.message = message
            req.scene = SendMessageToWX.Req.WXSceneSession
            WxPayHelper.wxapi.sendReq(req)
        }.start()
    }

    /** Opens the mini program [appId] (its original id) at [path]. */
    fun openMiniProgram(appId: String, path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = appId
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        WxPayHelper.wxapi.sendReq(req)
    }
}
