/*
 * Backs the text recognition result screen. initData either starts a new record from a result
 * image and runs OCR chosen by camera type, or loads a saved record by id, and posts the bitmap
 * and the text. save writes a JPEG and a PDF of the result, stores the record and posts it as read
 * back from the database. share exports the result as a PDF, an image or a gallery copy.
 * scanEntity and resultBitmap are assigned only in initData, so every other method needs initData
 * to have run first.
 */
package com.raldanex.wenjiansaomiaowang.result.distinguish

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
import com.raldanex.wenjiansaomiaowang.util.OCRHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

class DistinguishViewModel : BaseViewModel() {

    private lateinit var scanEntity: ScanEntity
    private lateinit var resultBitmap: Bitmap

    val distinguishExceptionLiveData = MutableLiveData<Boolean>()
    val contentLiveData = MutableLiveData<String>()
    val bitmapLiveData = MutableLiveData<Bitmap>()
    val saveResultLiveData = MutableLiveData<ScanEntity>()
    val gotoTransActionLiveData = MutableLiveData<String>()

    /**
     * 初始化识别结果
     * @param id -1 新的识别，否则读取已保存的记录
     */
    fun initData(cameraType: CameraType, sourceFilePath: String, resultFilePath: String, id: Int) {
        wrapExecute({
            // For id -1 a new entity is built and kept in memory; it is written to the database
            // only by save.
            if (id == -1) {
                ScanHelper.checkFileExit(resultFilePath)
                scanEntity = ScanEntity(0, sourceFilePath, cameraType.cameraType)
                scanEntity.resultFilePath = resultFilePath
            } else {
                scanEntity = DBHelper.getDataById(id)
                ScanHelper.checkFileExit(scanEntity.resultFilePath)
            }
            // The bitmap is loaded and posted before OCR runs, so the image can appear before the
            // text does.
            resultBitmap = ScanHelper.loadBitmapFromLocalFile(scanEntity.resultFilePath)
            bitmapLiveData.postValue(resultBitmap)
            if (id == -1) {
                try {
                    // Business cards and tickets use their own recognizers. Every other camera
                    // type falls back to general character recognition.
                    scanEntity.content = when (cameraType) {
                        CameraType.BUSINESS_CARD -> OCRHelper.startBusinessCardRecognition(resultFilePath)
                        CameraType.TICKET_SCAN -> OCRHelper.startTicketRecognition(resultFilePath)
                        else -> OCRHelper.startCharacterRecognition(resultFilePath)
                    }
                } catch (e: Exception) {
                    // On failure the error flag is posted and the block returns early. No content
                    // is posted, and scanEntity.content keeps its earlier value.
                    logInfo("DistinguishViewModel", "识别失败 --> ${e.message}")
                    distinguishExceptionLiveData.postValue(true)
                    return@wrapExecute
                }
            }
            // For a saved record, the stored content is posted without running OCR again.
            contentLiveData.postValue(scanEntity.content)
        })
    }

    /**
     * 保存识别结果，插入数据库
     */
    fun save() {
        wrapExecute({
            val pictureFile = FileHelper.getResultShareFile()
            // The share JPEG is written from the loaded bitmap. The PDF embeds that JPEG, not the
            // original result file, together with the recognized text.
            FileHelper.saveBitmapJPEG(resultBitmap, pictureFile)
            scanEntity.pictureSharePath = pictureFile.absolutePath
            val pdfFile = FileHelper.getResultSharePdfFile()
            FileHelper.savePdfFile(listOf(pictureFile.absolutePath), pdfFile, scanEntity.content)
            scanEntity.pdfSharePath = pdfFile.absolutePath
            // The record is read back by the returned id, so observers receive the stored version.
            val dbId = DBHelper.saveScanData(scanEntity)
            saveResultLiveData.postValue(DBHelper.getDataById(dbId))
        })
    }

    fun share(shareType: Int) {
        wrapExecute({
            when (shareType) {
                // 以PDF分享
                SHARE_INDEX_PDF -> {
                    val pdfFile = FileHelper.getCachePdfFile()
                    // Unlike save, this builds the PDF from the result file itself into a cache
                    // file, so sharing works before the record is saved.
                    FileHelper.savePdfFile(listOf(scanEntity.resultFilePath), pdfFile, scanEntity.content)
                    shareFileBySystem(pdfFile.absolutePath)
                }
                // 以图片分享
                SHARE_INDEX_PICTURE -> {
                    shareFileBySystem(scanEntity.resultFilePath)
                }
                // 保存到相册
                SHARE_INDEX_GALLERY -> {
                    ScanHelper.saveToGallery(scanEntity.resultFilePath)
                    toastLiveData.postValue("保存到相册成功")
                }
            }
        })
    }

    fun gotoTransAction() {
        wrapExecute({
            // isShowLoading is off here, because this call only forwards the result file path.
            gotoTransActionLiveData.postValue(scanEntity.resultFilePath)
        }, isShowLoading = false)
    }
}
