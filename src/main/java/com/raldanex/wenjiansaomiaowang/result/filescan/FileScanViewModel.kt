/*
 * Holds one scanned page while the user edits it. It loads a bitmap from a file or a saved record,
 * runs a native filter over it using the entity's light, contrast and filter index, and publishes
 * each stage through LiveData. sourceBitmap is the unfiltered input and resultBitmap the latest
 * output, and every filter pass starts again from sourceBitmap. create or update must run first,
 * because the other methods read the lateinit fields. saveResult writes the result as a JPEG and
 * inserts or updates the database row, while share, gotoAddMarker and gotoAddSign each first write
 * it to a cache file.
 */
package com.raldanex.wenjiansaomiaowang.result.filescan

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.soldevik.logInfo
import com.soldevik.shareFileBySystem
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_GALLERY
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PDF
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PICTURE
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.FilterHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class FileScanViewModel : BaseViewModel() {

    /**
     * Filter settings are kept as strings and converted with toInt when posted, so a non-numeric
     * value makes the post throw.
     */
    lateinit var scanEntity: ScanEntity
    /**
     * Input to every filter pass; only create, update and updateBitmap replace it.
     */
    private lateinit var sourceBitmap: Bitmap
    /**
     * Latest filtered image; this is what save, share and the goto methods encode.
     */
    private lateinit var resultBitmap: Bitmap
    val filterLiveData = MutableLiveData<Bitmap>()
    val saveResultLiveData = MutableLiveData<ScanEntity>()
    val filterIndexLiveData = MutableLiveData<Int>()
    val filterLightLiveData = MutableLiveData<Int>()
    val filterContrastLiveData = MutableLiveData<Int>()
    val gotoAddMarkerLiveData = MutableLiveData<String>()
    val gotoAddSignLiveData = MutableLiveData<String>()

    fun create(sourceFilePath: String) {
        wrapExecute({
            resultBitmap = ScanHelper.loadBitmapFromLocalFile(sourceFilePath)
            sourceBitmap = resultBitmap
            // A new entity has id 0, which saveResult takes as "not yet stored".
            scanEntity = ScanEntity(0, sourceFilePath, CameraType.FILE_SCAN.cameraType)
            // Default filter index, set before the first filter pass so it applies to it.
            scanEntity.filterIndex = "2"
            filterIndexLiveData.postValue(scanEntity.filterIndex.toInt())
            filterLightLiveData.postValue(scanEntity.filterLight.toInt())
            filterContrastLiveData.postValue(scanEntity.filterContrast.toInt())
            filterPicture()
        })
    }


    fun update(id: Int) {
        wrapExecute({
            scanEntity = DBHelper.getDataById(id)
            filterIndexLiveData.postValue(scanEntity.filterIndex.toInt())
            filterLightLiveData.postValue(scanEntity.filterLight.toInt())
            filterContrastLiveData.postValue(scanEntity.filterContrast.toInt())
            ScanHelper.checkFileExit(scanEntity.resultFilePath)
            // The stored result image becomes the source, so later filters are applied on top of
            // the already filtered saved image.
            resultBitmap = ScanHelper.loadBitmapFromLocalFile(scanEntity.resultFilePath)
            sourceBitmap = resultBitmap
            // Posted as loaded, with no filter pass.
            filterLiveData.postValue(resultBitmap)
        })
    }

    private fun filterPicture() {
        // Always starts from sourceBitmap, so changing settings several times replaces the earlier
        // effect instead of stacking it.
        resultBitmap = FilterHelper.filterBitmapNative(
            sourceBitmap,
            scanEntity.filterLight,
            scanEntity.filterContrast,
            scanEntity.filterIndex
        )
        filterLiveData.postValue(resultBitmap)
    }

    fun updateFilterType(filterIndex: Int) {
        scanEntity.filterIndex = filterIndex.toString()
        filterIndexLiveData.postValue(scanEntity.filterIndex.toInt())
        filterPicture()
    }

    fun updateFilterLightAndContrast(light: Int, contrast: Int) {
        wrapExecute({
            scanEntity.filterLight = light.toString()
            scanEntity.filterContrast = contrast.toString()
            filterLightLiveData.postValue(scanEntity.filterLight.toInt())
            filterContrastLiveData.postValue(scanEntity.filterContrast.toInt())
            filterPicture()
        })
    }

    fun updateBitmap(filePath: String) {
        wrapExecute({
            // Only the source changes; the current filter settings are reapplied to the new image.
            sourceBitmap = ScanHelper.loadBitmapFromLocalFile(filePath)
            filterPicture()
        })
    }

    /**
     * 保存扫描结果到本地文件,如果数据库已经有数据更新，如果没有插入，并且获取到插入后数据的ID
     */
    fun saveResult() {
        wrapExecute({
            //保存生成图片到本地
            val resultFile = FileHelper.getResultFile()
            FileHelper.saveBitmapJPEG(resultBitmap, resultFile)
            //插入到数据库
            scanEntity.resultFilePath = resultFile.absolutePath
            // For id 0, saveScanData supplies the new id; otherwise the row is updated and the
            // existing id is kept.
            val dbId = if (scanEntity.id == 0) {
                DBHelper.saveScanData(scanEntity)
            } else {
                DBHelper.update(scanEntity)
                scanEntity.id
            }
            // Re-read from the database so observers get the stored record with its id.
            saveResultLiveData.postValue(DBHelper.getDataById(dbId))
        })
    }


    fun share(shareType: Int) {
        wrapExecute({
            // The JPEG is written first for every share type; the PDF branch wraps just this one
            // image.
            val shareFile = FileHelper.getCacheFile()
            FileHelper.saveBitmapJPEG(resultBitmap, shareFile)
            when (shareType) {
                // 以PDF分享
                SHARE_INDEX_PDF -> {
                    val pdfFile = FileHelper.getCachePdfFile()
                    FileHelper.savePdfFile(listOf(shareFile.absolutePath), pdfFile)
                    shareFileBySystem(pdfFile.absolutePath)
                }
                // 以图片分享
                SHARE_INDEX_PICTURE -> {
                    shareFileBySystem(shareFile.absolutePath)
                }
                // 保存到相册
                SHARE_INDEX_GALLERY -> {
                    ScanHelper.saveToGallery(shareFile.absolutePath)
                    // Only the gallery branch posts a toast; any other shareType writes the cache
                    // file and stops there.
                    toastLiveData.postValue("保存到相册成功")
                }
            }

        })
    }


    fun gotoAddMarker() {
        wrapExecute({
            val shareFile = FileHelper.getCacheFile()
            FileHelper.saveBitmapJPEG(resultBitmap, shareFile)
            // The next screen receives a file path, not the bitmap itself.
            gotoAddMarkerLiveData.postValue(shareFile.absolutePath)
        }, isShowLoading = false)
    }

    fun gotoAddSign() {
        wrapExecute({
            // Logs the size of the image handed to the signature step.
            logInfo("FileScanViewModel", "传递给签名时候的图片大小:width: ${resultBitmap.width}  height: ${resultBitmap.height}")
            val shareFile = FileHelper.getCacheFile()
            FileHelper.saveBitmapJPEG(resultBitmap, shareFile)
            gotoAddSignLiveData.postValue(shareFile.absolutePath)
        }, isShowLoading = false)
    }
}
