/*
 * When invoked, calls the JavaScript handler "gameReviveCallback" on outer.outer.webview if
 * outer.type is 1, and "gameSpiritCallback" for any other type.
 */
package com.zm.module.task.component

class WVJBWebViewHelperRegisterHandler43_1_1(val  outer:WVJBWebViewHelperRegisterHandler43_1):()->Unit {
    override fun invoke() {
        showCallback()
    }

    private fun showCallback(){
        if (outer.type==1) {
            outer.outer.webview.callHandler("gameReviveCallback")
        } else {
            outer.outer.webview.callHandler("gameSpiritCallback")
        }
    }
}
