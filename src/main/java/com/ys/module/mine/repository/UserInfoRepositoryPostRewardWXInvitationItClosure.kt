/*
 * Configures a synchronous request that reports an invitation code along with the app version and
 * QID. Unlike the sibling requests, it sets no base URL and uses a path with a leading slash.
 */
package com.ys.module.mine.repository

import com.zm.common.repository.http.okhttp.KueOkHttp
import configs.Constants

internal class UserInfoRepositoryPostRewardWXInvitationItClosure(
    private val invitationCode: String
) : (KueOkHttp.RequestWrapper) -> Unit {
    override operator fun invoke(request: KueOkHttp.RequestWrapper) {
        request.url = "/userInvitation/invitationOtherUser"
        request.isSynch = true
        request.setData(
            mapOf(
                "ver" to Constants.VERSION,
                "qid" to Constants.QID,
                "invitation_code" to invitationCode
            )
        )
    }
}
