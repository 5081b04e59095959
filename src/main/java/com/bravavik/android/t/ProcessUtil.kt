package com.bravavik.android.t

import java.io.File

/**
 * Process facts: a process's name as the kernel reports it.
 */
class ProcessUtil {
    /** The name of process [pid], or null when it cannot be read. */
    fun getProcessName(pid: Int): String? = try {
        File("/proc/$pid/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.ifEmpty { null }
    } catch (e: Exception) {
        null
    }

    companion object {
        val instance = ProcessUtil()
    }
}
