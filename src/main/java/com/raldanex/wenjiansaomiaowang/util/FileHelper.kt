/*
 * Supplies timestamp-named file paths in the app's file and cache directories, saves bitmaps as
 * PNG or JPEG, compresses images, and writes PDFs with one image per page. Most path getters only
 * build a File object. getCacheFile and getResultFile use createTempFile, which creates the file
 * and adds a unique part to the name. The PDF writer attaches a PdfBackground page event before
 * opening the document, then adds each image centred on its own page, then an optional text page.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.graphics.Bitmap
import com.soldevik.dp2px
import com.soldevik.getAppCacheRootFile
import com.soldevik.getAppFileRootFile
import com.heynchy.compress.CompressImage
import com.heynchy.compress.compressinterface.CompressLubanListener
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfWriter
import com.raldanex.wenjiansaomiaowang.CACHE_DIR
import com.raldanex.wenjiansaomiaowang.RESULT_FILE_DIR
import com.raldanex.wenjiansaomiaowang.RESULT_SHARE_DIR
import com.raldanex.wenjiansaomiaowang.SIGN_DIR
import com.raldanex.wenjiansaomiaowang.SOURCE_FILE_DIR
import com.raldanex.wenjiansaomiaowang.pdf.PdfBackground
import java.io.File
import java.io.FileOutputStream

object FileHelper {

    /**
     * The name is the current millisecond, so two calls in the same millisecond return the same
     * path.
     */
    fun getSourceFile(): File {
        val sourceFileRoot = getAppFileRootFile(SOURCE_FILE_DIR)
        return File(sourceFileRoot, File.separator + System.currentTimeMillis() + ".jpg")
    }

    fun getResultShareFile(): File {
        val resultShareFileRoot = getAppFileRootFile(RESULT_SHARE_DIR)
        return File(resultShareFileRoot, File.separator + System.currentTimeMillis() + ".jpg")
    }

    fun getResultSharePdfFile(): File {
        val resultShareFileRoot = getAppFileRootFile(RESULT_SHARE_DIR)
        return File(resultShareFileRoot, File.separator + System.currentTimeMillis() + ".pdf")
    }

    fun getCacheFile(): File {
        val cacheFileRoot = getAppCacheRootFile(CACHE_DIR)
        // createTempFile creates an empty file on disk immediately and inserts a unique string
        // before ".jpg".
        return File.createTempFile(System.currentTimeMillis().toString(), ".jpg", cacheFileRoot)
    }

    fun getCachePdfFile(): File {
        val cacheFileRoot = getAppCacheRootFile(CACHE_DIR)
        return File(cacheFileRoot, File.separator + System.currentTimeMillis() + ".pdf")
    }

    fun getSignFile(): File {
        val signFileRoot = getAppFileRootFile(SIGN_DIR)
        return File(signFileRoot, File.separator + System.currentTimeMillis() + ".jpg")
    }

    fun getResultFile(): File {
        val resultFileRoot = getAppFileRootFile(RESULT_FILE_DIR)
        return File.createTempFile(System.currentTimeMillis().toString(), ".jpg", resultFileRoot)
    }

    fun getExcelFile(): File {
        val resultFileRoot = getAppFileRootFile(RESULT_FILE_DIR)
        return File(resultFileRoot, File.separator + System.currentTimeMillis() + ".xls")
    }

    fun copyBitmap(sourceFile: File, targetFile: File) {
        // Re-encoding through saveBitmapJPEG means the copy is quality-80 JPEG, not a
        // byte-for-byte copy.
        saveBitmapJPEG(ScanHelper.loadBitmapFromLocalFile(sourceFile.absolutePath), targetFile)
    }

    fun saveBitmap(bitmap: Bitmap, file: File) {
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun saveBitmapJPEG(bitmap: Bitmap, file: File) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    }

    fun compressFile(sourceFilePath: String, targetFilePath: String, errorFun: (() -> Unit)? = null) {
        CompressImage.getInstance().imageLubrnCompress(sourceFilePath, targetFilePath, object : CompressLubanListener {
            override fun onCompressLubanFailed(imgPath: String, msg: String) {
                // 没有传入错误回调时，直接复制原图
                errorFun?.invoke() ?: run {
                    copyBitmap(File(sourceFilePath), File(targetFilePath))
                }
            }

            override fun onCompressLubanSuccessed(imgPath: String, bitmap: Bitmap) {
            }
        })
    }

    /**
     * Does nothing when the file is absent.
     */
    fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 保存pdf，每张图片一页，data 不为空时追加一页文本
     */
    fun savePdfFile(filePathList: List<String>, pdfFile: File, data: String = "") {
        val document = Document()
        // The page event must be set before document.open() so it applies to the first page.
        val writer = PdfWriter.getInstance(document, FileOutputStream(pdfFile))
        writer.pageEvent = PdfBackground()
        document.open()
        // Example: if dp2px(16) returns 48, padding2 is 96 and each image must fit within 499 x
        // 746 of the 595 x 842 A4 page.
        val padding2 = dp2px(16) * 2
        filePathList.forEach {
            document.newPage()
            val img: Image = Image.getInstance(it)
            //设置图片的位置及大小长款等属性
            img.scaleToFit(PageSize.A4.width - padding2, PageSize.A4.height - padding2)
            // For a 1000 x 500 image scaled to 499 x 249.5, the lower-left corner lands at x 48, y
            // 296.25, centring it.
            img.setAbsolutePosition(
                (PageSize.A4.width - img.scaledWidth) / 2,
                (PageSize.A4.height - img.scaledHeight) / 2
            )
            //把图片添加到pdf中
            document.add(img)
        }
        // An empty data string adds no text page, so an empty filePathList with empty data
        // produces a document with no content added.
        if (data.isNotEmpty()) {
            document.newPage()
            // STSong-Light with UniGB-UCS2-H is an iText built-in CJK font, so Chinese text
            // renders without embedding a font file.
            val paragraph = Paragraph(data, Font(BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED)))
            paragraph.alignment = Element.ALIGN_CENTER
            document.add(paragraph) //增加一段文本
        }
        document.close()
    }
}
