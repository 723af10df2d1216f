/*
 * Tests the file-scan result screen under Robolectric with native graphics, so filtered bitmaps
 * hold real pixels that can be read. open starts FileScanResultActivity on a picture from
 * FileScanKit and waits for the first filtered page. The tests then drive filters, the brightness
 * seek bar, crop results, the VIP gate on a second save and saving. save clicks the save button,
 * waits for the activity to finish and reads back the only file-scan record, whose stored filter
 * values and result file are then checked.
 */
package com.raldanex.wenjiansaomiaowang.filescan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.dialog.DialogExitSetFilter
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.assertRgb
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.launch
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.nextStarted
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.plain
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.started
import com.raldanex.wenjiansaomiaowang.filescan.FileScanKit.sheet
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.result.filescan.FileScanResultActivity
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Native graphics mode makes Bitmap, Canvas and getPixel run for real, which all the colour checks
 * depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileScanTest {

    private fun open(path: String): FileScanResultActivity {
        val activity = launch(FileScanResultActivity::class.java) { FileScanResultActivity.start(it, path) }
        // The filtered bitmap is produced asynchronously, so nothing on the page is checked before
        // it exists.
        waitFor("the filtered page") { activity.viewModel.filterLiveData.value != null }
        return activity
    }

    /**
     * The page currently shown; it throws if no filtered bitmap has arrived yet.
     */
    private fun page(activity: FileScanResultActivity): Bitmap = activity.viewModel.filterLiveData.value!!

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * The database read goes through offMain so it does not run on the test's main thread.
     */
    private fun records(): List<ScanEntity> = offMain { DBHelper.getDataByCameraType(CameraType.FILE_SCAN.cameraType) }

    private fun save(activity: FileScanResultActivity): ScanEntity {
        click(activity, R.id.btn_save)
        waitFor("the save") { activity.isFinishing }
        // single() fails unless there is exactly one file-scan record, so each test expects its
        // own saves to be the only ones.
        return records().single()
    }

    @Test
    fun aNewScanIsFilteredAndSavedIntoHistory() {
        val activity = open(sheet("sheet"))
        // filter 2 (document): paper whitened, the red block kept
        assertEquals(2, activity.viewModel.filterIndexLiveData.value)
        // Under the default filter 2, the grey paper (200) becomes pure white and the red block
        // (200,40,40) becomes pure red.
        assertRgb(255, 255, 255, page(activity).getPixel(250, 100))
        assertRgb(255, 0, 0, page(activity).getPixel(20, 100))
        assertTrue(activity.findViewById<View>(R.id.linear_filter).isShown)

        click(activity, R.id.filter_one)
        // The grey filter turns the red block into grey 87 and leaves the paper at exactly 200.
        waitFor("the grey filter") { Color.red(page(activity).getPixel(20, 100)) == 87 }
        assertRgb(200, 200, 200, page(activity).getPixel(250, 100), 0)

        // the chosen filter again: brightness and contrast
        click(activity, R.id.filter_one)
        // Clicking the filter that is already chosen opens the brightness and contrast panel
        // instead of changing the filter.
        val setting = activity.findViewById<View>(R.id.linear_filter_setting)
        assertTrue(setting.isShown)
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        assertEquals(100, seekBar.max)
        seekBar.progress = 20
        // Setting progress in code does not fire onStopTrackingTouch, so the test calls it; the
        // page is only refiltered then.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        // Progress 20 adds 51 to both areas: the paper goes from 200 to 251 and the block from 87
        // to 138.
        waitFor("the brighter page") { Color.red(page(activity).getPixel(250, 100)) == 251 }
        assertRgb(138, 138, 138, page(activity).getPixel(20, 100), 0)
        // Going back with the panel open asks through DialogExitSetFilter, and confirming closes
        // the panel.
        click(activity, R.id.text_back)
        val exitDialog = ShadowDialog.getLatestDialog()
        assertTrue(exitDialog is DialogExitSetFilter)
        exitDialog.findViewById<View>(R.id.text_confirm).performClick()
        assertFalse(setting.isShown)

        val record = save(activity)
        // the first free save: History offers VIP
        assertTrue(started(activity, HistoryActivity::class.java).getBooleanExtra("isNeed", false))
        // The record stores the filter index and brightness as strings: 1 for the grey filter, 20
        // for the seek bar.
        assertEquals("1", record.filterIndex)
        assertEquals("20", record.filterLight)
        val saved = BitmapFactory.decodeFile(record.resultFilePath)
        // The saved file keeps the source's 300 px width and the adjusted colours, within a looser
        // tolerance of 6.
        assertEquals(300, saved.width)
        assertRgb(251, 251, 251, saved.getPixel(250, 100), 6)
        assertRgb(138, 138, 138, saved.getPixel(20, 100), 6)
    }

    @Test
    fun aSecondNonVipSaveTheSameDayIsRefusedButTheSavedRecordReopensFreely() {
        val first = open(sheet("first"))
        val saved = save(first)

        val second = open(sheet("second"))
        // On the second page of the day, the watermark button shows the VIP marker.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.image_add_marker_vip).visibility)
        // Save, share and add watermark each send a non-VIP to VipCenterActivity instead of
        // acting.
        click(second, R.id.btn_save)
        assertEquals(VipCenterActivity::class.java.name, nextStarted(second)?.component?.className)
        click(second, R.id.image_share)
        assertEquals(VipCenterActivity::class.java.name, nextStarted(second)?.component?.className)
        click(second, R.id.text_add_marker)
        assertEquals(VipCenterActivity::class.java.name, nextStarted(second)?.component?.className)
        // After idling, the refused save has neither finished the page nor written a second
        // record.
        idle()
        assertFalse(second.isFinishing)
        assertEquals(1, records().size)

        // the saved record, opened again from history, shares and saves without VIP
        FileScanResultActivity.update(second, saved.id)
        val reopen = generateSequence { shadowOf(second).nextStartedActivityForResult }.first { it.requestCode == 1030 }
        val reopened = launch(FileScanResultActivity::class.java, reopen.intent)
        waitFor("the saved page") { reopened.viewModel.filterLiveData.value != null }
        // A reopened record hides the filter strip, and share opens ShareDialog without the VIP
        // gate.
        assertFalse(reopened.findViewById<View>(R.id.linear_filter).isShown)
        click(reopened, R.id.image_share)
        assertTrue(ShadowDialog.getLatestDialog() is ShareDialog)
        ShadowDialog.getLatestDialog().dismiss()
        click(reopened, R.id.btn_save)
        waitFor("the update") { reopened.isFinishing }
        // Saving a reopened record reports RESULT_OK, keeps the record id and writes a new result
        // file.
        assertEquals(Activity.RESULT_OK, shadowOf(reopened).resultCode)
        val updated = records().single()
        assertEquals(saved.id, updated.id)
        assertNotEquals(saved.resultFilePath, updated.resultFilePath)
    }

    @Test
    fun theCropResultReplacesThePage() {
        val source = sheet("source")
        val activity = open(source)
        // Crop starts CropActivity for result with request code 1026, passing the source path and
        // the FILE_SCAN camera type.
        click(activity, R.id.text_crop)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, crop.intent.component?.className)
        assertEquals(1026, crop.requestCode)
        assertEquals(source, crop.intent.getStringExtra("filePath"))
        assertEquals(CameraType.FILE_SCAN, crop.intent.getSerializableExtra("cameraType"))

        val cropped = plain("cropped", Color.rgb(40, 40, 200), 120, 90)
        // The crop result carries the new file path, which replaces the page and changes its size
        // to 120 by 90.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("filePath", cropped))
        waitFor("the cropped page") { page(activity).width == 120 }
        assertEquals(90, page(activity).height)
        // still under filter 2: the one blue's levels stretched
        assertRgb(0, 0, 255, page(activity).getPixel(60, 45))

        // The saved file keeps the cropped size, not the 300 by 200 of the source.
        val saved = BitmapFactory.decodeFile(save(activity).resultFilePath)
        assertEquals(120, saved.width)
        assertEquals(90, saved.height)
    }
}
