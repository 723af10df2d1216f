/*
 * Holds the front and back photos of an ID card scan, their filtered copies and the ScanEntity
 * record, and publishes them to the UI through LiveData. Either initPicture (new scan) or update
 * (stored record by id) must run first, because they set the lateinit scanEntity and bitmaps that
 * every other method reads. Replacing a photo or changing filterIndex re-derives the displayed
 * bitmaps from the sources and reposts them. save and sharePreview write the rendered bitmap to
 * resultFilePath, then store the record through DBHelper or share the file. Most work runs inside
 * wrapExecute.
 */
package com.raldanex.wenjiansaomiaowang.result.idcard

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.soldevik.logInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.FilterHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class IdCardViewModel : BaseViewModel() {

    val saveResultLiveData = MutableLiveData<ScanEntity>()

    val resultFilePathLiveData = MutableLiveData<String>()

    val positiveBitmapLiveData = MutableLiveData<Bitmap>()

    val backBitmapBitmapLiveData = MutableLiveData<Bitmap>()

    val positivePathLiveData = MutableLiveData<String>()

    val backPathLiveData = MutableLiveData<String>()

    /**
     * A value of 6 shows the source bitmaps unchanged. Any other value is passed as a string to
     * FilterHelper.filterBitmapNative.
     */
    var filterIndex = 6

    val markerLiveData = MutableLiveData<String>()

    /**
     *  身份证源文件
     */
    private lateinit var sourcePositiveBitmap: Bitmap //正面

    /**
     * The unfiltered sources are kept, so each filter change starts from the original photo
     * instead of filtering an already filtered one.
     */
    private lateinit var sourceBackgroundBitmap: Bitmap //反面

    /**
     *  身份证目标文件
     */
    private lateinit var positiveBitmap: Bitmap //正面

    /**
     * These are the bitmaps actually posted. They are the same objects as the sources while
     * filterIndex is 6.
     */
    private lateinit var backgroundBitmap: Bitmap //反面

    /**
     * 证件扫描实体
     */
    private lateinit var scanEntity: ScanEntity

    /**
     *  初始化身份证照片
     *  @param positivePath 正面照
     *  @param backPath 反面照
     */
    fun initPicture(positivePath: String, backPath: String) {
        wrapExecute({
            positivePathLiveData.postValue(positivePath)
            backPathLiveData.postValue(backPath)
            sourcePositiveBitmap = ScanHelper.loadBitmapFromLocalFile(positivePath)
            // 正面需要调整角度
            val degree = readPictureDegree(positivePath)
            if (degree != 0) {
                // 调整位图角度
                val matrix = Matrix()
                matrix.postRotate(degree.toFloat())
                sourcePositiveBitmap = Bitmap.createBitmap(
                        sourcePositiveBitmap, 0, 0,
                        sourcePositiveBitmap.width, sourcePositiveBitmap.height, matrix, true
                )
            }
            positiveBitmap = sourcePositiveBitmap
            sourceBackgroundBitmap = ScanHelper.loadBitmapFromLocalFile(backPath)
            backgroundBitmap = sourceBackgroundBitmap
            // filePath and transactionContent both start as the same two-entry JSON list, with
            // index 0 the front and index 1 the back. Only transactionContent changes when a photo
            // is replaced, and an id of 0 marks the record as not yet stored.
            val pathJson = Gson().toJson(listOf(positivePath, backPath))
            scanEntity = ScanEntity(0, pathJson, CameraType.ID_CARD_SCAN.cameraType, transactionContent = pathJson,
                resultFilePath = FileHelper.getResultFile().absolutePath)
            // The current filterIndex is not applied here, so the first bitmaps posted are the
            // unfiltered ones.
            setViewData()
        })
    }

    /**
     *  更新正面照片
     *  @param filePath 正面照path
     */
    fun updatePositiveBitmap(filePath: String) {
        wrapExecute({
            sourcePositiveBitmap = ScanHelper.loadBitmapFromLocalFile(filePath)
            // The stored list is decoded, its entry 0 is replaced, and it is re-encoded. This
            // needs scanEntity to be set already and the list to hold at least two entries.
            val pathList = Gson().fromJson<MutableList<String>>(scanEntity.transactionContent, object : TypeToken<MutableList<String>>() {}.type)
            pathList[0] = filePath
            scanEntity.transactionContent = Gson().toJson(pathList)
            // The new source gets the filter that is already selected before it is posted.
            updatePositiveBitmapFilter()
            setViewData()
        })
    }

    /**
     *  更新反面照片
     *  @param filePath 反面照Path
     */
    fun updateBackgroundBitmap(filePath: String) {
        wrapExecute({
            sourceBackgroundBitmap = ScanHelper.loadBitmapFromLocalFile(filePath)
            val pathList = Gson().fromJson<MutableList<String>>(scanEntity.transactionContent, object : TypeToken<MutableList<String>>() {}.type)
            pathList[1] = filePath
            scanEntity.transactionContent = Gson().toJson(pathList)
            updateBackgroundBitmapFilter()
            setViewData()
        })
    }

    /**
     *  更新滤镜下标
     */
    fun updateFilterIndex(index: Int) {
        wrapExecute({
            filterIndex = index
            updateBitmapFilter()
            setViewData()
        })
    }

    /**
     *  保存结果
     */
    fun save(bitmap: Bitmap) {
        wrapExecute({
            // 写入结果图片后更新
            ScanHelper.writeBitmapToLocal(bitmap, scanEntity.resultFilePath) {
                // Runs in the callback after the file is written. On the first save, the id
                // returned by saveScanData reloads the stored entity, so later saves take the
                // update branch.
                if (scanEntity.id == 0) scanEntity = DBHelper.getDataById(DBHelper.saveScanData(scanEntity))
                else DBHelper.update(scanEntity)
                saveResultLiveData.postValue(scanEntity)
            }
        })
    }

    /**
     *  更新水印
     *  @param markerText
     */
    fun updateMarker(markerText: String) {
        // Only changes the in-memory entity, and not inside wrapExecute. The text is persisted by
        // the next save or share.
        scanEntity.content = markerText
    }

    /**
     *  更新位图滤镜
     */
    private fun updateBitmapFilter() {
        updatePositiveBitmapFilter()
        updateBackgroundBitmapFilter()
    }

    private fun updatePositiveBitmapFilter() {
        positiveBitmap = if (filterIndex == 6) {
            sourcePositiveBitmap
        } else {
            FilterHelper.filterBitmapNative(sourcePositiveBitmap, "0", "0", filterIndex.toString())
        }
    }

    private fun updateBackgroundBitmapFilter() {
        backgroundBitmap = if (filterIndex == 6) {
            sourceBackgroundBitmap
        } else {
            FilterHelper.filterBitmapNative(sourceBackgroundBitmap, "0", "0", filterIndex.toString())
        }
    }

    /**
     *  设置图片
     */
    private fun setViewData() {
        positiveBitmapLiveData.postValue(positiveBitmap)
        backBitmapBitmapLiveData.postValue(backgroundBitmap)
    }

    /**
     * The file is written first so that share sends the current rendering instead of an older file
     * at resultFilePath.
     */
    fun sharePreview(shareType: Int, bitmap: Bitmap) {
        wrapExecute({
            // 保存结果
            ScanHelper.writeBitmapToLocal(bitmap, scanEntity.resultFilePath) {
                share(shareType)
            }
        })
    }

    /**
     *  更新界面显示
     */
    fun update(id: Int) {
        wrapExecute({
            scanEntity = DBHelper.getDataById(id)
            markerLiveData.postValue(scanEntity.content)
            // filePath supplies the paths posted to the UI, while transactionContent, which holds
            // any replaced photos, supplies the bitmaps. The bitmaps are posted unfiltered,
            // whatever filterIndex holds.
            val pathList = Gson().fromJson<List<String>>(scanEntity.filePath, object : TypeToken<List<String>>() {}.type)
            positivePathLiveData.postValue(pathList[0])
            backPathLiveData.postValue(pathList[1])
            // 区分缩放后图片和原始图片
            val filePathList = Gson().fromJson<List<String>>(scanEntity.transactionContent, object : TypeToken<List<String>>() {}.type)
            sourcePositiveBitmap = ScanHelper.loadBitmapFromLocalFile(filePathList[0])
            positiveBitmap = sourcePositiveBitmap
            sourceBackgroundBitmap = ScanHelper.loadBitmapFromLocalFile(filePathList[1])
            backgroundBitmap = sourceBackgroundBitmap
            positiveBitmapLiveData.postValue(positiveBitmap)
            backBitmapBitmapLiveData.postValue(backgroundBitmap)
        })
    }

    /**
     *  初始化识别结果
     */
    fun initResultData(id: Int) {
        wrapExecute({
            scanEntity = DBHelper.getDataById(id)
            // 检查图片是否存在
            ScanHelper.checkFileExit(scanEntity.resultFilePath)
            // Only the result path is loaded here. No photo bitmaps are set up.
            resultFilePathLiveData.postValue(scanEntity.resultFilePath)
        })
    }

    /**
     *  分享
     */
    fun share(shareType: Int) {
        wrapExecute({
            // The entity is written to the database before the file is handed to
            // ScanHelper.shareFile.
            DBHelper.update(scanEntity)
            ScanHelper.shareFile(shareType, scanEntity.resultFilePath)
        })
    }

    /**
     * 显示图片时读取照片中的角度
     */
    private fun readPictureDegree(filePath: String): Int {
        val exifInterface = ExifInterface(filePath)
        val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
        )
        // Only the three rotate tags map to an angle. A missing tag defaults to
        // ORIENTATION_NORMAL, and that or any flip or transpose value gives 0, so no rotation is
        // applied.
        val degree = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        logInfo("IdCardViewModel", "图片旋转角度: $degree")
        return degree
    }

}
