/*
 * Backs the translation result screen. For a new record, initData runs character recognition on
 * the result image and translates the text; for a saved record it posts the stored text and
 * translation. The language indices live on scanEntity and are posted to the screen.
 * changeLanguage rewrites them and translates again. save writes a share JPEG and PDF and stores
 * the record, and share exports the result file. PDFs from both save and share carry the
 * recognized text followed by the translation.
 */
package com.raldanex.wenjiansaomiaowang.result.transaction

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.soldevik.base.BaseViewModel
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

class TransActionViewModel : BaseViewModel() {

    companion object {
        // 语系下标对应的百度翻译语言代码
        private val LANGUAGE_CODES = arrayOf("zh", "en", "jp", "kor", "fra", "de")
    }

    private lateinit var scanEntity: ScanEntity
    private lateinit var resultBitmap: Bitmap

    val bitmapLiveData = MutableLiveData<Bitmap>()
    val contentLiveData = MutableLiveData<String>()
    val transContentLiveData = MutableLiveData<String>()
    val sourceLanguageLiveData = MutableLiveData<Int>()
    val targetLanguageLiveData = MutableLiveData<Int>()
    val saveResultLiveData = MutableLiveData<ScanEntity>()

    /**
     * 初始化翻译结果
     * @param id -1 新的翻译，否则读取已保存的记录
     */
    fun initData(
        sourceFilePath: String,
        resultFilePath: String,
        sourceLanguageIndex: Int,
        targetLanguageIndex: Int,
        id: Int
    ) {
        wrapExecute({
            if (id == -1) {
                ScanHelper.checkFileExit(resultFilePath)
                scanEntity = ScanEntity(0, sourceFilePath, CameraType.TRANSACTION.cameraType)
                scanEntity.resultFilePath = resultFilePath
                // The chosen languages are stored on the new entity. A saved record brings its own
                // indices from the database.
                scanEntity.sourceLanguageIndex = sourceLanguageIndex
                scanEntity.targetLanguageIndex = targetLanguageIndex
            } else {
                scanEntity = DBHelper.getDataById(id)
                ScanHelper.checkFileExit(scanEntity.resultFilePath)
            }
            // Posted on both paths, so the screen shows the record's languages before any text
            // arrives.
            sourceLanguageLiveData.postValue(scanEntity.sourceLanguageIndex)
            targetLanguageLiveData.postValue(scanEntity.targetLanguageIndex)
            resultBitmap = ScanHelper.loadBitmapFromLocalFile(scanEntity.resultFilePath)
            bitmapLiveData.postValue(resultBitmap)
            if (id == -1) {
                // The recognized text is posted before translating, so it appears while the
                // translation is still pending.
                scanEntity.content = OCRHelper.startCharacterRecognition(resultFilePath)
                contentLiveData.postValue(scanEntity.content)
                transAction()
            } else {
                // A saved record reposts its stored text and translation without calling OCR or
                // translation again.
                contentLiveData.postValue(scanEntity.content)
                transContentLiveData.postValue(scanEntity.transactionContent)
            }
        })
    }

    /**
     * 切换语系后重新翻译
     */
    fun changeLanguage(sourceLanguageIndex: Int, targetLanguageIndex: Int) {
        wrapExecute({
            // The entity changes only in memory here; this method writes nothing to the database.
            scanEntity.sourceLanguageIndex = sourceLanguageIndex
            scanEntity.targetLanguageIndex = targetLanguageIndex
            sourceLanguageLiveData.postValue(sourceLanguageIndex)
            targetLanguageLiveData.postValue(targetLanguageIndex)
            transAction()
        })
    }

    private fun transAction() {
        // Translates scanEntity.content, so it must run after content is set. The result is stored
        // on the entity before it is posted.
        scanEntity.transactionContent = OCRHelper.startTransAction(
            scanEntity.content,
            LANGUAGE_CODES[scanEntity.sourceLanguageIndex],
            LANGUAGE_CODES[scanEntity.targetLanguageIndex]
        )
        transContentLiveData.postValue(scanEntity.transactionContent)
    }

    /**
     * 保存翻译结果，插入数据库
     */
    fun save() {
        wrapExecute({
            val pictureFile = FileHelper.getResultShareFile()
            FileHelper.saveBitmapJPEG(resultBitmap, pictureFile)
            scanEntity.pictureSharePath = pictureFile.absolutePath
            val pdfFile = FileHelper.getResultSharePdfFile()
            // The PDF embeds the share JPEG together with the combined text from getShareText.
            FileHelper.savePdfFile(listOf(pictureFile.absolutePath), pdfFile, getShareText())
            scanEntity.pdfSharePath = pdfFile.absolutePath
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
                    // The shared PDF uses the result file directly and goes to a cache file,
                    // independent of save.
                    FileHelper.savePdfFile(listOf(scanEntity.resultFilePath), pdfFile, getShareText())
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

    /**
     * Example: content "Hello" and translation "你好" give "Hello\n你好".
     */
    private fun getShareText() = scanEntity.content + "\n" + scanEntity.transactionContent
}
