/*
 * Shows a TextView in which two substrings of a full text, all given through XML attributes,
 * become bold, clickable spans. The spans are set once during construction, and only when
 * attributes are present and meet the condition in initAttrs. A tap on the first substring runs
 * the user callback and a tap on the second runs the private callback. The callbacks are read from
 * their fields at tap time, so setters called after construction still take effect.
 */
package com.zm.sdk.launcher.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.android.sdk.lib.common.util.StringUtils
import com.zm.sdk.launcher.R

/**
 * 关于两段文字变色
 */
class DiscolorationTextView : AppCompatTextView {
    /**
     * Becomes Color.WHITE when attributes exist but the color is not set; it stays 0 without
     * attributes, which keeps the spans from being applied.
     */
    private var discolorationColor = 0
    /**
     * Both default to no-op lambdas, so a tap before a setter is called does nothing.
     */
    private var userClickCallback: () -> Unit = {}
    private var privateClickCallback: () -> Unit = {}

    private var discolorationText1: String? = null

    private var discolorationText2: String? = null

    private var discolorationAllText: String? = null


    /**
     * The context must be non-null; the !! throws a NullPointerException otherwise.
     */
    constructor(context: Context?) : super(context!!) {
        initAttrs(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (null != attrs) {
            // The typed array is recycled right after the four values are read.
            val typed = context.obtainStyledAttributes(attrs, R.styleable.DiscolorationTextView)
            discolorationColor = typed.getColor(R.styleable.DiscolorationTextView_discoloration_color, Color.WHITE)
            discolorationText1 = typed.getString(R.styleable.DiscolorationTextView_discoloration_color_text1)
            discolorationText2 = typed.getString(R.styleable.DiscolorationTextView_discoloration_color_text2)
            discolorationAllText = typed.getString(R.styleable.DiscolorationTextView_discoloration_all_text)
            typed.recycle()
        }
        // Runs only when the full text is present, at least one of the two substrings is present,
        // and the color is nonzero. A missing substring is passed as empty text.
        if (!TextUtils.isEmpty(discolorationAllText) && (!TextUtils.isEmpty(discolorationText1) || !TextUtils.isEmpty(discolorationText2)) && 0!=discolorationColor) {
            applyColorSpans(discolorationAllText!!, discolorationText1 ?: "", discolorationText2 ?: "", discolorationColor)
        }
    }

    fun getUserClickCallback(): () -> Unit = userClickCallback

    fun getPrivateClickCallback(): () -> Unit = privateClickCallback

    fun setUserClickCallback(userClickCallback: () -> Unit) {
        this.userClickCallback = userClickCallback
    }

    fun setPrivateClickCallback(privateClickCallback: () -> Unit) {
        this.privateClickCallback = privateClickCallback
    }

    /**
     * Only the first occurrence of each match text is used. A non-empty match text must occur in
     * str; otherwise indexOf gives -1 and setSpan throws for the negative start. An empty match
     * text gives indexOf 0, which produces zero-length spans at 0.
     */
    private fun applyColorSpans(str: String, matchText1: String, matchText2: String, matchTextColor: Int) {
        val builder = SpannableStringBuilder(str)
        // Despite the name, this is the end index. For example, with str "Read A and B" and
        // matchText1 "A", the start is 5 and the end is 5 + 1 = 6.
        val text1Length = matchText1.length + str.indexOf(matchText1)
        val text2Length = matchText2.length + str.indexOf(matchText2)
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //处理点击事件
                    userClickCallback.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Uses the paint's link color and removes the underline, so the span looks
                    // like highlighted text rather than a standard link.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            },
            str.indexOf(matchText1),
            text1Length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(p0: View) {
                    privateClickCallback.invoke()

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            },
            str.indexOf(matchText2),
            text2Length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
        // methods.
        movementMethod = LinkMovementMethod.getInstance()
        // Color is added only for non-empty match texts; the clickable and bold spans above and
        // below are set in every case.
        if (!StringUtils.isEmpty(matchText1)) {
            builder.setSpan(
                ForegroundColorSpan(matchTextColor), str.indexOf(matchText1), text1Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (!StringUtils.isEmpty(matchText2)) {
            builder.setSpan(
                ForegroundColorSpan(matchTextColor), str.indexOf(matchText2), text2Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        builder.setSpan(StyleSpan(Typeface.BOLD), str.indexOf(matchText1), text1Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), str.indexOf(matchText2), text2Length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Replaces any text set earlier with the styled builder.
        setText(builder)
    }

}
