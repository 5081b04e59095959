package com.pelvivel.detection.utils

import java.nio.charset.Charset

/**
 * Charset of the detection SDK's texts.
 */
object Encoder {
    fun charset(): Charset = Charsets.UTF_8
}
