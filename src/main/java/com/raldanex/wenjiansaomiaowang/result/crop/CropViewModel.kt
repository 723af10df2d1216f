/*
 * Loads an image file into a bitmap, rotates that bitmap, and writes a cropped bitmap out as a
 * JPEG result file, posting each result to LiveData for the screen to observe. initData must run
 * before rotate so there is a bitmap to turn.
 */
package com.raldanex.wenjiansaomiaowang.result.crop

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.soldevik.logInfo
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class CropViewModel : BaseViewModel() {

    /**
     * Holds the current image; each rotate replaces it with the turned copy, so rotations add up.
     */
    private lateinit var sourceBitmap: Bitmap

    val saveCropFileLiveData = MutableLiveData<String>()

    val bitmapLiveData = MutableLiveData<Bitmap>()

    fun initData(filePath: String) {
        wrapExecute({
            ScanHelper.checkFileExit(filePath)
            sourceBitmap = ScanHelper.loadBitmapFromLocalFile(filePath)
            bitmapLiveData.postValue(sourceBitmap)
        })
    }

    fun saveCropFile(bitmap: Bitmap) {
        wrapExecute({
            val resultFile = FileHelper.getResultFile()
            FileHelper.saveBitmapJPEG(bitmap, resultFile)
            // Observers get the saved file's absolute path, not the bitmap.
            saveCropFileLiveData.postValue(resultFile.absolutePath)
        })
    }

    fun rotate(degree: Int) {
        wrapExecute({
            logInfo("CropViewModel", "旋转角度 --> $degree")
            sourceBitmap = ScanHelper.rotateBitmap(sourceBitmap, degree)
            bitmapLiveData.postValue(sourceBitmap)
        }, isShowLoading = false)
    }
}
