/*
 * Shows queued DialogFragments one at a time in priority order. It uses a background worker thread
 * and a main-looper Handler, which share one lock. put adds a dialog to a PriorityQueue and wakes
 * the worker if the queue was empty; the worker peeks at the head, posts SHOW and waits. On the
 * main thread, SHOW shows the head if its checker allows it, or retries after 1 s. CHECK_DISMISS
 * then polls every second until the dialog is no longer showing, removes it and wakes the worker
 * for the next one. start must run before anything is shown; destroy clears everything and stops
 * the worker.
 */
package com.zm.common.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravavik.android.log.Logger
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 类描述 ：Dialog 工具
 */
open class DialogPool {
    /**
     * Initial capacity 11; the head is whichever dialog DialogPoolQueueClosure orders first, and
     * it stays queued while it is shown.
     */
    private val queue = PriorityQueue<PriorityDialog>(11, DialogPoolQueueClosure)
    /**
     * Guards the queue and is the monitor the worker waits on and is notified through.
     */
    private val lock = Object()
    private val stop = AtomicBoolean(false)
    /**
     * The latest worker; older workers compare themselves to it and exit when they no longer
     * match.
     */
    internal lateinit var currentThread: Thread

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Messages arriving before start, after destroy, or after the worker is interrupted
            // are only logged.
            if (null != msg && this@DialogPool::currentThread.isInitialized && !currentThread.isInterrupted && !stop.get()) {
                Logger.tag("DialogPool").d(" code : " + msg.what + " msg : " + if (msg.what == SHOW) "SHOW" else "CHECK_DISMISS")
                when (msg.what) {
                    SHOW -> {
                        val dialog = msg.obj as? PriorityDialog ?: return
                        synchronized(lock) {
                            // If a higher-priority dialog was put meanwhile, this dialog is no
                            // longer the head; the notify below makes the worker peek again and
                            // post SHOW for the new head.
                            if (queue.peek() == dialog) {
                                if (dialog.checker.check()) {
                                    dialog.show()
                                    val message = Message.obtain()
                                    message.obj = dialog
                                    message.what = CHECK_DISMISS
                                    // Starts polling for dismissal 1 s after showing.
                                    sendMessageDelayed(message, 1000)
                                } else {
                                    //暂不能显示，稍后重试
                                    val message = Message.obtain()
                                    message.obj = dialog
                                    message.what = SHOW
                                    sendMessageDelayed(message, 1000)
                                }
                            } else {
                                lock.notify()
                            }
                        }
                    }
                    CHECK_DISMISS -> {
                        val dialog = msg.obj as? PriorityDialog ?: return
                        if (!dialog.isShowing()) {
                            synchronized(lock) {
                                Logger.tag("DialogPool").d("dialog remove  = " + dialog.tag)
                                // Removal and notify happen under the lock, so the worker wakes to
                                // a queue whose head is the next dialog.
                                queue.remove(dialog)
                                lock.notify()
                            }
                        } else {
                            val message = Message.obtain()
                            message.obj = dialog
                            message.what = CHECK_DISMISS
                            sendMessageDelayed(message, 1000)
                        }
                    }
                }
            } else {
                Logger.tag("DialogPool").d("no handle")
            }
        }
    }

    /**
     * Dialog 销毁 消息队列 Handler 销毁
     */
    fun destroy() {
        synchronized(lock) {
            Logger.tag("DialogPool").d("thread = destroy")
            // Runs only once per start: a second destroy, or a destroy before any start, does
            // nothing.
            if (::currentThread.isInitialized && !stop.get()) {
                handler.removeCallbacksAndMessages(null)
                queue.clear()
                stop.set(true)
                // Wakes the waiting worker so it sees stop and leaves its loop.
                lock.notify()
            }
        }
    }

    /**
     * A match can be the dialog currently on screen, because it remains queued until dismissal is
     * detected.
     */
    fun isHaveQueueDialog(tag: String): Boolean {
        for (priorityDialog in queue) {
            if (priorityDialog.tag == tag) {
                return true
            }
        }
        return false
    }

    /**
     * Uses reference equality, so peek() == dialog and queue.remove match only this exact
     * instance.
     */
    class PriorityDialog(
        val dialog: DialogFragment,
        val tag: String,
        val manager: FragmentManager,
        val priority: Int = 0,
        val checker: DialogChecker = DialogPoolPriorityDialogClosure()
    ) {
        var dialogShowCallback: () -> Unit = DialogPoolPriorityDialogDialogShowCallbackClosure

        /**
         * All four conditions must hold; for example, after dismissal the manager no longer finds
         * the tag, so this returns false and CHECK_DISMISS removes the entry.
         */
        internal fun isShowing(): Boolean {
            val cacheDialog = manager.findFragmentByTag(tag)
            val isAdded = dialog.isAdded
            val isHide = dialog.isHidden
            val view = dialog.view
            val viewVisibility = view?.visibility == View.VISIBLE
            return cacheDialog != null && isAdded && !isHide && viewVisibility
        }

        internal fun show() {
            // Exceptions are swallowed, so a failed show still leads to a CHECK_DISMISS message;
            // isShowing then reports false and the dialog is dropped from the queue.
            try {
                dialog.show(manager, tag)
                // The callback is skipped only when it is the DialogPoolPriorityDialogShowClosure
                // object itself.
                if (dialogShowCallback != DialogPoolPriorityDialogShowClosure) {
                    dialogShowCallback()
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        private const val SHOW = 0
        private const val CHECK_DISMISS = 1
    }

    fun put(dialog: PriorityDialog) {
        // After destroy, puts are dropped until start runs again.
        if (stop.get()) {
            return
        }
        synchronized(lock) {
            Logger.tag("DialogPool").d("thread = put")
            val isEmpty = queue.isEmpty()
            queue.add(dialog)
            // A non-empty queue means a dialog is waiting or showing, and its dismissal will
            // notify the worker.
            if (isEmpty) {
                lock.notify()
            }
        }
    }

    @MainThread
    fun start() {
        synchronized(lock) {
            Logger.tag("DialogPool").d("thread = start")
            if (::currentThread.isInitialized && !stop.get()) {
                Logger.tag("DialogPool").d("thread = reStart")
                handler.removeCallbacksAndMessages(null)
                queue.clear()
                // Sets stop for the old worker; it is reset below so the new worker keeps running,
                // and the old worker exits once it sees it is no longer currentThread.
                stop.set(true)
                lock.notify()
            }
            stop.set(false)
            val thread: Thread = object : Thread() {
                override fun run() {
                    while (!stop.get()) {
                        synchronized(lock) {
                            // start holds the lock until currentThread is assigned, so a new
                            // worker cannot reach this check too early; an older worker returns
                            // here.
                            if (currentThread !== this) return
                            val dialog = queue.peek()
                            if (dialog != null) {
                                val message = Message.obtain()
                                message.obj = dialog
                                message.what = SHOW
                                handler.sendMessage(message)
                            }
                            Logger.tag("DialogPool").d("thread = $name + size = " + queue.size)
                            // Releases the lock while waiting; woken by put on an empty queue, a
                            // SHOW for a non-head dialog, removal after dismissal, destroy, or a
                            // restart.
                            lock.wait()
                        }
                    }
                }
            }
            thread.start()
            currentThread = thread
        }
    }
}
