package com.zm.common.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.zm.module_common.R

import java.text.DecimalFormat

object StringUtil {

    /**
     * 获取两位小数点的字符串
     */
    fun getTwoDigit(number:Any):String{
        // A fresh formatter per call, since DecimalFormat is not thread-safe; rounds half-even, so
        // 1.005 may print as 1.00 or 1.01.
        val decimalFormat = DecimalFormat("0.00")
        return decimalFormat.format(number)
    }

    /**
     * 文本中匹配字符设置颜色
     */
    fun getSpan(context: Context?, targetTxt: String, txt: String): SpannableString {
        val spannable = SpannableString(txt)
        // Only the first occurrence is coloured; if targetTxt is absent the text is returned
        // uncoloured. context must not be null.
        val start = spannable.indexOf(targetTxt)
        if (start < 0) return spannable
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.red_FF2B49
                )
            ), start, start + targetTxt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
