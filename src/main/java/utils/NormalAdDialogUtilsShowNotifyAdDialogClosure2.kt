/*
 * Forwards a no-argument call to the shared notify dialog's onNotifyAdCallback.
 */
package utils

object NormalAdDialogUtilsShowNotifyAdDialogClosure2 : () -> Unit {
    override fun invoke() {
        NormalAdDialogUtils.notifyDialog.onNotifyAdCallback()
    }
}
