package com.bravavik.android.record

/**
 * When the user last opened the user agreement / privacy policy from the refusal dialog.
 */
class PolicyClickRecorder {
    var userAgreementClickTime = 0L
    var privacyPolicyClickTime = 0L

    companion object {
        val instance = PolicyClickRecorder()
    }
}
