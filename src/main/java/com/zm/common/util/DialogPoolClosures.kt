package com.zm.common.util

/** Queue order: higher priority first. */
object DialogPoolQueueClosure : Comparator<DialogPool.PriorityDialog> {
    override fun compare(a: DialogPool.PriorityDialog, b: DialogPool.PriorityDialog): Int =
        b.priority.compareTo(a.priority)
}

/** Default checker: a queued dialog may always show. */
class DialogPoolPriorityDialogClosure : DialogChecker {
    override fun check(): Boolean = true
}

/** Default show callback: nothing to do. */
object DialogPoolPriorityDialogDialogShowCallbackClosure : () -> Unit {
    override fun invoke() {}
}

/** Show callback that PriorityDialog.show() skips. */
object DialogPoolPriorityDialogShowClosure : () -> Unit {
    override fun invoke() {}
}
