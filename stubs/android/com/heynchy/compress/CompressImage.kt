// Stand-in for com.heynchy.compress (image compression library, not served by any registry here):
// only what util/FileHelper.kt calls. Compresses before it returns: decode, scale the long side down
// to at most MAX_SIDE by a power-of-two sample size, write a JPEG to savePath, then call the listener.
package com.heynchy.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.heynchy.compress.compressinterface.CompressLubanListener
import java.io.FileOutputStream

class CompressImage private constructor() {

    fun imageLubrnCompress(imgPath: String, savePath: String, listener: CompressLubanListener) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imgPath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            listener.onCompressLubanFailed(imgPath, "not a picture: $imgPath")
            return
        }
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(imgPath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        if (bitmap == null) {
            listener.onCompressLubanFailed(imgPath, "cannot decode: $imgPath")
            return
        }
        FileOutputStream(savePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        listener.onCompressLubanSuccessed(savePath, bitmap)
    }

    companion object {
        private const val MAX_SIDE = 1920
        private const val QUALITY = 80
        private val instance = CompressImage()

        @JvmStatic
        fun getInstance(): CompressImage = instance
    }
}
