package com.bravavik.android.config

import androidx.constraintlayout.widget.ConstraintLayout
import com.bravavik.android.agreement.AgreementCallback
import com.zm.sdk.launcher.impl.PrivacyPolicyImpl

/** The app's settings for the launcher's privacy agreement dialog. */
object UserAgreementFacade {
    internal var needShow = false
    internal var contentLayout: ConstraintLayout? = null

    fun setAgreementCallback(callback: AgreementCallback) {
        PrivacyPolicyImpl.setPolicyClickListener(callback)
    }

    fun setNeedShow(show: Boolean) {
        needShow = show
    }

    fun setContentLayout(layout: ConstraintLayout) {
        contentLayout = layout
    }
}
