/*
 * Configures a synchronous request to the shareQrcode getData endpoint that sends no data fields.
 */
package com.zm.module.task.repository

import com.zm.common.repository.http.okhttp.KueOkHttp

object GameRepositoryGetShareQrcodeItClosure : (KueOkHttp.RequestWrapper) -> Unit {
    override fun invoke(receiver: KueOkHttp.RequestWrapper) {
        receiver.url = "/shareQrcode/getData"
        receiver.synch = true
    }
}
