package com.raldanex.wenjiansaomiaowang.recognition

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.launch
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.baidu.BaiduStandInServer
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/** Pictures of printed words, the OCR stand-in and waiting, shared by this area's tests. */
object RecognitionKit {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the Baidu stand-in (once) and points OCRHelper's two hosts at it. */
    fun startServer(): String {
        // Returns the base URL that both hosts now point at.
        val base = BaiduStandInServer.start()
        System.setProperty("scan.server.ocr", base)
        System.setProperty("scan.server.translate", base)
        return base
    }

    /** Black words on white, one row per list, the cells of a row far apart; a ruled table has lines around its cells. */
    fun printed(name: String, vararg rows: List<String>, ruled: Boolean = false): String {
        // 60 px margin plus 70 px per row: three rows make a 270 px high picture.
        val bitmap = Bitmap.createBitmap(1000, 60 + 70 * rows.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 40f }
        // Cells sit 320 px apart from x = 40, with the baseline of row r at y = 70 + 70r.
        rows.forEachIndexed { r, cells ->
            cells.forEachIndexed { c, text -> canvas.drawText(text, 40f + 320f * c, 70f + 70f * r, paint) }
        }
        if (ruled) {
            paint.strokeWidth = 3f
            // rows.size + 1 rules at y = 25 + 70r, 45 px above each baseline; the column rules
            // follow the first row's cell count.
            for (r in 0..rows.size) canvas.drawLine(20f, 25f + 70f * r, 980f, 25f + 70f * r, paint)
            for (c in 0..rows[0].size) canvas.drawLine(20f + 320f * c, 25f, 20f + 320f * c, 25f + 70f * rows.size, paint)
        }
        return save(name, bitmap)
    }

    /**
     * Each line becomes a row with a single cell.
     */
    fun lines(name: String, vararg lines: String) = printed(name, *lines.map { listOf(it) }.toTypedArray())

    fun save(name: String, bitmap: Bitmap): String {
        val file = File(app.filesDir, "$name.png")
        // PNG is lossless, so recognition sees exactly what was drawn.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }





}
