// Stand-in for com.heynchy.compress (image compression library, not served by any registry here):
// only the listener that util/FileHelper.kt implements.
package com.heynchy.compress.compressinterface

import android.graphics.Bitmap

interface CompressLubanListener {
    fun onCompressLubanSuccessed(imgPath: String, bitmap: Bitmap)

    fun onCompressLubanFailed(imgPath: String, msg: String)
}
