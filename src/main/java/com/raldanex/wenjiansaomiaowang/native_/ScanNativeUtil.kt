/*
 * Binds three native functions, for frame analysis, bitmap filtering and setup from assets. The
 * library loads the first time the object is used.
 */
package com.raldanex.wenjiansaomiaowang.native_

import android.content.res.AssetManager
import android.graphics.Bitmap

object ScanNativeUtil {
    external fun getCameraframebitbmp(bmp: Bitmap): FloatArray
    external fun filterBitmap(bitmap: Bitmap, light: Int, contrast: Int, filterType: Int): Bitmap
    external fun initParams(assetManager: AssetManager): Boolean

    init {
        System.loadLibrary("native-lib")
    }
}
