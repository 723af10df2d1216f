/*
 * Robolectric tests for MoreFileTakePhotoActivity in its two modes. In re-take mode it shoots one
 * photo and returns it as a single path with reTake true. In continuous mode it starts from a page
 * list passed as JSON, adds and deletes pages, and returns them as a JSON list. Each test opens
 * the activity through open(), so the extras are exactly the ones start() writes. The camera and
 * the CAMERA permission are set up before any activity is built. count() turns the page counter
 * into a number.
 */
package com.raldanex.wenjiansaomiaowang.main

import android.Manifest
import android.app.Activity
import android.view.KeyEvent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.GlobalData
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDelete
import com.raldanex.wenjiansaomiaowang.dialog.DialogExitConfirm
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport.assertUprightPage
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileTakePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreFileTakePhotoActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Both calls run before open() builds the activity, so the activity's setup already sees a
        // camera and a granted CAMERA permission.
        CameraTestSupport.plugInStandInCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Opened the way the multi-page result screen opens it: from an activity, for request 1028. */
    private fun open(isReTakePhoto: Boolean, fileList: String): MoreFileTakePhotoActivity {
        // A real MainActivity is needed because start() launches from an activity for a result.
        // The shadow records that intent instead of launching it, and the activity under test is
        // then built from it.
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MoreFileTakePhotoActivity.start(host, isReTakePhoto, fileList)
        val request = shadowOf(host).nextStartedActivityForResult
        // Checks that start() asks for a result with request code 1028.
        assertEquals(1028, request.requestCode)
        return Robolectric.buildActivity(MoreFileTakePhotoActivity::class.java, request.intent).setup().get()
    }

    /**
     * The counter view shows the page count only while visible, so a hidden counter reads as 0.
     * For example, after every page is deleted the count is 0 rather than a failed parse of the
     * hidden text.
     */
    private fun MoreFileTakePhotoActivity.count() =
        if (viewBinding.textMoreFile.visibility == View.VISIBLE) viewBinding.textMoreFile.text.toString().toInt() else 0

    @Test
    fun reTakeShootsOnePageAndReturnsIt() {
        // The flag is cleared first so that the assertion after open() proves that opening in
        // re-take mode is what set it.
        GlobalData.isNeedReset = false
        val activity = open(true, "")
        assertTrue(GlobalData.isNeedReset)
        assertEquals(View.VISIBLE, activity.viewBinding.frameReTake.visibility)
        // Capture finishes asynchronously, so the test polls until the activity finishes instead
        // of checking right after the click.
        activity.viewBinding.imageTakePhoto.performClick()
        waitFor("the page returned") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // In re-take mode filePath holds one plain path, not a JSON list, and reTake is true.
        assertTrue(result.getBooleanExtra("reTake", false))
        assertUprightPage(result.getStringExtra("filePath")!!)
    }

    @Test
    fun continuousModeAddsDeletesAsksOnExitAndReturnsTheList() {
        // This path is only listed; no file is written there. The count of 1 shows that the passed
        // list seeds the pages.
        val first = File(app.cacheDir, "page.png").absolutePath
        val activity = open(false, Gson().toJson(listOf(first)))
        assertEquals(1, activity.count())
        // With n = 0 the test waits for 2 pages, and with n = 1 it waits for 3. Each continuous
        // shot therefore adds exactly one page.
        repeat(2) { n ->
            activity.viewBinding.imageTakePhotoContinue.performClick()
            waitFor("page ${n + 2}") { activity.count() == n + 2 }
        }
        // Deleting the card at position 0 takes the count from 3 to 2. idle() drains the main
        // looper so the adapter and counter are updated before the assertion.
        activity.viewBinding.recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.image_delete).performClick()
        idle()
        assertEquals(2, activity.count())

        activity.viewBinding.imageFlash.performClick()
        assertTrue(activity.viewBinding.imageFlash.isSelected)

        // With pages still present, back shows DialogExitConfirm instead of leaving. Cancelling it
        // keeps the activity open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        (ShadowDialog.getLatestDialog() as DialogExitConfirm).viewBinding.textCancel.performClick()
        assertFalse(activity.isFinishing)

        // imageSelectPicture returns the remaining pages. reTake is false, and filePath is a JSON
        // list that must be parsed with a TypeToken for List<String>.
        activity.viewBinding.imageSelectPicture.performClick()
        waitFor("the pages returned") { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertFalse(result.getBooleanExtra("reTake", true))
        val pages: List<String> = Gson().fromJson(result.getStringExtra("filePath"), object : TypeToken<List<String>>() {}.type)
        assertEquals(2, pages.size)
        pages.forEach { assertUprightPage(it) }
    }

    @Test
    fun clearingAllPagesLetsBackLeaveWithoutResult() {
        val activity = open(false, Gson().toJson(listOf(File(app.cacheDir, "page.png").absolutePath)))
        // The toolbar delete asks through DialogConfirmDelete and clears every page at once. With
        // no pages left, back finishes directly with RESULT_CANCELED and shows no exit dialog.
        activity.viewBinding.imageDelete.performClick()
        (ShadowDialog.getLatestDialog() as DialogConfirmDelete).viewBinding.confirm.performClick()
        idle()
        assertEquals(0, activity.count())
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
