/*
 * Holds the unmarked bitmaps loaded from the given paths and publishes either those or watermarked
 * copies for preview. It also publishes the file paths written on save. Every operation runs
 * inside wrapExecute and reports back through postValue.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.raldanex.wenjiansaomiaowang.util.ImageMaekerHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class AddMarkerViewModel : BaseViewModel() {
    //展示的图片
    private val markerBitmapList: MutableList<Bitmap> = mutableListOf()
    //展示图片数据。
    val markerBitmapListLiveData = MutableLiveData<List<Bitmap>>()
    //保存成功后的图片路径
    val saveMarkerLiveData = MutableLiveData<List<String>>()

    /**
     * 加载需要添加水印的图片
     *  @param filePathList 图片路径
     */
    fun initMarkerFileData(filePathList: List<String>) {
        wrapExecute({
            // Bitmaps are appended in input order, so the preview follows the order of the paths.
            for (filepath in filePathList) {
                markerBitmapList.add(ScanHelper.loadBitmapFromLocalFile(filepath))
            }
            markerBitmapListLiveData.postValue(markerBitmapList)
        })
    }

    /**
     *  添加或者清除水印
     *  @param markerText 添加的自定义水印为空则清除。
     */
    fun addOrClearMarker(markerText: String) {
        wrapExecute({
            if (markerText.isEmpty()) {
                // Re-posting the loaded bitmaps is how clearing works, because they never carry a
                // marker.
                markerBitmapListLiveData.postValue(markerBitmapList)
            } else {
                // A fresh list is built from markerBitmapList rather than from the last preview,
                // so each new text is drawn onto the loaded bitmaps and not onto the previous
                // preview's output.
                val addMarkerBitmapList: MutableList<Bitmap> = mutableListOf()
                for (bitmap in markerBitmapList) {
                    addMarkerBitmapList.add(ImageMaekerHelper.addMarker(bitmap, markerText))
                }
                markerBitmapListLiveData.postValue(addMarkerBitmapList)
            }
        })
    }

    /**
     *  保存有水印的图片
     *  @param filePathList 图片路径
     *  @param markerText 自定义水印
     */
    fun saveMarkerResult(filePathList: List<String>, markerText: String) {
        wrapExecute({
            // Saving works from the file paths, not from the preview bitmaps. The returned list
            // goes to the activity, which treats an empty list as nothing saved.
            val saveFilePathList = ImageMaekerHelper.addMarker(filePathList, markerText)
            saveMarkerLiveData.postValue(saveFilePathList)
        })
    }
}
