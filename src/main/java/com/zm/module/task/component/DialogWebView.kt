/*
 * Shows a url in a bridge-enabled WebView inside a dialog with a fixed 351 × 535 dp window. The
 * page can close the dialog through its "showpartnerRulesClose" handler, which goes through the
 * thread-hopping dismiss.
 */
package com.zm.module.task.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment

import com.zm.common.util.ActivityUtils
import com.zm.common.util.MainLooper
import com.zm.common.util.ScreenUtils
import com.zm.module.task.R

import wendu.webviewjavascriptbridge.WVJBWebView

class DialogWebView(url: String = "") : DialogFragment() {
    // Kept in the arguments, so the dialog that the system makes again shows the same page.
    init { arguments = Bundle().apply { putString("url", url) } }
    /**
     * Returns an empty string when the argument is missing.
     */
    private val url: String get() = requireArguments().getString("url", "")

    override fun dismiss() {
        // Callers on any thread can close the dialog; once the activity is gone, nothing happens.
        MainLooper.instance.runOnUiThread { if (ActivityUtils.isActivityAlive(activity)) dismissAllowingStateLoss() }
    }


    override fun getTheme(): Int {
        return R.style.NotifyDialogFragmentStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated without a parent, so the root's layout parameters are dropped; the window size
        // set in onViewCreated decides the dialog's size.
        return LayoutInflater.from(context)
            .inflate(R.layout.dialog_web_view, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only this one page gets a transparent background.
        if(url=="https://h5-app.example/lastWeekMoney"){
            view.setBackgroundResource(R.color.transparent);
        }
        dialog?.let {
            it.setCancelable(true)
            // The back button closes the dialog, but taps outside it do not.
            it.setCanceledOnTouchOutside(false)
            it.window?.setLayout(
                ScreenUtils.dpToPxInt(351f),
                ScreenUtils.dpToPxInt(535f)
            )
        }

        requireView().findViewById<WVJBWebView>(R.id.web_view).registerHandler("showpartnerRulesClose", object : WVJBWebView.WVJBHandler<Any?, Any?> {

                override fun handler(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>?) {
                    dismiss()
                }
            })

            // The shared handlers get the fl_ad container and no WebViewClient.
            WVJBWebViewHelper.registerHandler(
                this@DialogWebView,
                requireView().findViewById<WVJBWebView>(R.id.web_view),
                requireView().findViewById<FrameLayout>(R.id.fl_ad), null
            )

        // Loading comes last, after both handler registrations.
        requireView().findViewById<WVJBWebView>(R.id.web_view).loadUrl(url)
    }
}
