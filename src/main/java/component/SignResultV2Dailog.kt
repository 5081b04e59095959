/*
 * Shows a simpler full-screen sign-in result with the raw amount and a close icon, with the
 * SignActEntity carried in the fragment arguments as in SignInResultDialog. When
 * Constants.IN_AD3_CHAPING_SWITCH is on, tapping close requests the "in_ad3_chaping" ad and keeps
 * the dialog open until the ad shows, loading returns no view, or the request fails. When the
 * switch is off, close dismisses at once. Unlike SignInResultDialog, it neither sets
 * SignInDialog.signedToday nor posts on the event bus, and it keeps no click flag.
 */
package component

import ad.AdPoolFactory
import ad.AdViewFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bravavik.android.config2.g
import com.zm.libSettings.R
import configs.Constants
import data.SignActEntity

/**
 * The default parameter value gives the no-argument constructor that the fragment framework uses
 * when it recreates the dialog.
 */
class SignResultV2Dailog(signActEntity: SignActEntity = SignActEntity(money = 0)) : DialogFragment() {
    // Kept in the arguments, so the dialog that the system makes again shows the same result.
    init { arguments = Bundle().apply { putSerializable("sign", signActEntity) } }
    /**
     * Each access reads the arguments again and casts whatever is stored under "sign" to
     * SignActEntity.
     */
    val signActEntity get() = requireArguments().getSerializable("sign") as SignActEntity
    companion object {
        fun create(signActEntity: SignActEntity): SignResultV2Dailog {
            return SignResultV2Dailog(signActEntity)
        }
    }

    override fun getTheme(): Int {
        return R.style.CommonDialogFragmentStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sign_result_v2, container, false)
    }

    /**
     * Sizing and immersive flags are applied in onStart, when the dialog window exists; the flags
     * are ORed onto the existing ones.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                decorView.systemUiVisibility = (decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMoney = view.findViewById<TextView>(R.id.tv_money)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        // The amount is shown as stored, with no scaling, so 250000 is displayed as "250000",
        // while SignInResultDialog divides by 100000 first.
        tvMoney.setText("${signActEntity.money}")
        ivClose.setOnClickListener {
            g.a.t("jcs")
            if (Constants.IN_AD3_CHAPING_SWITCH) {
                // The observer is bound to this fragment, which stays open until the ad shows or the
                // request fails.
                AdViewFactory.requestAd("in_ad3_chaping").observe(this, Observer {
                    if (it != null && it.success) {
                        var adView = AdPoolFactory.loadAd(
                            it,
                            requireView().findViewById<ConstraintLayout>(R.id.clRoot)
                        )
                        adView?.onAdShow {
                            dismissAllowingStateLoss()
                        }
                        // When loading yields no view, no onAdShow callback can close the dialog,
                        // so it is dismissed here.
                        if (adView == null) {
                            dismissAllowingStateLoss()
                        }

                    } else {
                        // A null or unsuccessful result closes the dialog without an ad.
                        dismissAllowingStateLoss()
                    }
                })
            } else {
                dismissAllowingStateLoss()
            }
        }
        g.a.t("js", "${signActEntity.sign_in_days}")
    }

    /**
     * If the manager has already saved its state, super.show throws IllegalStateException; the
     * dialog is then added with commitAllowingStateLoss, which may be lost on restore.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
