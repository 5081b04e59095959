package com.zm.common.util

/** Asked by DialogPool before a queued dialog shows: false keeps it waiting and retried. */
interface DialogChecker {
    fun check(): Boolean
}
