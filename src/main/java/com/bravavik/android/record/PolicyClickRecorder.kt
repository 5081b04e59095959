package com.bravavik.android.record

/** Records when the user last opened the user agreement and the privacy policy from the launcher. */
class PolicyClickRecorder private constructor() {
    private var userAgreementClickTime = 0L
    private var privacyPolicyClickTime = 0L

    fun setUserAgreementClickTime(time: Long) {
        userAgreementClickTime = time
    }

    fun setPrivacyPolicyClickTime(time: Long) {
        privacyPolicyClickTime = time
    }

    companion object {
        val instance = PolicyClickRecorder()
    }
}
