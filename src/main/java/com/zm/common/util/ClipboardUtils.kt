package com.zm.common.util

import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    private const val CODE_PREFIX = "邀请码："

    /** The invite code a shared invitation ("邀请码：CODE") left on the clipboard, or "". */
    fun getShareCode(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString() ?: return ""
        val start = text.indexOf(CODE_PREFIX)
        if (start < 0) return ""
        return text.substring(start + CODE_PREFIX.length).trim().takeWhile { it.isLetterOrDigit() }
    }
}
