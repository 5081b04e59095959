package com.zm.sdk.launcher.impl

import com.bravavik.android.agreement.AgreementCallback

/** What the app configured for the launcher's privacy dialogs. */
object PrivacyPolicyImpl {

    /** Look of the buttons of the "disagree" dialog; null keeps the SDK's own. */
    interface UnAgreeDialogConfig {
        fun getAgreeBackgroundRes(): Int?
        fun getAgreeText(): String?
        fun getAgreeTextSize(): Float?
        fun getAgreeTextColor(): Int?
        fun getDisAgreeBackgroundRes(): Int?
        fun getDisAgreeText(): String?
        fun getDisAgreeTextSize(): Float?
        fun getDisAgreeTextColor(): Int?
    }

    private var unAgreeDialogConfig: UnAgreeDialogConfig? = null
    private var policyClickListener: AgreementCallback? = null

    fun getUnAgreeDialogConfig(): UnAgreeDialogConfig? = unAgreeDialogConfig

    fun getPolicyClickListener(): AgreementCallback? = policyClickListener

    fun setPolicyClickListener(listener: AgreementCallback?) {
        policyClickListener = listener
    }
}
