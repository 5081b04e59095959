/*
 * Collects screen helpers used through the companion object: dp/px/sp conversion from display
 * density, screen size, orientation, status and action bar heights, a density bucket, and
 * brightness control. Brightness is handled at two levels. One is the current window, through
 * WindowManager.LayoutParams.screenBrightness on a 0–1 scale or alpha. The other is the
 * system-wide setting in Settings.System on a 0–255 scale, where the percent helpers map 0–100
 * onto 0–255. Writing system settings needs the app to hold the write-settings permission.
 */
package com.zm.common.util

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.provider.Settings
import android.util.TypedValue
import android.view.WindowManager

import com.zm.common.BaseActivity
import com.zm.common.BaseApplication
import com.zm.module_common.R

/**
 * Callers use ScreenUtils.dpToPx(...) without an instance, and the enum is reached as
 * ScreenUtils.EScreenDensity.
 */
class ScreenUtils {
    companion object {

        /**
         * 尺寸资源 dp_1 换算后的像素值
         */
        val DP_ROUNDED: Float by lazy {
            // The dp_1 dimension is already in pixels, so it is used as is; with no context the
            // fallback converts 1 dp, giving the density itself.
            BaseActivity.context?.resources?.getDimension(R.dimen.dp_1) ?: dpToPx(1f)
        }

        /**
         * 设置屏幕的背景透明度
         */
        fun dimBackground(from: Float, to: Float, context: Activity) {
            val window = context.window
            // Fades the activity window's alpha from `from` to `to` over 500 ms; for example, (1f,
            // 0.5f) dims and (0.5f, 1f) restores.
            val valueAnimator = ValueAnimator.ofFloat(from, to)
            valueAnimator.duration = 500L
            valueAnimator.addUpdateListener { animation ->
                val params = window.attributes
                params.alpha = animation.animatedValue as Float
                window.attributes = params
            }
            valueAnimator.start()
        }


        /**
         * 获取屏幕宽度
         */
        val screenWidth: Int
            get() = BaseApplication.app?.resources?.displayMetrics?.widthPixels ?: 0

        /**
         * 获取屏幕高度
         */
        val screenHeight: Int
            get() = BaseApplication.app?.run {
                // Height uses the display's real size, which includes system decoration areas,
                // while screenWidth reads resource display metrics, so the two may describe
                // different regions; both give 0 without an application.
                val manager =
                    getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = manager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                point.y
            } ?: 0

        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        fun dpToPx(dp: Float): Float {
            // Density comes from system resources, not the app's; at density 2.75, dpToPx(10f)
            // gives 27.5.
            val scale = Resources.getSystem().displayMetrics.density
            return dp * scale
        }

        /**
         * 根据手机的分辨率从 dp 的单位 转为 px(像素)
         */
        fun dpToPxInt(dp: Float): Int {
            // Adding 0.5 rounds halves up for non-negative input (27.5 becomes 28); negative
            // results truncate toward zero instead.
            return (dpToPx(dp) + 0.5f).toInt()
        }

        /**
         * 根据手机的分辨率从 px(像素) 的单位 转为 dp
         */
        fun pxToDp(px: Float): Float {
            // Inverse of dpToPx: at density 2.75, 55 px gives 20 dp.
            val scale = Resources.getSystem().displayMetrics.density
            return px / scale
        }

        /**
         * 根据手机的分辨率从 px(像素) 的单位 转为 dp
         */
        fun pxToDpInt(px: Float): Int {
            return (pxToDp(px) + 0.5f).toInt()
        }

        /**
         * 设置应用亮度
         *
         * @param brightness
         */
        fun changeAppBrightness(brightness: Int) {
            // Input is on a 0–255 scale and -1 restores the system brightness; 128 gives about
            // 0.502. Values at or below 0 become 1, so the window is never set to zero. Nothing
            // happens when no activity is current.
            val window = BaseActivity.activity?.window
            val localLayoutParams = window?.attributes
            if (brightness == -1) {
                localLayoutParams?.screenBrightness = -1.0f
            } else {
                val i = if (brightness <= 0) 1 else brightness
                localLayoutParams?.screenBrightness = i * 1.0f / 255
            }
            window?.attributes = localLayoutParams
        }

        /**
         * 当前是否是竖屏
         */
        fun isPortrait(context: Context): Boolean {
            // Both this and isLandscape return false when the orientation is undefined.
            return Configuration.ORIENTATION_PORTRAIT == context.resources.configuration.orientation
        }

        /**
         * 当前是否是横屏
         */
        fun isLandscape(context: Context): Boolean {
            return Configuration.ORIENTATION_LANDSCAPE == context.resources.configuration.orientation
        }


        /**
         * 获取顶部状态栏的高度
         */
        fun getStatusBarHeight(context: Context): Int {
            var statusHeight = 0
            // Looks up the platform dimension by name and returns 0 when it is not found.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusHeight = context.resources.getDimensionPixelSize(resourceId)
            }
            return statusHeight
        }


        /**
         * 保存屏幕亮度
         */
        fun saveScreenBrightness(paramFloat: Float, mContext: Context) {
            // Percent to 0–255 with truncation: 50 gives 127.5, which becomes 127.
            saveScreenBrightnessInt255((paramFloat / 100.0f * 255).toInt(), mContext)
        }

        /**
         *  总共100份
         */
        fun saveScreenBrightnessInt100(paramInt: Int, mContext: Context) {
            saveScreenBrightnessInt255((paramInt / 100.0f * 255).toInt(), mContext)
        }

        /**
         * 设置屏幕亮度
         */
        fun saveScreenBrightnessInt255(paramInt: Int, mContext: Context) {
            var brightness = paramInt
            // Values at or below 5 are raised to 5, with no upper clamp. A failing write, for
            // example one refused for lack of permission, is printed and ignored.
            if (brightness <= 5) {
                brightness = 5
            }
            try {
                Settings.System.putInt(
                    mContext.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    brightness
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 开启自动亮度调节
         */
        fun startAutoBrightness(activity: Activity?) {
            // Unlike saveScreenBrightnessInt255, this write is not wrapped in try/catch, so its
            // exceptions reach the caller.
            Settings.System.putInt(
                activity?.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            )
        }

        /**
         * 判断是否是自动亮度调节
         */
        fun isAutoBrightness(activity: Activity?): Boolean {
            // Stays false when the mode setting cannot be found.
            var isAutoBrightness = false
            try {
                val autoBrightness = Settings.System.getInt(
                    activity?.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE
                )
                isAutoBrightness = autoBrightness == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }

            return isAutoBrightness
        }

        /**
         * 停止自动亮度调节
         */
        fun stopAutoBrightness(activity: Activity?) {
            Settings.System.putInt(
                activity?.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        }

        /**
         * 获取屏幕的亮度，返回0-255
         */
        fun getScreenBrightnessInt255(): Int {
            // Reads through the application's resolver and falls back to 255 on any exception,
            // whereas getSystemBrightness uses the current activity and falls back to 0.
            var brightness = 255
            try {
                brightness = Settings.System.getInt(
                    BaseApplication.app?.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            } catch (localException: Exception) {
                localException.printStackTrace()
            }

            return brightness
        }

        /**
         * 获取屏幕的亮度,转为百分比
         */
        fun getScreenBrightness(): Int {
            // Truncates to a percent: 127 gives 49.
            return (getScreenBrightnessInt255() / 255f * 100).toInt()
        }

        /**
         * 设置Activity的亮度
         */
        fun setScreenBrightness(param: Float, mActivity: Activity?) {
            if (mActivity != null) {
                // The value is on the window scale of 0–1, and a null activity is ignored.
                val localLayoutParams = mActivity.window.attributes
                localLayoutParams.screenBrightness = param
                mActivity.window.attributes = localLayoutParams
            }
        }

        /**
         * 设置Activity的夜间亮度
         */
        fun setNightScreenBrightness() {
            // Caps the percent at 30 and scales it by 0.003921569, so 30 sets the window to about
            // 0.118.
            val param = if (getScreenBrightness() < 30) getScreenBrightness() else 30
            setScreenBrightness(param * 0.003921569f, BaseActivity.activity)
        }

        /**
         * 获得系统亮度
         */
        fun getSystemBrightness(): Int {
            var brightness = 0
            try {
                brightness = Settings.System.getInt(
                    BaseActivity.activity?.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }

            return brightness
        }

        /**
         * 获取屏幕密度
         */
        fun getDisply(context: Context): EScreenDensity {
            val app = context.applicationContext
            val metrics = app.resources.displayMetrics
            // Buckets are ≤160 MDPI, 161–240 HDPI, 241–399 XHDPI and ≥400 XXHDPI; for example, 320
            // gives XHDPI and 480 gives XXHDPI.
            val screenDensity = metrics.densityDpi
            return when {
                screenDensity <= 160 -> EScreenDensity.MDPI
                screenDensity <= 240 -> EScreenDensity.HDPI
                screenDensity < 400 -> EScreenDensity.XHDPI
                else -> EScreenDensity.XXHDPI
            }
        }

        /**
         * 获取 ActionBar 高度
         */
        fun getActionBarSize(context: Context): Int {
            val tv = TypedValue()
            // Resolves actionBarSize from the context's theme and converts the complex dimension
            // to pixels; returns 0 if the theme does not define it.
            if (context.theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    tv,
                    true
                )
            ) {
                return TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    context.resources.displayMetrics
                )
            }
            return 0
        }

        /**
         * sp转px的方法。
         */
        fun spToPx(spValue: Float): Float {
            // scaledDensity includes the user's font scale; with density 2.75 and font scale 1.15,
            // 14 sp is about 44.3 px.
            val fontScale = BaseApplication.app.resources.displayMetrics.scaledDensity
            return spValue * fontScale
        }

        /**
         * px转sp的方法。
         */
        fun pxToSp(pxValue: Float): Float {
            // Returns 0 when no application is available, instead of dividing.
            val fontScale = BaseApplication.app?.resources?.displayMetrics?.scaledDensity ?: return 0f
            return pxValue / fontScale
        }


    }

    /**
     * 枚举屏幕密度
     */
    enum class EScreenDensity {
        /**
         * Constants run from highest to lowest density, and getDisply returns them from the
         * densityDpi thresholds.
         */
        XXHDPI,
        XHDPI,
        HDPI,
        MDPI
    }
}
