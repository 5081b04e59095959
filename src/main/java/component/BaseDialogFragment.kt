/*
 * Dialog base that tracks whether it is showing, both per instance and in one companion flag
 * shared by every subclass. onResume sets both flags true and onPause sets both false, so the
 * shared flag holds the state of whichever dialog paused or resumed last rather than a count.
 * setViewGray renders a view in grayscale.
 */
package component

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    companion object {
        //是否有任意对话框正在显示
        private var mIsHaveDialogShow = false
          /**
           * A pause of any dialog clears this, even if another dialog is still resumed.
           */
          fun setHaveDialogShow(isHave: Boolean) {
            mIsHaveDialogShow = isHave
        }

        fun  isHaveDialogShow2(): Boolean {
            return mIsHaveDialogShow
        }

    }

    //当前对话框是否正在显示
    private var mIsDialogShow = false
      fun isDialogShow(): Boolean {
         return mIsDialogShow
    }

    fun isHaveDialogShow(): Boolean {
        return mIsHaveDialogShow
    }

    override fun onPause() {
        super.onPause()
        setHaveDialogShow(false)
        mIsDialogShow = false
    }

    override fun onResume() {
        super.onResume()
        setHaveDialogShow(true)
        mIsDialogShow = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 设置 view 全灰显示
     */
    open fun setViewGray(view: View) {
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        // Saturation 0 turns every colour gray; the filter takes effect through the paint of a
        // hardware layer covering the whole view.
        colorMatrix.setSaturation(0f)
        val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
        paint.colorFilter = colorMatrixColorFilter
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
