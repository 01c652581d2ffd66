package com.bratetia.library.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream

/**
 * 截图用的图片工具：把 View 画成 Bitmap，把 Bitmap 压成 base64 字符串
 */
object ImageUtils {

    /**
     * Draws the view as it is laid out into a new bitmap of its measured size.
     */
    @JvmStatic
    fun view2Bitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Compresses the bitmap in format at quality and encodes the bytes as base64 without line
     * breaks; null for a null bitmap.
     */
    @JvmStatic
    fun bitmap2Base64(bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int): String? {
        if (bitmap == null) {
            return null
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(format, quality, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
