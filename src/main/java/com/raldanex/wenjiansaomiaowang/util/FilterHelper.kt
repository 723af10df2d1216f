/*
 * Applies a native filter to a bitmap, parsing brightness, contrast and filter index from strings.
 * It returns the input bitmap when the native call gives back null.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.graphics.Bitmap
import com.soldevik.logInfo
import com.raldanex.wenjiansaomiaowang.native_.ScanNativeUtil

object FilterHelper {

    fun filterBitmapNative(bitmap: Bitmap, light: String, contrast: String, filterIndex: String): Bitmap {
        logInfo("FilterHelper", "传入的Bitmap 宽：${bitmap.width} 高：${bitmap.height}")

        // Integer.parseInt throws NumberFormatException for text such as "" or "1.5", so only
        // whole-number strings like "50" reach the native code.
        val copyBitmap = ScanNativeUtil.filterBitmap(
            bitmap,
            Integer.parseInt(light),
            Integer.parseInt(contrast),
            Integer.parseInt(filterIndex)
        )

        var result = copyBitmap ?: bitmap
        logInfo("FilterHelper", "滤镜后的Bitmap 宽：${result.width} 高：${result.height}")
        return result
    }
}
