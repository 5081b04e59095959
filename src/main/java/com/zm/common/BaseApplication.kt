/*
 * Application base that stores itself in a companion reference, initialises ARouter and logging in
 * onCreate, then continues set-up on a new background thread. On Android P and later, that thread
 * gives WebView a data directory suffix in any process whose name, read from /proc, differs from
 * applicationId. It then posts a block to the main looper and installs a default
 * uncaught-exception handler, and both enter Looper.loop() again on their thread. MultiDex is
 * installed when the base context is attached.
 */
package com.zm.common

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.webkit.WebView
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.common.util.LogUtils
import com.zm.sdk.launcher.componen.ZLauncherApplication
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

open class BaseApplication : ZLauncherApplication() {
    companion object {
        val applicationId = "com.njcx.cfzq"
        var app: Application by Weak()
    }

    private fun asyncInit() {
        // A separate thread lets onCreate return without waiting for this set-up.
        object : Thread() {
            override fun run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val processName = getProcessName(Process.myPid())
                    if (!TextUtils.equals(applicationId, processName)) {
                        // From Android P, processes of one app may not share a WebView data
                        // directory, and the suffix must be set before the process creates its
                        // first WebView.
                        WebView.setDataDirectorySuffix(processName)
                    }
                }

                initSDK()
            }
        }.start()
    }

    private fun initSDK() {
        doneCrash()
    }

    private fun doneCrash() {
        // This code runs on the background thread, so the handler is bound to the main looper
        // explicitly, and the posted block runs on the main thread.
        val handler = Handler(Looper.getMainLooper())
        handler.post(Runnable {
            val target = Looper.myLooper()
            if (target == null) {
                LogUtils.e("toast a display  client is disconnected")
            } else {
                LooperHelper.INSTANCE.ss(target)
            }

            // When a looper exists, the block never returns. It starts a nested Looper.loop()
            // inside the main loop's dispatch, so later main-thread messages are handled from
            // here, and the loop starts again whenever it returns.
            while (true) {
                target?.let { Looper.loop() }
            }
        })

        // The handler runs on the thread that threw. If that thread has a Looper, the handler
        // loops on it again, so the thread keeps serving messages instead of ending. A thread
        // without one only gets the log line, and the handler returns.
        Thread.setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler { thread, ex ->
            val target = Looper.myLooper()
            if (target == null) {
                LogUtils.e("toast b display  client is disconnected")
            } else {
                LooperHelper.INSTANCE.ss(target)
            }

            while (target != null) {
                target?.let { Looper.loop() }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        app = this

        // app is assigned first because the init call reads it back through the companion
        // property.
        ARouter.init(app)

        LogUtils.logAuto(this)

        asyncInit()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installing in attachBaseContext makes classes from secondary dex files loadable before
        // onCreate runs.
        MultiDex.install(base)
    }

    /**
     * Reads the whole cmdline file as one line. A null or empty line is returned unchanged, and
     * any Throwable yields null. The reader is always closed in finally, and an IOException from
     * close is ignored.
     */
    fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null

        try {
            reader = BufferedReader(FileReader("/proc/" + pid + "/cmdline"))
            var processName = reader.readLine()

            if(!processName.isNullOrEmpty()) {
                var begin = false
                var startIndex = 0
                var endIndex = processName.length - 1

                // Leading characters with codes at or below space advance startIndex. After the
                // first character above space, each pass reads from the end and moves endIndex
                // back. The range is fixed when the loop starts.
                for (index in 0..endIndex) {
                    val c = processName[if (begin) endIndex else index]

                    if(begin) {
                        if(c.code <= ' '.code) {
                            break
                        }
                        endIndex--
                    } else {
                        if(c.code > ' '.code) {
                            begin = true
                            continue
                        }
                        startIndex++
                    }
                }
                processName = processName.subSequence(startIndex, endIndex + 1).toString()
            }
            return processName
        } catch (throwable: Throwable) {
            return null
        } finally {
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (exception: IOException) {
            }

        }
    }
}
