/*
 * Subclass of the Getui PushService that adds no behaviour of its own.
 */
package com.zm.sdk.launcher.utils.push.getui

import com.igexin.sdk.PushService

class GTPushService : PushService() {
}
