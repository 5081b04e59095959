package com.zm.common.util

import java.util.concurrent.Executor

/** Runs work on the main thread. */
class AndroidExecutor : Executor {
    override fun execute(command: Runnable) = MainLooper.instance.runOnUiThread(command)
}
