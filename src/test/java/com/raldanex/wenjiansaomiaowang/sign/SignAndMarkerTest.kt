/*
 * Covers three screens with real pixels: drawing a signature in SignActivity, placing saved
 * signatures on pages in AddSignActivity, and adding a text watermark in AddMarkerActivity. The
 * helpers write PNG pages into the app's files directory, dispatch single-pointer touches, lay out
 * a RecyclerView so its holders exist, and count dark pixels in a rectangle. saveSign writes
 * signatures into the database directly, so the placing tests do not go through the drawing
 * screen. Each screen returns its output through the activity result, where page lists travel as
 * JSON arrays of paths.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.waitFor
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.SignEntity
import com.raldanex.wenjiansaomiaowang.dialog.InputMarkerNameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignAndMarkerTest {

    private val app get() = RuntimeEnvironment.getApplication()



    private fun pngFile(bitmap: Bitmap): String {
        // The nanosecond timestamp gives each saved page its own file, so pages written in one
        // test do not overwrite each other.
        val file = File(app.filesDir, "img${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /**
     * A 300x400 page has the 0.75 width-to-height ratio that the merge test checks.
     */
    private fun whitePage() = pngFile(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are the same instant with no meta state; only the action and
        // the coordinates vary.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun stroke(view: View, x0: Float, x1: Float, y: Float) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y)
        // Ten evenly spaced moves follow the down. From 40 to 240 they land at 60, 80, and so on
        // up to 240.
        for (i in 1..10) touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y)
        touch(view, MotionEvent.ACTION_UP, x1, y)
    }

    private fun holder(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // Measuring and laying out at exactly 720x200 makes the list bind its rows.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, and the !!
        // would then throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 720, 200)
        return recycler.findViewHolderForAdapterPosition(position)!!
    }

    private fun darkPixels(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Int {
        var count = 0
        for (x in left until right) for (y in top until bottom) {
            val p = bitmap.getPixel(x, y)
            // A pixel counts as ink when it is mostly opaque (alpha above 200) and dark (red below
            // 80). The rectangle is half-open on its right and bottom.
            if (Color.alpha(p) > 200 && Color.red(p) < 80) count++
        }
        return count
    }

    // ---- job 1: drawing a signature ----

    @Test
    fun drawnStrokeIsSavedAsTransparentInkPngAndRecord() {
        val controller = Robolectric.buildActivity(SignActivity::class.java).setup()
        val activity = controller.get()
        // Runs pending main-looper tasks before any touch reaches the pad.
        shadowOf(Looper.getMainLooper()).idle()
        val pad = activity.viewBinding.signView
        // Progress 20 sets the pen width that the saved ink's thickness is checked against.
        activity.viewBinding.seekBar.progress = 20
        stroke(pad, 40f, 240f, 150f)
        activity.viewBinding.btnSave.performClick()
        waitFor("the activity to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val signs = offMain { DBHelper.getAllSign() }
        assertEquals(1, signs.size)
        val png = BitmapFactory.decodeFile(signs[0].signFilePath)
        // cropped around the ink: about the stroke's length, and its height follows the seek bar's pen width
        assertTrue(png.width in 200..300)
        var transparent = 0
        var inkRows = 0
        for (y in 0 until png.height) {
            if (Color.alpha(png.getPixel(png.width / 2, y)) > 128) inkRows++
            if (Color.alpha(png.getPixel(0, y)) == 0) transparent++
        }
        // The middle column crosses the horizontal stroke once, so its count of opaque rows is the
        // line's thickness; 17 to 23 accepts about 20.
        assertTrue("stroke thickness $inkRows", inkRows in 17..23)
        // Some of the left column must be fully transparent, so the background was not filled.
        assertTrue(transparent > 0)
        val ink = png.getPixel(png.width / 2, png.height / 2)
        // Forcing full alpha shows the ink's colour is black whatever transparency its edges have.
        assertEquals(Color.BLACK, ink or 0xFF000000.toInt())
    }

    @Test
    fun emptyOrRewrittenPadIsRefused() {
        val activity = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving an untouched pad must be refused with a toast.
        activity.viewBinding.btnSave.performClick()
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()

        stroke(activity.viewBinding.signView, 40f, 200f, 100f)
        // Rewriting clears the stroke, so the next save must be refused the same way.
        activity.viewBinding.textReWrite.performClick()
        activity.viewBinding.btnSave.performClick()
        // Advances the looper clock 200 ms so that delayed work has run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Neither refusal may have written a record.
        assertTrue(offMain { DBHelper.getAllSign() }.isEmpty())
    }

    // ---- job 2: placing a signature on a page ----

    private fun saveSign(): SignEntity {
        // A solid black 120x40 image shows up as dark pixels wherever it is merged.
        val ink = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        return offMain {
            DBHelper.addSign(SignEntity(0, pngFile(ink)))
            // The new signature is returned as the last entry of the list.
            DBHelper.getAllSign().last()
        }
    }

    private fun openAddSign(pages: List<String>): AddSignActivity {
        // The pages travel as a JSON array of paths in the "filePath" extra.
        val intent = Intent(app, AddSignActivity::class.java).putExtra("filePath", Gson().toJson(pages))
        val activity = Robolectric.buildActivity(AddSignActivity::class.java, intent).setup().get()
        // Waits until the page is shown and the sticker view has a size, because the checks below
        // place and look for the signature relative to that size.
        waitFor("the page") { activity.viewBinding.imageViewPager.drawable != null && activity.viewBinding.stickerView.width > 0 }
        return activity
    }

    private fun signRow(activity: AddSignActivity, position: Int) =
        (holder(activity.viewBinding.recyclerSign, position) as SignAdapter.SignAdapterViewHolder).viewBinding

    @Test
    fun placedSignatureIsMergedIntoThePageWhereItSits() {
        saveSign()
        val page = whitePage()
        val activity = openAddSign(listOf(page))
        waitFor("the signs") { activity.viewBinding.recyclerSign.adapter!!.itemCount == 1 }
        // Clicking the row puts the signature on the sticker view. The pixel checks below expect
        // it centred at (cx, cy).
        signRow(activity, 0).rootView.performClick()

        val sticker = activity.viewBinding.stickerView
        val cx = sticker.width / 2
        val cy = sticker.height / 2
        activity.viewBinding.btnSave.performClick()
        waitFor("the result") { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(0, result.getIntExtra("position", -1))
        val merged = BitmapFactory.decodeFile(result.getStringExtra("filePath"))
        // the page's own shape, white to its corners: no bands around it
        assertEquals(0.75f, merged.width / merged.height.toFloat(), 0.01f)
        // The bitwise AND of two colours equals white only when both are white, so both opposite
        // corners must still be white.
        assertEquals(Color.WHITE, merged.getPixel(0, 0) and merged.getPixel(merged.width - 1, merged.height - 1))
        // At least 150 of the 200 pixels in a 20x10 box around the centre must be ink.
        assertTrue(darkPixels(merged, cx - 10, cy - 5, cx + 10, cy + 5) > 150)
        // There must be no ink from the top of the page down to a quarter of the sticker width
        // above the centre.
        assertEquals(0, darkPixels(merged, 0, 0, merged.width, cy - sticker.width / 4))
        // the selection frame and its handles are not part of the saved page
        for (x in 0 until merged.width step 2) for (y in 0 until merged.height step 2) {
            val p = merged.getPixel(x, y)
            // Sampled every second pixel: no pixel may have red and blue more than 60 apart, so
            // nothing coloured was saved.
            assertFalse(Color.blue(p) > Color.red(p) + 60 || Color.red(p) > Color.blue(p) + 60)
        }
    }

    @Test
    fun touchesOnAStickerDragItAndOthersSwipeThePages() {
        saveSign()
        val activity = openAddSign(listOf(whitePage(), whitePage()))
        waitFor("the signs") { activity.viewBinding.recyclerSign.adapter!!.itemCount == 1 }
        assertEquals("1/2", activity.viewBinding.textNum.text.toString())
        signRow(activity, 0).rootView.performClick()
        val frame = activity.viewBinding.framePicture
        val sticker = activity.viewBinding.stickerView
        val cx = sticker.width / 2f
        val cy = sticker.height / 2f

        // a drag that starts on the signature moves it and does not turn the page
        touch(frame, MotionEvent.ACTION_DOWN, cx, cy)
        // Two moves of 40 carry the signature 80 left and 80 down.
        touch(frame, MotionEvent.ACTION_MOVE, cx - 40, cy + 40)
        touch(frame, MotionEvent.ACTION_MOVE, cx - 80, cy + 80)
        touch(frame, MotionEvent.ACTION_UP, cx - 80, cy + 80)
        shadowOf(Looper.getMainLooper()).idle()
        // The counter must still show the first page, so the drag did not turn it.
        assertEquals("1/2", activity.viewBinding.textNum.text.toString())

        // a swipe beside it turns the page
        touch(frame, MotionEvent.ACTION_DOWN, sticker.width - 10f, 20f)
        // A down near the right edge at y 20, clear of the signature, then an up near the left
        // edge with no moves between them, must turn to the next page.
        touch(frame, MotionEvent.ACTION_UP, 10f, 20f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2", activity.viewBinding.textNum.text.toString())
        // Waits for the second page to be shown and laid out before saving.
        waitFor("the second page") { activity.viewBinding.imageViewPager.drawable != null && frame.width > 0 }

        activity.viewBinding.btnSave.performClick()
        waitFor("the result") { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        // The result must name position 1, the page on screen when saving.
        assertEquals(1, result.getIntExtra("position", -1))
        val merged = BitmapFactory.decodeFile(result.getStringExtra("filePath"))
        // The old centre must be clear, and a 10x10 box around (cx-80, cy+80) must hold ink. So
        // the moved position was kept and drawn on the second page.
        assertEquals(0, darkPixels(merged, cx.toInt() - 5, cy.toInt() - 5, cx.toInt() + 5, cy.toInt() + 5))
        assertTrue(darkPixels(merged, cx.toInt() - 85, cy.toInt() + 75, cx.toInt() - 75, cy.toInt() + 85) > 50)
    }

    @Test
    fun newSignatureIsSelectedAndDeletedOnesLeaveListAndDisk() {
        val activity = openAddSign(listOf(whitePage()))
        // With no saved signatures the empty notice is shown.
        waitFor("the empty notice") { activity.viewBinding.textNotice.visibility == View.VISIBLE }
        activity.viewBinding.textAddSign.performClick()
        // The pad is started for a result asynchronously, so the test peeks before consuming it.
        waitFor("the sign pad") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(1029, opened.requestCode)

        // A signature is written to the database before the result is delivered, as the pad does
        // when it saves.
        val sign = saveSign()
        // RESULT_OK must make the list reload to one row. The captured centre of the sticker view
        // must show the new signature placed on it.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null)
        waitFor("the new sign") { activity.viewBinding.recyclerSign.adapter!!.itemCount == 1 }
        val sticker = activity.viewBinding.stickerView
        val capture = Bitmap.createBitmap(sticker.width, sticker.height, Bitmap.Config.ARGB_8888)
        sticker.draw(Canvas(capture))
        assertTrue(darkPixels(capture, sticker.width / 2 - 5, sticker.height / 2 - 5, sticker.width / 2 + 5, sticker.height / 2 + 5) > 50)

        // A long click shows the row's delete button. Deleting must remove the record and its PNG
        // file and bring the empty notice back.
        signRow(activity, 0).rootView.performLongClick()
        signRow(activity, 0).imageDelete.performClick()
        waitFor("the notice again") { activity.viewBinding.textNotice.visibility == View.VISIBLE }
        assertTrue(offMain { DBHelper.getAllSign() }.isEmpty())
        assertFalse(File(sign.signFilePath).exists())
    }

    @Test
    fun moreThanFifteenSignaturesRefuseANewOne() {
        // With sixteen saved signatures, adding must be refused with a toast and the pad must not
        // open.
        repeat(16) { saveSign() }
        val activity = openAddSign(listOf(whitePage()))
        activity.viewBinding.textAddSign.performClick()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "签名数量已达上线,长按可以删除无用签名" }
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }

    // ---- job 3: watermark ----

    private fun openMarker(pages: List<String>, single: Boolean): AddMarkerActivity {
        // "isFromSingle" selects whether the result comes back as one path string or as a JSON
        // list.
        val intent = Intent(app, AddMarkerActivity::class.java)
            .putExtra("filePath", Gson().toJson(pages)).putExtra("isFromSingle", single)
        val activity = Robolectric.buildActivity(AddMarkerActivity::class.java, intent).setup().get()
        // Waits until the list holds one row per page.
        waitFor("the pages") { activity.viewBinding.recycler.adapter!!.itemCount == pages.size }
        return activity
    }

    private fun typeMarker(activity: AddMarkerActivity, text: String) {
        // Adds a watermark by typing into the name dialog and confirming.
        activity.viewBinding.textAddMarker.performClick()
        val dialog = ShadowDialog.getLatestDialog() as InputMarkerNameDialog
        dialog.viewBinding.editName.setText(text)
        dialog.viewBinding.btnConfirm.performClick()
    }

    private fun markedShare(path: String): Float {
        val bitmap = BitmapFactory.decodeFile(path)
        var marked = 0
        for (x in 0 until bitmap.width step 2) for (y in 0 until bitmap.height step 2) {
            // Samples every second pixel in both directions, so each sample stands for four
            // pixels, and counts a pixel as marked when its red is below 230. For example, on a
            // 300x400 page (120000 pixels), 1000 marked samples give 4000/120000, about 0.033.
            if (Color.red(bitmap.getPixel(x, y)) < 230) marked++
        }
        return marked * 4f / (bitmap.width * bitmap.height)
    }

    @Test
    fun watermarkIsDrawnOnEveryReturnedPage() {
        val pages = listOf(whitePage(), whitePage())
        val activity = openMarker(pages, single = false)
        // An empty text must be refused with a toast.
        typeMarker(activity, "")
        assertEquals("请输入水印文字", ShadowToast.getTextOfLatestToast())
        typeMarker(activity, "SAMPLE")
        activity.viewBinding.btnSave.performClick()
        waitFor("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val json = shadowOf(activity).resultIntent.getStringExtra("filePath")
        // With isFromSingle false, the result is a JSON list holding two paths.
        val marked: List<String> = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        assertEquals(2, marked.size)
        for (path in marked) {
            // Each returned path must differ from the first input page's path, and more than 2% of
            // its pixels must be marked.
            assertNotEquals(pages[0], path)
            val share = markedShare(path)
            assertTrue("marked share $share", share > 0.02f)
        }
    }

    @Test
    fun singlePageReturnsOnePathAndClearedMarkerReturnsNothing() {
        // a tall page is marked to its bottom-left corner
        val tall = pngFile(Bitmap.createBitmap(200, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        val single = openMarker(listOf(tall), single = true)
        typeMarker(single, "SAMPLE")
        single.viewBinding.btnSave.performClick()
        waitFor("the result") { single.isFinishing }
        // With isFromSingle true, the extra is a single path rather than a list.
        val marked = shadowOf(single).resultIntent.getStringExtra("filePath")!!
        assertTrue(markedShare(marked) > 0.02f)
        val page = BitmapFactory.decodeFile(marked)
        // Counts marked pixels in x 0 to 79 and y 520 to 599 of the 200x600 page.
        assertTrue((0 until 80).sumOf { x -> (520 until 600).count { y -> Color.red(page.getPixel(x, y)) < 230 } } > 0)

        val cleared = openMarker(listOf(whitePage()), single = true)
        typeMarker(cleared, "SAMPLE")
        // After the watermark is cleared, saving must finish at once with RESULT_CANCELED.
        cleared.viewBinding.textClearMarker.performClick()
        cleared.viewBinding.btnSave.performClick()
        assertTrue(cleared.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cleared).resultCode)
    }
}
