/*
 * Renders invitation images: a poster drawn from an off-screen inflated layout, QR codes with or
 * without a logo over their centre, a mutable background read from assets, a JPEG re-encoded to
 * fit a byte budget, and a bitmap saved as a JPEG file. The QR paths pass content and hints to
 * a(...) on a new com.bravavik.android.r5.b, then fill a row-major pixel array by testing the
 * returned matrix with h(x, y) at every coordinate. Most functions catch their own exceptions, log
 * them and return null.
 */
package com.bravavik.android.invite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.bravavik.android.log.Logger
import com.zm.common.util.ScreenUtils
import com.zm.libSettings.R

import data.UserInfoEntity

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

import kotlin.math.pow

/**
 * Fills the invite code and user name, puts a 60dp logo QR code into ivQr, then sizes the root to
 * the screen width and renders it into an ARGB_8888 bitmap. A failed QR encode only leaves ivQr
 * empty; any other exception is logged and returns null, or the bitmap already created if the
 * failure came while drawing.
 */
internal fun createInvitePoster(context: Context?, logo: Bitmap, inviteUrl: String, userinfo: UserInfoEntity?): Bitmap? {
    var bitmapTemp: Bitmap? = null
    try {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_container, null)
        val clRoot: ConstraintLayout = view.findViewById(R.id.clRoot)
        val ivQr: ImageView = view.findViewById(R.id.ivQr)
        val tvCode: TextView = view.findViewById(R.id.tvCode)
        val tvUserName: TextView = view.findViewById(R.id.tvUserName)
        tvCode.setText("邀请码：${userinfo?.inviteCode}")
        tvUserName.setText(userinfo?.user_name)

        val qrWidth: Int = ScreenUtils.dpToPxInt(60f)
        val qrHeight: Int = ScreenUtils.dpToPxInt(60f)
        var qrBitmap: Bitmap? = null
        try {
            val WHITE = 0xFFFFFFFF.toInt()
            val BLACK = 0xFF000000.toInt()
            // Half the side of the logo square: if qrWidth is 180px, qrLogoSize is 22 and the logo
            // is scaled to 44x44 pixels.
            val qrLogoSize = qrWidth / 8

            val hints = HashMap<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"

            // 容错级别
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

            // 设置空白边距的宽度
            hints[EncodeHintType.MARGIN] = 0

            val bitMatrix: com.bravavik.android.x4.b = com.bravavik.android.r5.b().a(inviteUrl, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints)
            val centerX = (bitMatrix.p() / 2f).toInt()
            val centerY = (bitMatrix.l() / 2f).toInt()

            // logo变换
            val logoMatrix = Matrix()
            val logoScaleX: Float = qrLogoSize.toFloat() * 2f / logo.width
            val logoScaleY: Float = qrLogoSize.toFloat() * 2f / logo.height
            logoMatrix.setScale(logoScaleX, logoScaleY)
            val logoTransform = Bitmap.createBitmap(logo, 0, 0, logo.width, logo.height, logoMatrix, false)
            val pixels = IntArray(qrWidth * qrHeight)
            for (y in 0 until qrHeight) {
                for (x in 0 until qrWidth) {
                    // Strict bounds make the logo area 2*qrLogoSize-1 pixels wide: with centerX 90
                    // and qrLogoSize 22, x runs from 69 to 111 and getPixel reads logo columns 1
                    // to 43 of the 44-pixel scaled logo.
                    if (x > centerX - qrLogoSize && x < centerX + qrLogoSize && y > centerY - qrLogoSize && y < centerY + qrLogoSize) { // 贴logo区域
                        pixels[y * qrWidth + x] = logoTransform.getPixel(x - centerX + qrLogoSize, y - centerY + qrLogoSize)
                    } else { // 贴二维码区域
                        // Outside the logo square each pixel is opaque black or white; covering
                        // the centre relies on the redundancy of the level H error correction set
                        // above.
                        if (bitMatrix.h(x, y)) {
                            pixels[y * qrWidth + x] = BLACK
                        } else {
                            pixels[y * qrWidth + x] = WHITE
                        }
                    }
                }
            }
            qrBitmap = Bitmap.createBitmap(pixels, 0, qrWidth, qrWidth, qrHeight, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        ivQr.setImageBitmap(qrBitmap)

        // The view is never attached to a window, so it is measured and laid out by hand, width
        // fixed to the screen and height left to its natural size; otherwise the measured size
        // stays 0 and createBitmap throws.
        clRoot.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        clRoot.layout(0, 0, clRoot.measuredWidth, clRoot.measuredHeight)
        val bitmap = Bitmap.createBitmap(clRoot.measuredWidth, clRoot.measuredHeight, Bitmap.Config.ARGB_8888)
        bitmapTemp = bitmap
        val c = Canvas(bitmap)
        c.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        clRoot.draw(c)
    } catch (e: Exception) {
        Logger.tag("WXInvitation").e(e)
    }
    return bitmapTemp
}

/**
 * Returns the input array itself when it is null or no larger than byteCount; otherwise decodes it
 * and re-encodes it as JPEG at falling quality until the result is strictly below byteCount or ten
 * attempts have run.
 */
internal fun compressJpeg(bitmap: ByteArray?, byteCount: Int): ByteArray? {
    // 检查图片大小是否超出限制
    if (bitmap != null && bitmap.size > byteCount) {

        val outputStream = ByteArrayOutputStream()
        val bitmap = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size)

        var compressOk = false

        // 设置默认压缩质量
        var quality = 100

        // 压缩次数
        var repeat = 1

        do {
            // Quality is 100*0.8^repeat truncated: 80, 64, 51, 40, 32, 26, 20, 16, 13 and 10 for
            // repeat 1 to 10.
            quality = (100 * 0.8.pow(repeat.toDouble())).toInt()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

            if (outputStream.size() < byteCount) {
                compressOk = true
            } else {
                repeat++
                if (repeat <= 10) {
                    // compress appends to the stream, so it is emptied before each retry; after
                    // the tenth miss it is kept, and the quality-10 output is returned even though
                    // it exceeds byteCount.
                    outputStream.reset()
                }
            }

        } while (!compressOk && repeat <= 10)

        val bytes = outputStream.toByteArray()

        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }

        if (bytes.size > byteCount) {
            Logger.e("compressBitmap cannot compress to $byteCount, after compress size=${bytes.size}")
        }
        return bytes
    }
    return bitmap
}

// 制作自定义二维码
internal fun createQrCode(content: String, width: Int, height: Int, logo: Bitmap): Bitmap? {
    // Unlike the logo variant, no error-correction hint is set; dark pixels get the value 0, which
    // the alpha-less RGB_565 bitmap stores as black, and light pixels get Color.WHITE. Only
    // WriterException is caught, giving null.
    val writer = com.bravavik.android.r5.b()
    val hints = HashMap<EncodeHintType, Any>()
    hints[EncodeHintType.CHARACTER_SET] = "utf-8"
    hints[EncodeHintType.MARGIN] = 0
    try {
        val bitMatrix: com.bravavik.android.x4.b = writer.a(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix.h(x, y)) {
                    pixels[y * width + x] = 0
                } else {
                    pixels[y * width + x] = Color.WHITE
                }
            }
        }
        val bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565)
        return bitmap
    } catch (e: WriterException) {
        Logger.tag("WXInvitation").e(e)
    }
    return null
}

/**
 * Same logo-in-centre drawing as createInvitePoster at a caller-chosen size: for width 400,
 * qrLogoSize is 50 and the logo, scaled to 100x100, replaces the 99x99 square around the centre.
 * qrLogoSize comes from width alone, so the logo area stays square when height differs.
 */
internal fun createLogoQrCode(text: String, width: Int, height: Int, logo: Bitmap): Bitmap? {
    try {
        val WHITE = 0xFFFFFFFF.toInt()
        val BLACK = 0xFF000000.toInt()
        val qrLogoSize = width / 8

        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"

        // 容错级别
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

        // 设置空白边距的宽度
        hints[EncodeHintType.MARGIN] = 0

        val bitMatrix: com.bravavik.android.x4.b = com.bravavik.android.r5.b().a(text, BarcodeFormat.QR_CODE, width, height, hints)
        val centerX = (bitMatrix.p() / 2f).toInt()
        val centerY = (bitMatrix.l() / 2f).toInt()

        // logo变换
        val logoMatrix = Matrix()
        val logoScaleX: Float = qrLogoSize.toFloat() * 2f / logo.width
        val logoScaleY: Float = qrLogoSize.toFloat() * 2f / logo.height
        logoMatrix.setScale(logoScaleX, logoScaleY)
        val logoTransform = Bitmap.createBitmap(logo, 0, 0, logo.width, logo.height, logoMatrix, false)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (x > centerX - qrLogoSize && x < centerX + qrLogoSize && y > centerY - qrLogoSize && y < centerY + qrLogoSize) { // 贴logo区域
                    pixels[y * width + x] = logoTransform.getPixel(x - centerX + qrLogoSize, y - centerY + qrLogoSize)
                } else { // 贴二维码区域
                    if (bitMatrix.h(x, y)) {
                        pixels[y * width + x] = BLACK
                    } else {
                        pixels[y * width + x] = WHITE
                    }
                }
            }
        }
        var bitmap: Bitmap? = null
        bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888)
        return bitmap
    } catch (e: WriterException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Decodes the bundled WXInvitationBG.jpg asset into a mutable ARGB_8888 copy callers can draw on;
 * any failure, including a null context, is logged and gives null.
 */
internal fun loadInviteBackground(context: Context?): Bitmap? {
    var bitmap: Bitmap? = null
    var `is`: InputStream? = null
    try {
        `is` = context?.resources?.assets?.open("WXInvitationBG.jpg")
        bitmap = BitmapFactory.decodeStream(`is`).copy(Bitmap.Config.ARGB_8888, true)
    } catch (e1: Exception) {
        Logger.tag("WXInvitation").e(e1)
    } finally {
        if (`is` != null) {
            `is`.close()
        }
    }
    return bitmap
}

/**
 * Writes a quality-100 JPEG to path, replacing any existing file; the finally block closes the
 * stream before the File is handed back, and any exception is logged and gives null.
 */
internal fun saveBitmapToFile(bitmap: Bitmap, path: String): File? {
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(path)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return File(path)
    } catch (e: Exception) {
        Logger.logThrowable(e)
    } finally {
        if (out != null) {
            try {
                out.close()
            } catch (e: IOException) {
                Logger.logThrowable(e)
            }
        }
    }
    return null
}
