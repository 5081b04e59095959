/*
 * Forwards a no-argument call to the shared normal ad dialog's onNormalAdCallback.
 */
package utils

object NormalAdDialogUtilsShowNormalAdDialogClosure2 : () -> Unit {
    override fun invoke() {
        NormalAdDialogUtils.normalAdDialog.onNormalAdCallback()
    }
}
