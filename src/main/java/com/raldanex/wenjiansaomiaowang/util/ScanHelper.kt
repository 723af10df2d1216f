/*
 * Gathers stateless helpers for the scanning screens: decoding, rotating, scaling and stacking
 * bitmaps, writing them as PNG or JPEG into app cache folders, and building PDFs with iText. In
 * those PDFs each image is centred on its own A4 page, with an optional final page of centred
 * text. shareFile sends a path down one of three routes, picked by an index constant: PDF export,
 * direct system sharing, or saving to the gallery. The cache-size and cache-clear helpers both
 * walk the same CACHE_DIR listing. Most output names are System.currentTimeMillis() values, so two
 * calls in the same millisecond aim at the same path in a given folder.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Size
import android.view.View
import com.soldevik.GlobalConfig
import com.soldevik.dp2px
import com.soldevik.formatDate
import com.soldevik.getAppCacheRootFile
import com.soldevik.logInfo
import com.soldevik.shareFileBySystem
import com.soldevik.showToast
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.raldanex.wenjiansaomiaowang.CACHE_DIR
import com.raldanex.wenjiansaomiaowang.RESULT_SHARE_DIR
import com.raldanex.wenjiansaomiaowang.SHARE_DIR
import com.raldanex.wenjiansaomiaowang.SHARE_DIR_TEMP
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_GALLERY
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PDF
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PICTURE
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.pdf.PdfBackground
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Holds no fields, so calls share nothing except the files they write.
 */
object ScanHelper {

    /**
     * 保存bitmap
     * param bitmap
     * param file
     */
    @Throws(IOException::class)
    fun saveBitmap(bitmap: Bitmap, file: File) {
        // PNG is lossless, so the quality value 100 has no effect on the output.
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
    }

    /**
     * 加载本地图片文件为bitmap
     * param filePath 文件路径
     * return bitmap
     */
    fun loadBitmapFromLocalFile(filePath: String): Bitmap {
        // Decodes at full resolution with default options, so memory use grows with the image's
        // pixel count.
        return BitmapFactory.decodeFile(filePath)
    }

    /**
     * 加载本地资源图片为bitmap
     * param resId 资源id
     * return bitmap
     */
    fun loadBitmapFromLocalRes(resId: Int): Bitmap {
        return BitmapFactory.decodeResource(GlobalConfig.appContext.resources, resId)
    }

    /**
     * 旋转bitmap
     */
    fun rotateBitmap(sourceBitmap: Bitmap, rotate: Int): Bitmap {
        val width = sourceBitmap.width
        val height = sourceBitmap.height
        val matrix = Matrix()
        // The rotation pivots on the origin, and createBitmap shifts the result so it fits; for
        // example, a 400x300 bitmap rotated by 90 comes back as 300x400.
        matrix.setRotate(rotate.toFloat())
        return Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, false)
    }

    fun copyBoard(text: String) {
        val cmb = GlobalConfig.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "copy" is only the clip's label; text is the content placed on the clipboard.
        cmb.setPrimaryClip(ClipData.newPlainText("copy", text))
    }

    /**
     * 保存分享的pdf文件
     */
    fun saveSharePdfFile(
        filePathList: List<String>,
        data: String = ""
    ): String {
        val document = Document()
        // File(parent, child) joins the two parts, so the leading separator in the child name
        // still resolves inside RESULT_SHARE_DIR.
        var file = File(
            getAppCacheRootFile(RESULT_SHARE_DIR),
            "${File.separator}${System.currentTimeMillis()}.pdf"
        )
        val instance = PdfWriter.getInstance(document, FileOutputStream(file))
        // PdfBackground is called by iText for each page as pages are written.
        instance.pageEvent = PdfBackground()
        document.open()
        val padding = dp2px(16)
        filePathList.forEach {
            // iText ignores newPage on a still-empty page, so the first image lands on page one
            // rather than after a blank page.
            document.newPage()
            val image = Image.getInstance(it)
            // scaleToFit keeps the aspect ratio. On A4 (595x842 points) with a padding of 42, a
            // 1000x2000 image is scaled by min(511/1000, 758/2000) = 0.379 to 379x758. It is then
            // placed at x=(595-379)/2=108 and y=(842-758)/2=42.
            image.scaleToFit(PageSize.A4.width - 2 * padding, PageSize.A4.height - 2 * padding)
            image.setAbsolutePosition(
                (PageSize.A4.width - (image.scaledWidth)) / 2,
                (PageSize.A4.height - (image.scaledHeight)) / 2
            )
            document.add(image)
        }

        // The text page is added only after every image page, and only when data is non-empty.
        if (data.isNotEmpty()) {
            document.newPage()
            val paragraph = Paragraph(data)
            paragraph.alignment = Paragraph.ALIGN_CENTER
            document.add(paragraph)
        }
        // Closing the document finishes the PDF and closes the output stream that was handed to
        // the writer.
        document.close()
        return file.absolutePath
    }

    /**
     * 保存分享的pdf文件
     */
    @Throws(DocumentException::class, IOException::class)
    @Deprecated("要被抛弃啦")
    fun saveShareTempPdfFile(
        filePathList: List<String>,
        data: String = ""
    ): String {
        val document = Document()
        // Same layout as saveSharePdfFile, but the file is written under SHARE_DIR_TEMP.
        var file = File(
            getAppCacheRootFile(SHARE_DIR_TEMP),
            "${File.separator}${System.currentTimeMillis()}.pdf"
        )
        val instance = PdfWriter.getInstance(document, FileOutputStream(file))
        instance.pageEvent = PdfBackground()
        document.open()
        val padding = dp2px(16)
        filePathList.forEach {
            document.newPage()
            val image = Image.getInstance(it)
            image.scaleToFit(PageSize.A4.width - 2 * padding, PageSize.A4.height - 2 * padding)
            image.setAbsolutePosition(
                (PageSize.A4.width - (image.scaledWidth)) / 2,
                (PageSize.A4.height - (image.scaledHeight)) / 2
            )
            document.add(image)
        }

        if (data.isNotEmpty()) {
            document.newPage()
            val paragraph = Paragraph(data)
            paragraph.alignment = Paragraph.ALIGN_CENTER
            document.add(paragraph)
        }
        document.close()
        return file.absolutePath
    }

    /**
     * 保存到相册
     */
    @SuppressLint("SdCardPath")
    fun saveToGallery(filePath: String) {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != state)
            // Throws a plain Exception, which callers such as shareFile pass on.
            throw Exception("没有外部存储设备")
        val appDir =
            GlobalConfig.appContext.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absoluteFile
        if (appDir != null) {
            if (!appDir.exists()) appDir.mkdir()
            val fileName = System.currentTimeMillis().toString() + ".png"
            val file = File(appDir, fileName)
            val fos = FileOutputStream(file)
            val bitmap = loadBitmapFromLocalFile(filePath)
            // Re-encodes the source as PNG whatever its original format, under a new timestamp
            // name.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // Registers the image with MediaStore, then broadcasts a scan request so the
            // app-folder copy is indexed as well.
            MediaStore.Images.Media.insertImage(
                GlobalConfig.appContext.contentResolver, file.absolutePath, fileName, null
            )
            val intent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
            GlobalConfig.appContext.sendBroadcast(intent)
        }
    }

    /**
     * 保存待分享的图片文件
     */
    @Throws(IOException::class)
    fun saveShare(
        bitmap: Bitmap
    ): String {
        // Written as JPEG at quality 100 into SHARE_DIR under a timestamp name; the absolute path
        // is returned for sharing.
        val appCacheRootFile = getAppCacheRootFile(SHARE_DIR)
        val file =
            File(appCacheRootFile, "${File.separator}${System.currentTimeMillis()}.jpg")
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.close()
        return file.absolutePath
    }

    /**
     * 将bitmap写入本地文件，写入后回调
     */
    fun writeBitmapToLocal(bitmap: Bitmap, filePath: String, block: () -> Unit) {
        FileHelper.saveBitmapJPEG(bitmap, File(filePath))
        // Runs synchronously on the caller's thread, and only if the save did not throw.
        block()
    }

    /**
     * 分享文件 0:PDF 2:图片 3:保存到相册
     */
    fun shareFile(shareType: Int, filePath: String) {
        // Values that match none of the constants do nothing.
        when (shareType) {
            SHARE_INDEX_PDF -> {
                // Wraps the single image into a fresh cache PDF via FileHelper before handing it
                // to the system share sheet.
                val pdfFile = FileHelper.getCachePdfFile()
                FileHelper.savePdfFile(listOf(filePath), pdfFile)
                shareFileBySystem(pdfFile.absolutePath)
            }
            SHARE_INDEX_PICTURE -> {
                shareFileBySystem(filePath)
            }
            SHARE_INDEX_GALLERY -> {
                saveToGallery(filePath)
                // The toast is posted to the main looper so this branch can run off the UI thread;
                // it is reached only when saveToGallery did not throw.
                Handler(Looper.getMainLooper()).post { showToast("保存到相册成功") }
            }
        }
    }

    /**
     * 检查本地文件是否存在，如果不存在抛出异常
     */
    fun checkFileExit(filePath: String) {
        // An empty path and a missing file both raise the same exception.
        if (filePath.isEmpty() || !File(filePath).exists())
            throw Exception("文件不存在,请确认是否进行过文件清理")
    }

    /**
     * 合并多个bitmap
     */
    fun drawMultiBitmap(filePathList: List<String>): String {
        // The first pass sizes the canvas: its width is the widest image and its height is the sum
        // of all heights, so 800x600 plus 1000x400 gives 1000x1000.
        var width = 0
        var height = 0
        filePathList.forEach { path ->
            val optionsSize = getBitmapSize(path)
            if (width < optionsSize.width) {
                width = optionsSize.width
            }
            height += optionsSize.height
        }

        // RGB_565 has no alpha channel. Area to the right of narrower images keeps the new
        // bitmap's zero pixels, which appear black.
        val bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        // Height is reused as the running y offset; in the example above, the second image is
        // drawn at y=600, flush left.
        height = 0
        filePathList.forEach { path ->
            val optionsSize = getBitmapSize(path)
            val pageBitmap = loadBitmapFromLocalFile(path)
            canvas.drawBitmap(pageBitmap, 0f, height.toFloat(), paint)
            height += optionsSize.height
        }
        // The combined bitmap is saved through FileHelper to a cache file, and that file's path is
        // returned.
        val cacheFile = FileHelper.getCacheFile()
        FileHelper.saveBitmap(bitmap, cacheFile)
        return cacheFile.absolutePath
    }

    /**
     * 获取bitmap 的长宽
     */
    private fun getBitmapSize(filePath: String): Size {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        val bitmapItem = BitmapFactory.decodeFile(filePath)
        return Size(bitmapItem.width, bitmapItem.height)
    }

    /**
     * 生成文件名称
     * @param cameraType 入口状态
     */
    fun generateFileName(cameraType: Int): String {
        // Compares the int against each CameraType entry's cameraType value. Unmatched values give
        // an empty prefix, so the name is just the timestamp.
        val prefixName = when {
            cameraType == CameraType.FILE_SCAN.cameraType -> "文件扫描"
            cameraType == CameraType.BUSINESS_CARD.cameraType -> "名片识别"
            cameraType == CameraType.CHARACTER_RECOGNITION.cameraType -> "文字识别"
            cameraType == CameraType.EXCEL_SCAN.cameraType -> "excel扫描"
            cameraType == CameraType.ID_CARD_SCAN.cameraType -> "身份证识别"
            cameraType == CameraType.MORE_FILE_SCAN.cameraType -> "多文件扫描"
            cameraType == CameraType.TICKET_SCAN.cameraType -> "小票识别"
            cameraType == CameraType.TRANSACTION.cameraType -> "文字翻译"
            else -> ""
        }
        // The prefix is followed directly by the date-time string with no separator, and that
        // string contains spaces and colons.
        return prefixName + (formatDate(
            System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"
        ))

    }

    /**
     * 获取view的bitmap
     */
    fun getViewBitmap(view: View): Bitmap {
        // The drawing cache is built first so that drawingCache returns a bitmap of the view's
        // current drawing.
        view.buildDrawingCache()
        return view.drawingCache
    }

    /**
     * 缩放bitmap
     */
    fun scaleBitmap(origin: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        logInfo(
            "ScanHelper",
            "现在图片大小： width:${origin.width}  height: ${origin.height} " +
                    "--  原图大小width: ${newWidth} height: ${newHeight}"
        )
        val height = origin.height
        val width = origin.width
        // Each axis is scaled separately, so the aspect ratio is not kept; 2000x1000 to 1000x1000
        // gives factors 0.5 and 1.0.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        // createBitmap can return the same instance when no change is needed. The origin is
        // therefore recycled only when a new bitmap was made, and callers must not use origin
        // afterwards.
        if (newBM !== origin && !origin.isRecycled) {
            origin.recycle()
        }
        return newBM
    }

    /**
     * 获取app所有缓存文件大小 -单位KB或M
     */
    fun getTotalCacheSize(): String {
        // Sums only the top-level entries; when listFiles returns null, the total stays 0.
        val filesList = getAppCacheRootFile(CACHE_DIR).listFiles()
        var totalSize = 0L
        filesList?.forEach {
            totalSize += it.length()
        }
        // Integer division truncates: 1,572,864 bytes becomes 1536 KB and is shown as "1M", while
        // 500,000 bytes stays "488KB".
        var cacheSize = totalSize / 1024
        val cacheMb = cacheSize / (1024)
        return if (cacheMb <= 0) cacheSize.toString() + "KB"
        else cacheMb.toString() + "M"
    }

    /**
     * 清理文件缓存
     */
    fun clearCache() {
        val filesList = getAppCacheRootFile(CACHE_DIR).listFiles()
        filesList?.forEach {
            // Deletes each top-level entry through FileHelper; the CACHE_DIR folder itself is
            // kept.
            FileHelper.deleteFile(it.absolutePath)
        }
    }

}
