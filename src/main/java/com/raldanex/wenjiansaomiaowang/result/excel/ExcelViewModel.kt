/*
 * Drives table recognition. For a new scan, initData submits the image, polls for the table file
 * address and downloads that file. It then writes a share JPEG and PDF from the scanned image and
 * saves the record before posting the record and the address. A saved record (id other than -1)
 * only posts its stored address. saveShareBitmap later replaces the share image and PDF with a
 * given bitmap and updates the row, and share sends one of the stored files. scanEntity is
 * lateinit, so every method other than initData relies on it having run.
 */
package com.raldanex.wenjiansaomiaowang.result.excel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
import com.soldevik.getDefaultOkHttpClient
import com.soldevik.logInfo
import com.soldevik.shareFileBySystem
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_EXCEL
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_GALLERY
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PDF
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PICTURE
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.OCRHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import kotlinx.coroutines.delay
import okhttp3.Request
import java.io.File

class ExcelViewModel : BaseViewModel() {

    companion object {
        /**
         * Worst case is 30 polls, each empty answer followed by a 2000 ms delay, which is about 60
         * seconds before timing out.
         */
        private const val QUERY_TIMES = 30              // 查询识别结果的最多次数
        private const val QUERY_INTERVAL = 2000L        // 查询间隔
    }

    private lateinit var scanEntity: ScanEntity

    val excelUrlLiveData = MutableLiveData<String>()
    val saveResultLiveData = MutableLiveData<ScanEntity>()

    /**
     * 新的表格识别：提交识别请求，等待结果，下载表格文件并保存记录；否则读取已保存的记录
     */
    fun initData(sourceFilePath: String, resultFilePath: String, id: Int) {
        wrapExecute({
            if (id != -1) {
                scanEntity = DBHelper.getDataById(id)
                excelUrlLiveData.postValue(scanEntity.excelUrl)
                return@wrapExecute
            }
            ScanHelper.checkFileExit(resultFilePath)
            scanEntity = ScanEntity(0, sourceFilePath, CameraType.EXCEL_SCAN.cameraType)
            scanEntity.resultFilePath = resultFilePath
            // The request id returned on submission is stored on the entity, and each poll queries
            // with it.
            scanEntity.excelRequestId = OCRHelper.startExcelRecognition(resultFilePath)
            // 等待识别结果
            var excelUrl = ""
            // The delay only follows an empty answer, so a result that is ready on the first poll
            // continues at once.
            for (i in 0 until QUERY_TIMES) {
                excelUrl = OCRHelper.getExcelRecognitionFilePath(scanEntity.excelRequestId)
                if (excelUrl.isNotEmpty()) break
                delay(QUERY_INTERVAL)
            }
            // If the address is still empty after all polls, the block ends with an exception
            // before anything is downloaded or saved.
            if (excelUrl.isEmpty()) throw Exception("表格识别超时,请重试")
            logInfo("ExcelViewModel", "表格文件地址 --> $excelUrl")
            scanEntity.excelUrl = excelUrl
            // 下载表格文件
            val excelFile = FileHelper.getExcelFile()
            // A blocking OkHttp execute is used. A non-success status throws before the output
            // file is opened.
            downloadFile(excelUrl, excelFile)
            scanEntity.excelSharePath = excelFile.absolutePath
            // 页面截图之前，以表格图片作为分享图片
            saveShareFile(ScanHelper.loadBitmapFromLocalFile(resultFilePath))
            // Reading the row back by its new id replaces scanEntity with the stored record.
            // saveShareBitmap and share then work on that stored record.
            val dbId = DBHelper.saveScanData(scanEntity)
            scanEntity = DBHelper.getDataById(dbId)
            saveResultLiveData.postValue(scanEntity)
            excelUrlLiveData.postValue(excelUrl)
        })
    }

    /**
     * 保存页面截图，作为分享的图片和pdf
     */
    fun saveShareBitmap(bitmap: Bitmap) {
        wrapExecute({
            saveShareFile(bitmap)
            // saveShareFile only changes the paths in memory, so this update is what persists the
            // new share paths.
            DBHelper.update(scanEntity)
        }, isShowLoading = false)
    }

    /**
     * Only sets the two share paths on scanEntity; callers decide whether to persist them. Unlike
     * the other result screens, this PDF carries no text.
     */
    private fun saveShareFile(bitmap: Bitmap) {
        val pictureFile = FileHelper.getResultShareFile()
        FileHelper.saveBitmapJPEG(bitmap, pictureFile)
        val pdfFile = FileHelper.getResultSharePdfFile()
        FileHelper.savePdfFile(listOf(pictureFile.absolutePath), pdfFile)
        scanEntity.pictureSharePath = pictureFile.absolutePath
        scanEntity.pdfSharePath = pdfFile.absolutePath
    }

    private fun downloadFile(url: String, file: File) {
        val request = Request.Builder().url(url).build()
        getDefaultOkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw Exception("表格文件下载失败")
            // The response body stream is copied straight into the file, and use closes both the
            // file stream and the response.
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
    }

    /**
     * 分享 0 PDF，1 Excel，2 图片，3 保存到相册
     */
    fun share(shareType: Int) {
        wrapExecute({
            when (shareType) {
                // Each option shares a file prepared earlier. The gallery option saves the share
                // JPEG rather than the original scan.
                SHARE_INDEX_PDF -> shareFileBySystem(scanEntity.pdfSharePath)
                SHARE_INDEX_EXCEL -> shareFileBySystem(scanEntity.excelSharePath)
                SHARE_INDEX_PICTURE -> shareFileBySystem(scanEntity.pictureSharePath)
                SHARE_INDEX_GALLERY -> {
                    ScanHelper.saveToGallery(scanEntity.pictureSharePath)
                    toastLiveData.postValue("保存到相册成功")
                }
            }
        })
    }
}
