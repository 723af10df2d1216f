/*
 * Drives CropActivity end to end on a synthetic photo of a skewed white sheet lying on a dark
 * table. start launches the activity with a file path and a camera type, then waits for the view
 * model's decoded picture. nextStep presses the next-step button and reads the cropped file named
 * in a file scan's result. Sizes are compared with a 3-pixel tolerance because the crop is derived
 * from detected corners. A character-recognition crop instead starts the recognition result
 * screen, and a second such crop meets the VIP dialog.
 */
package com.raldanex.wenjiansaomiaowang.recognition

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.view.MotionEvent
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.dialog.ExitCropDialog
import com.raldanex.wenjiansaomiaowang.dialog.OpenVipDialog
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.app
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.save
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.result.distinguish.DistinguishResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest {

    /** A white sheet with corners (40,30) (260,50) (250,370) (30,350) lying on a dark table. */
    private fun sheetPhoto(): String {
        // A 300x400 picture on a grey (50,50,50) background, which gives strong contrast against
        // the white quad drawn next.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(50, 50, 50))
        val sheet = Path().apply { moveTo(40f, 30f); lineTo(260f, 50f); lineTo(250f, 370f); lineTo(30f, 350f); close() }
        canvas.drawPath(sheet, Paint().apply { color = Color.WHITE })
        return save("sheet", bitmap)
    }

    private fun start(path: String, type: CameraType): CropActivity {
        // The activity reads its picture and its mode from the "filePath" and "cameraType" extras.
        val intent = Intent(app, CropActivity::class.java).putExtra("filePath", path).putExtra("cameraType", type)
        val activity = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
        waitFor("the picture") { activity.viewModel.bitmapLiveData.value != null }
        idle()
        return activity
    }

    /** "下一步" for a file scan: the crop comes back as the activity's result. */
    private fun nextStep(activity: CropActivity): Bitmap {
        activity.viewBinding.btnNextStep.performClick()
        waitFor("the crop") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent's "filePath" names the saved crop, which is decoded here so it can be
        // measured.
        return BitmapFactory.decodeFile(shadowOf(activity).resultIntent.getStringExtra("filePath"))
    }

    private fun assertSize(width: Int, height: Int, bitmap: Bitmap) {
        // Passes when both sides are within 3 pixels; on failure the message shows the actual
        // size.
        assertTrue("${bitmap.width}x${bitmap.height}", abs(bitmap.width - width) <= 3 && abs(bitmap.height - height) <= 3)
    }

    @Test
    fun theFoundSheetIsCroppedUprightToTheQuadsSize() {
        val crop = nextStep(start(sheetPhoto(), CameraType.FILE_SCAN))
        // The expected size comes from the sheet's edges. The top edge, (40,30) to (260,50), is
        // the square root of 220 squared plus 20 squared, about 220.9. The left edge, (40,30) to
        // (30,350), is about 320.2. So the upright crop is about 221x320.
        assertSize(221, 320, crop)
        // only the sheet is left: no table at the corners
        listOf(crop.getPixel(4, 4), crop.getPixel(crop.width - 5, crop.height - 5), crop.getPixel(crop.width / 2, crop.height / 2))
            .forEach { assertTrue(Color.red(it) > 200) }
    }

    @Test
    fun turningRightRotatesThePictureBeforeTheCrop() {
        val activity = start(sheetPhoto(), CameraType.FILE_SCAN)
        activity.viewBinding.textTurnRight.performClick()
        // Turning right makes the 300x400 picture 400 wide. Waiting for that width keeps next step
        // from running on the old bitmap.
        waitFor("the turn") { activity.viewModel.bitmapLiveData.value!!.width == 400 }
        idle()
        // After the turn the sheet lies on its side, so the crop is about 320x221.
        assertSize(320, 221, nextStep(activity))
    }

    @Test
    fun withNoSheetFoundTheWholePictureIsKept() {
        // An all-white picture has no edge to find, so the whole 120x90 picture must be kept.
        val blank = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        assertSize(120, 90, nextStep(start(save("blank", blank), CameraType.FILE_SCAN)))
    }

    @Test
    fun aCornerDraggedAcrossIsRefusedAndBackAsksFirst() {
        val activity = start(sheetPhoto(), CameraType.FILE_SCAN)
        val view = activity.viewBinding.cropImg
        // Maps a point in bitmap coordinates through the image matrix and adds the view's padding.
        // This gives the view coordinate where that bitmap pixel is drawn.
        fun onScreen(x: Float, y: Float) = floatArrayOf(x, y).also {
            view.imageMatrix.mapPoints(it)
            it[0] += view.paddingLeft
            it[1] += view.paddingTop
        }
        fun touch(action: Int, at: FloatArray) {
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0))
        }
        // the top-right corner pulled below the bottom-left one
        touch(MotionEvent.ACTION_DOWN, onScreen(260f, 50f))
        // Moving (260,50) to (10,390) puts that corner beyond the bottom-left corner (30,350), so
        // the quad's edges cross.
        touch(MotionEvent.ACTION_MOVE, onScreen(10f, 390f))
        touch(MotionEvent.ACTION_UP, onScreen(10f, 390f))
        activity.viewBinding.btnNextStep.performClick()
        idle()
        // The crossed quad must be refused with a toast while the activity stays open.
        assertEquals("当前无法进行裁剪", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Back must open the exit confirmation dialog rather than finishing, and confirming must
        // finish.
        activity.findViewById<android.view.View>(R.id.imageBack).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ExitCropDialog
        dialog.viewBinding.btnConfirm.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondFreeRecognitionCropInADayIsRefusedForNonVip() {
        // The first recognition crop finishes and starts the recognition result screen.
        val first = start(sheetPhoto(), CameraType.CHARACTER_RECOGNITION)
        first.viewBinding.btnNextStep.performClick()
        waitFor("the first crop") { first.isFinishing }
        val next = shadowOf(first).nextStartedActivity
        assertEquals(DistinguishResultActivity::class.java.name, next.component!!.className)

        // A second recognition crop in the same run must show the VIP dialog, stay open and start
        // nothing.
        val second = start(sheetPhoto(), CameraType.CHARACTER_RECOGNITION)
        second.viewBinding.btnNextStep.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is OpenVipDialog)
        assertFalse(second.isFinishing)
        assertNull(shadowOf(second).nextStartedActivity)
    }
}
