/*
 * Shows the user agreement dialog and stores a flag, isShowedUserAgreement, in the preferences
 * returned by Kue.kue.getSp(). A tap on the root view or on the agree button ends in
 * dismissAllowingStateLoss, which writes the flag and then runs dismissCallback. The agreement and
 * policy links only call their callback properties, which default to empty lambdas. onStop and
 * onStart work together so that a window hidden with GONE stays hidden after the fragment
 * restarts.
 */
package com.zm.module.walk.component

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bravavik.android.log.Logger
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.module.walk.R

import configs.Constants
import configs.getSp

class UserAgreementDialog : DialogFragment() {

    /**
     * Any dismissal that goes through this override stores the flag, so the dialog counts as shown
     * even when the user never pressed agree.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        with(Kue.kue.getSp().edit()) {
            putBoolean("isShowedUserAgreement", true)
            apply()
        }
        LogUtils.tag("dialog-lifecycle").i("${UserAgreementDialog::class.java.simpleName}:dismissAllowingStateLoss")
        if (dismissCallback != {}) {
            dismissCallback()
        }
    }

    private val TAG = "ShoesTipsDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NoBackGroundDialog)
    }

    /**
     * Holds, from one stop to the next start, whether the window's decor view was GONE; it is
     * false until the first onStop.
     */
    private var gone = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_user_agreement, container, false)
    }


    companion object {
        fun newInstance() = UserAgreementDialog()
    }

    var userAgreementCallback: () -> Unit = {}
    var privacyPolicyCallback: () -> Unit = {}
    var dismissCallback: () -> Unit = {}
    var onNotAgreeAndInKingChannel: () -> Unit = {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtils.tag("dialog-lifecycle").i("${UserAgreementDialog::class.java.simpleName} onDismiss")
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog again in super.onStart, so without this hide a decor
        // view made GONE earlier would reappear on restart.
        if (gone) {
             dialog?.hide()
        }
    }

    override fun onStop() {
        gone = dialog?.window?.decorView?.visibility == View.GONE
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.tag(TAG).d("onViewCreated")
        view.setOnClickListener {
            dismissAllowingStateLoss()
        }
        isCancelable = true
        this.view!!.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            with(Kue.kue.getSp().edit()) {
                putBoolean("isShowedUserAgreement", true)
                apply()
            }
            dismissAllowingStateLoss()
        }
        this.view!!.findViewById<TextView>(R.id.tv_not_agree).setOnClickListener {
            //Constants.DYNAMIC_REVIEW_STATE 为true 表示动态过审
            if (Constants.DYNAMIC_REVIEW_STATE) {
                // Neither branch dismisses the dialog; when DYNAMIC_REVIEW_STATE is true the flag
                // is not written here, and only the callback runs.
                onNotAgreeAndInKingChannel()
            } else {
            with(Kue.kue.getSp().edit()) {
                putBoolean("isShowedUserAgreement", true)
                apply()
            }
            }
        }
        this.view!!.findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            if (userAgreementCallback != {}) {
                userAgreementCallback()
            }

        }
        this.view!!.findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            if (privacyPolicyCallback != {}) {
                privacyPolicyCallback()
            }


        }
    }


}
