package com.bravavik.android.agreement

/** Link clicks in the launcher's privacy dialogs. */
abstract class AgreementCallback {
    open fun onPrivacyPolicyClick() {}

    open fun onUserAgreementClick() {}
}
