package com.zm.sdk.launcher.componen

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravavik.android.config.ProgressFacade
import com.bravavik.android.config.UserAgreementFacade
import com.zm.sdk.launcher.R
import com.zm.sdk.launcher.events.EventCenter
import com.zm.sdk.launcher.ui.PolicyUnAgreeDialogLayout
import com.zm.sdk.launcher.utils.LauncherSP

/**
 * The launcher SDK's start screen. After the app's [onCreateNew] it shows the privacy agreement
 * (when the app asks for it and the user has not agreed before), then the loading progress the app configured in [ProgressFacade]; when the progress
 * is full it calls [jumpToMain] and closes.
 */
abstract class ZLauncherActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private var progressBar: ProgressBar? = null
    private var dialog: Dialog? = null
    private var progressStart = 0L

    abstract fun onCreateNew(savedInstanceState: Bundle?)

    abstract fun jumpToMain()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateNew(savedInstanceState)
        if (isFinishing) {
            return
        }
        ZLauncherApplication.countLaunch(this)
        setContentView(buildProgressView())
        if (UserAgreementFacade.needShow && !LauncherSP.isAgreementUserDialog()) {
            showAgreement()
        } else {
            onAgreed()
        }
    }

    private fun buildProgressView() = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        val info = ProgressFacade.info
        addView(TextView(context).apply {
            text = info.title
            textSize = 16f
            setTextColor(Color.DKGRAY)
            gravity = Gravity.CENTER
        })
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            if (info.current != 0) {
                progressDrawable = context.getDrawable(info.current)
            }
        }
        val margin = (24 * resources.displayMetrics.density).toInt()
        addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin / 3).apply {
            setMargins(margin, margin / 2, margin, 0)
        })
    }

    private fun showAgreement() {
        val content = UserAgreementFacade.contentLayout
        val body = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            (content?.parent as? ViewGroup)?.removeView(content)
            content?.let { addView(it) }
            addView(button("同意", Color.WHITE, Color.parseColor("#FF3B30")) {
                LauncherSP.setAgreementUserDialogShowed()
                dismissDialog()
                onAgreed()
            })
            addView(button("不同意", Color.GRAY, Color.WHITE) {
                dismissDialog()
                showUnAgree()
            })
        }
        show(body)
    }

    /** The second chance after a refusal: agree, go back to the agreement, or leave the app. */
    private fun showUnAgree() {
        val layout = PolicyUnAgreeDialogLayout(this)
        layout.getAgreeBtn()?.setOnClickListener {
            LauncherSP.setAgreementUserDialogShowed()
            dismissDialog()
            onAgreed()
        }
        layout.getCloseLayoutView()?.setOnClickListener {
            dismissDialog()
            showAgreement()
        }
        layout.getDisAgreeBtn()?.setOnClickListener {
            dismissDialog()
            finish()
        }
        show(layout)
    }

    private fun button(label: String, textColor: Int, background: Int, onClick: () -> Unit) =
        TextView(this).apply {
            text = label
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(textColor)
            setBackgroundColor(background)
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        }

    private fun show(view: android.view.View) {
        dialog = Dialog(this, R.style.CommonDialogFragmentStyle).apply {
            setCancelable(false)
            setContentView(view)
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.85).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            show()
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun onAgreed() {
        EventCenter.onAgreed()
        (application as? ZLauncherApplication)?.onAgreed()
        progressStart = SystemClock.uptimeMillis()
        handler.post(progressTick)
    }

    private val progressTick = object : Runnable {
        override fun run() {
            val duration = ProgressFacade.duration
            val elapsed = SystemClock.uptimeMillis() - progressStart
            if (duration <= 0 || elapsed >= duration) {
                progressBar?.progress = 100
                jumpToMain()
                finish()
            } else {
                progressBar?.progress = (elapsed * 100 / duration).toInt()
                handler.postDelayed(this, 100)
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacks(progressTick)
        dismissDialog()
        super.onDestroy()
    }
}
