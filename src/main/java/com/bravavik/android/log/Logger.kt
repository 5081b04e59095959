package com.bravavik.android.log

/**
 * The SDK's main logger (default tag "bravavik"); tag(..)/withTag(..) log under another tag.
 */
object Logger {
    private val default = TagLog("bravavik")
    val instance: Logger get() = this

    fun tag(tag: String) = TagLog(tag)
    fun withTag(tag: String) = TagLog(tag)
    fun e(msg: String) = default.e(msg)
    fun error(msg: String) = default.error(msg)
    fun i(format: String, vararg args: Any?) = default.info(if (args.isEmpty()) format else String.format(format, *args))
    fun print(msg: String) = default.d(msg)
    fun printError(t: Throwable) = default.e(t)
    fun logThrowable(t: Throwable) = default.e(t)
}
