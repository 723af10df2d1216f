/*
 * Makes test pictures as PNG files in the app's files directory and checks pixel colours for the
 * file-scan and ID-card tests. sheet and plain draw a bitmap and pass it to save, which returns
 * the absolute path the activities are started with. The started-activity helpers read
 * Robolectric's queue of intents, taking them out as they go.
 */
package com.raldanex.wenjiansaomiaowang.filescan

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import kotlin.math.abs

/** Pictures, waiting and launching shared by the file-scan and ID-card tests. */
object FileScanKit {

    /**
     * The Robolectric application of the running test, read on each access.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** A grey (200) sheet with a red (200,40,40) block over its left third. */
    fun sheet(name: String, width: Int = 300, height: Int = 200): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(200, 200, 200))
        // The block spans x from 0 to width/3, so on the default 300 by 200 sheet pixel (20,100)
        // is red and pixel (250,100) is grey.
        canvas.drawRect(0f, 0f, width / 3f, height.toFloat(), Paint().apply { color = Color.rgb(200, 40, 40) })
        return save(name, bitmap)
    }

    fun plain(name: String, color: Int, width: Int, height: Int): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The whole bitmap is one colour, so any pixel of the page shows what a filter made of
        // that colour.
        bitmap.eraseColor(color)
        return save(name, bitmap)
    }

    private fun save(name: String, bitmap: Bitmap): String {
        val file = File(app.filesDir, "$name.png")
        // PNG at quality 100 keeps the exact colours, and reusing a name overwrites the earlier
        // file at the same path.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }






    /**
     * Each channel may differ by at most tolerance, and alpha is ignored; with the default of 2, a
     * read of 253 passes for 255 but 252 fails.
     */
    fun assertRgb(r: Int, g: Int, b: Int, pixel: Int, tolerance: Int = 2) {
        val actual = listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
        assertTrue("expected ($r,$g,$b), got $actual",
            abs(actual[0] - r) <= tolerance && abs(actual[1] - g) <= tolerance && abs(actual[2] - b) <= tolerance)
    }

    /**
     * Takes the next started intent off the activity's queue, or returns null when nothing is
     * left.
     */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The intent of the first activity of [type] that [activity] started (and those before it are dropped). */
    fun started(activity: Activity, type: Class<out Activity>): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == type.name }
}
