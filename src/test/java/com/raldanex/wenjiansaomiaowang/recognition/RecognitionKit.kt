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
        val base = BaiduStandInServer.start()
        System.setProperty("scan.server.ocr", base)
        System.setProperty("scan.server.translate", base)
        return base
    }

    /** Black words on white, one row per list, the cells of a row far apart. */
    fun printed(name: String, vararg rows: List<String>): String {
        val bitmap = Bitmap.createBitmap(1000, 60 + 70 * rows.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 40f }
        rows.forEachIndexed { r, cells ->
            cells.forEachIndexed { c, text -> canvas.drawText(text, 40f + 320f * c, 70f + 70f * r, paint) }
        }
        return save(name, bitmap)
    }

    fun lines(name: String, vararg lines: String) = printed(name, *lines.map { listOf(it) }.toTypedArray())

    fun save(name: String, bitmap: Bitmap): String {
        val file = File(app.filesDir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /** Room refuses the main thread. */
    fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    /** Builds and shows the activity that [start] (one of the app's own start functions) asks for. */
    fun <T : Activity> launch(type: Class<T>, start: (Context) -> Unit): T {
        var intent: Intent? = null
        start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) {
                intent = started
            }
        })
        return launch(type, intent!!)
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent): T {
        check(intent.component?.className == type.name) { "started ${intent.component} instead of $type" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
