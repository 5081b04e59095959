package com.zm.module.task.data

/** The user's invitation link and code for the share QR code. */
data class ShareQrcodeEntity(
    val url: String = "",
    val invitation_code: String = ""
)
