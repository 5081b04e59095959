/*
 * Invokable share action that builds image data from imagePath through ShareUntil and sends it
 * with sendToWx.
 */
package com.zm.module.share

import kotlinx.coroutines.CoroutineScope

class ShareUntilShareImageToWxClosure(private val imagePath: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ShareUntil.sendToWx(ShareUntil.buildImageData(imagePath))
    }
}
