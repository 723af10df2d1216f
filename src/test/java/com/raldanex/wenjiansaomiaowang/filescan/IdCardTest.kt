/*
 * Tests the ID-card preview under Robolectric with native graphics: two plain coloured sides are
 * composed onto one page, filtered, cropped, watermarked, saved and reopened. open starts
 * IdCardPreviewActivity through a given start call, then waits until the back bitmap is set and
 * both ImageViews show drawables. redrawn and popupItem drive actions that end in new pictures or
 * come from popup menus. save reads back the only ID-card record, whose result file is checked
 * pixel by pixel and whose id reopens the editor from history.
 */
package com.raldanex.wenjiansaomiaowang.filescan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.dialog.InputMarkerNameDialog
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.assertRgb
import com.raldanex.wenjiansaomiaowang.launch
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.started
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.plain
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.result.idcard.IdCardPreviewActivity
import com.raldanex.wenjiansaomiaowang.result.idcard.IdCardResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Native graphics mode gives real pixel values for the composed page and the watermark drawing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdCardTest {

    /**
     * Each read writes the PNG again and returns the same path, so these getters always yield a
     * fresh red front and blue back.
     */
    private val front get() = plain("front", Color.rgb(200, 40, 40), 240, 150)
    private val back get() = plain("back", Color.rgb(40, 40, 200), 240, 150)

    /**
     * Both sides must show a drawable, since the bitmaps can arrive before the views are updated.
     */
    private fun shown(activity: IdCardPreviewActivity) = waitFor("both sides shown") {
        listOf(R.id.image_id_card_positive, R.id.image_id_card_back).all { activity.findViewById<ImageView>(it).drawable != null }
    }

    private fun open(start: (android.content.Context) -> Unit): IdCardPreviewActivity {
        val activity = launch(IdCardPreviewActivity::class.java, start)
        // The back bitmap is waited for first, then the views that show it.
        waitFor("both sides") { activity.viewModel.backBitmapBitmapLiveData.value != null }
        shown(activity)
        return activity
    }

    /** Runs [action] and waits until the given pictures show new drawables. */
    private fun redrawn(activity: Activity, vararg ids: Int, action: () -> Unit) {
        // The old drawables are kept so the wait below can tell new pictures from ones already
        // shown.
        val before = ids.map { activity.findViewById<ImageView>(it).drawable }
        action()
        waitFor("new pictures") {
            // The check compares identity, so a view only counts as redrawn once it has a new
            // drawable object.
            ids.withIndex().all { (i, id) -> activity.findViewById<ImageView>(id).drawable.let { it != null && it !== before[i] } }
        }
    }

    private fun popupItem(activity: Activity, button: Int, item: Int) {
        activity.findViewById<View>(button).performClick()
        // The menu opens as a PopupWindow, found through the application's shadow as the latest
        // one shown.
        shadowOf(FileScanKit.app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    private fun save(activity: IdCardPreviewActivity): ScanEntity {
        activity.findViewById<View>(R.id.btn_save).performClick()
        waitFor("the save") { activity.isFinishing }
        // single() fails unless there is exactly one ID-card record, so a save that updates a
        // record must not add a second.
        return offMain { DBHelper.getDataByCameraType(CameraType.ID_CARD_SCAN.cameraType) }.single()
    }

    /**
     * Exact equality of the three channels, so a grey filter result passes and any tint fails.
     */
    private fun grey(bitmap: Bitmap, x: Int, y: Int) = bitmap.getPixel(x, y).let { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) }

    /** Pixels darker than the page in the top margin, above both card pictures. */
    private fun marginMarks(page: Bitmap) = (0 until page.width).sumOf { x -> (2 until 18).count { y -> Color.red(page.getPixel(x, y)) < 235 } }

    @Test
    fun anIdCardIsComposedSavedAndShown() {
        val backPath = back
        // The back path is held so the crop request can later be compared with the path that was
        // passed in.
        val activity = open { IdCardPreviewActivity.start(it, front, backPath) }

        redrawn(activity, R.id.image_id_card_positive, R.id.image_id_card_back) {
            // Filter 1 redraws both sides, and the red front becomes grey 87.
            popupItem(activity, R.id.text_filter, R.id.text_filter_1)
        }
        assertTrue(grey(activity.viewModel.positiveBitmapLiveData.value!!, 5, 5))
        assertEquals(1, activity.viewModel.filterIndex)
        assertRgb(87, 87, 87, activity.viewModel.positiveBitmapLiveData.value!!.getPixel(5, 5), 0)

        // crop the back: the cropped picture replaces it, under the same filter
        popupItem(activity, R.id.text_crop, R.id.text_crop_back)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, crop.intent.component?.className)
        assertEquals(backPath, crop.intent.getStringExtra("filePath"))
        assertEquals(CameraType.ID_CARD_SCAN, crop.intent.getSerializableExtra("cameraType"))
        // A green 200 by 120 picture is sent back as the crop result, standing apart from the 240
        // wide original by both width and colour.
        val cropped = plain("cropped", Color.rgb(40, 200, 40), 200, 120)
        redrawn(activity, R.id.image_id_card_back) {
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("filePath", cropped))
        }
        assertEquals(200, activity.viewModel.backBitmapBitmapLiveData.value!!.width)
        // The cropped back is shown at its own width and, under the same filter 1, its green
        // becomes grey 133.
        assertRgb(133, 133, 133, activity.viewModel.backBitmapBitmapLiveData.value!!.getPixel(5, 5), 0)

        val record = save(activity)
        val page = BitmapFactory.decodeFile(record.resultFilePath)
        val root = activity.findViewById<View>(R.id.mark_root_view)
        // The saved page has the size of the mark root view, with the front in the upper half and
        // the back in the lower half.
        assertEquals(root.width, page.width)
        assertEquals(root.height, page.height)
        assertRgb(87, 87, 87, page.getPixel(page.width / 2, page.height / 4), 8)
        assertRgb(133, 133, 133, page.getPixel(page.width / 2, page.height * 3 / 4), 8)
        // With no watermark, the top margin rows 2 to 17 hold no pixel darker than red 235.
        assertEquals(0, marginMarks(page))

        // After saving, the result screen is started with the new record's id and shows the saved
        // page.
        val resultIntent = started(activity, IdCardResultActivity::class.java)
        assertEquals(record.id, resultIntent.getIntExtra("id", -1))
        val result = launch(IdCardResultActivity::class.java, resultIntent)
        waitFor("the saved page shown") { result.findViewById<ImageView>(R.id.image_id_card_result).drawable != null }

        // reopened for editing: the cropped back, not the first picture
        val reopened = open { IdCardPreviewActivity.startFromHistory(it, record.id) }
        // Reopening from history loads the cropped back at width 200, not the first 240 wide
        // picture.
        assertEquals(200, reopened.viewModel.backBitmapBitmapLiveData.value!!.width)
    }

    @Test
    fun theWatermarkIsAddedAndRemoved() {
        val activity = open { IdCardPreviewActivity.start(it, front, back) }
        val marker = activity.findViewById<TextView>(R.id.text_add_marker)
        // The watermark button asks for text; confirming adds a FrameLayout tagged waterMark to
        // the root and switches the button to remove.
        marker.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is InputMarkerNameDialog)
        dialog.findViewById<EditText>(R.id.edit_name).setText("COPY ONLY")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val root = activity.findViewById<FrameLayout>(R.id.mark_root_view)
        assertNotNull(root.findViewWithTag<FrameLayout>("waterMark"))
        assertEquals("去除水印", marker.text)

        val marked = save(activity)
        // The record stores the watermark text, and more than 20 dark pixels in the top margin
        // show it was drawn into the saved page.
        assertEquals("COPY ONLY", marked.content)
        assertTrue(marginMarks(BitmapFactory.decodeFile(marked.resultFilePath)) > 20)
        // on a tall view the marks reach the bottom-left corner
        val tall = Bitmap.createBitmap(200, 600, Bitmap.Config.ARGB_8888)
        // The watermark background is drawn alone onto a 200 by 600 bitmap, and some pixel in its
        // bottom-left 80 by 80 square must be non-transparent.
        root.findViewWithTag<FrameLayout>("waterMark").background.apply { setBounds(0, 0, 200, 600) }.draw(Canvas(tall))
        assertTrue((0 until 80).sumOf { x -> (520 until 600).count { y -> Color.alpha(tall.getPixel(x, y)) > 0 } } > 0)

        // reopened from history: the watermark is back, and removing it saves the same record without it
        val reopened = open { IdCardPreviewActivity.startFromHistory(it, marked.id) }
        val reopenedMarker = reopened.findViewById<TextView>(R.id.text_add_marker)
        val reopenedRoot = reopened.findViewById<FrameLayout>(R.id.mark_root_view)
        assertEquals("去除水印", reopenedMarker.text)
        assertNotNull(reopenedRoot.findViewWithTag<FrameLayout>("waterMark"))
        // Clicking remove takes the tagged view out of the root and switches the button back to
        // add.
        reopenedMarker.performClick()
        assertNull(reopenedRoot.findViewWithTag<FrameLayout>("waterMark"))
        assertEquals("添加水印", reopenedMarker.text)

        val unmarked = save(reopened)
        // Saving updates the same record, clears the stored text and leaves the top margin free of
        // marks.
        assertEquals(marked.id, unmarked.id)
        assertEquals("", unmarked.content)
        assertEquals(0, marginMarks(BitmapFactory.decodeFile(unmarked.resultFilePath)))
    }
}
