package com.android.codec

import java.nio.charset.Charset

/**
 * Charset of the SDK's texts.
 */
class CodecUtils {
    fun getCharset(): Charset = Charsets.UTF_8

    companion object {
        @JvmStatic
        val instance = CodecUtils()
    }
}
