/*
 * Invokable share action that sends a local image to QQ. It acts only when ShareUntil.tencent() is
 * non-null, and it fills a Bundle with the request type and image path before calling shareToQQ.
 */
package com.zm.module.share

import android.os.Bundle
import com.zm.common.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareUntilShareLocalImageToQQClosure(private val imagePath: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (ShareUntil.tencent() != null) {
            // The work is launched in GlobalScope on the main thread rather than in the given
            // scope, so invoke returns before shareToQQ runs.
            GlobalScope.launch(Dispatchers.Main) {
                val bundle = Bundle()
                bundle.putInt("req_type", 5)
                bundle.putString("imageLocalUrl", imagePath)
                val tencent = ShareUntil.tencent()
                tencent?.shareToQQ(BaseActivity.activity, bundle, ShareUntil.listener())
            }
        }
    }
}
