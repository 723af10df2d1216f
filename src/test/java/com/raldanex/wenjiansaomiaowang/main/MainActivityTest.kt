/*
 * Exercises the camera main screen and the start flow that leads to it under Robolectric. It
 * covers mode switching, capture into each result screen, VIP gating, the multi-page and ID-card
 * flows, the record strip, toolbar actions and the native corner finder. An account server is
 * started once per class and reset before each test. Each test also writes the camera picture,
 * sets its system property and grants the camera permission before building the activity. Tests
 * act through clicks or synthetic touches, then drain the main looper with idle() or poll with
 * waitFor for work finished off the main thread. Started screens are taken from the shadow's queue
 * and identified by component class name.
 */
package com.raldanex.wenjiansaomiaowang.main

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.elnorio.isFirstOpen
import com.elnorio.observer.ElnoRioSubject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDelete
import com.raldanex.wenjiansaomiaowang.dialog.DialogExchangeCamera
import com.raldanex.wenjiansaomiaowang.dialog.DialogOpenVipHigh
import com.raldanex.wenjiansaomiaowang.dialog.PermissionApplyDialog
import com.raldanex.wenjiansaomiaowang.dialog.UserAgreeAndPrivacyDialog
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport.PAGE
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport.assertUprightPage
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport.loginAsVip
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport.pagePicture
import com.raldanex.wenjiansaomiaowang.main.CameraTestSupport.stringExtras
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.me.MeActivity
import com.raldanex.wenjiansaomiaowang.native_.ScanNativeUtil
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.result.filescan.FileScanResultActivity
import com.raldanex.wenjiansaomiaowang.result.idcard.IdCardPreviewActivity
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileResultActivity
import com.raldanex.wenjiansaomiaowang.splash.SplashActivity
import com.raldanex.wenjiansaomiaowang.util.isFileScanUseOnce
import com.raldanex.wenjiansaomiaowang.util.updateFileScanUse
import com.raldanex.wenjiansaomiaowang.util.updateFileScanUseOnce
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.widget.CameraTyeIndicator
import com.raldanex.wenjiansaomiaowang.widget.CameraView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.account.AccountStandInServer
import java.io.File
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.max

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startAccountStandIn() {
            // The value start() returns is stored in the scan.server.account property before any
            // test builds an activity.
            System.setProperty("scan.server.account", AccountStandInServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test, so VIP state set by loginAsVip in one test does not carry into
        // the next.
        AccountStandInServer.reset()
        // This must happen before launch builds the activity, as the helper's own contract
        // requires.
        CameraTestSupport.plugInStandInCamera()
        // The camera permission is granted by default. The first-start test denies it to get the
        // permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Thread.sleep(350) // the mode strip selects FILE_SCAN 300 ms after the start
        // idle() then runs the queued main-thread work, including that delayed selection.
        idle()
        return activity
    }

    private fun MainActivity.mode(type: CameraType) {
        // The indicator's children are assumed to follow CameraType ordinal order, so the child at
        // a type's ordinal is that mode's tab.
        findViewById<CameraTyeIndicator>(R.id.cameraIndicator).getChildAt(type.ordinal).performClick()
        idle()
    }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun MainActivity.started(): Intent {
        // Capture finishes off the main thread, so the test polls. nextStartedActivity also
        // removes the intent from the queue, so each call consumes exactly one started screen.
        waitFor("a started screen") { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    private fun MainActivity.taken() = findViewById<TextView>(R.id.text_more_File).text.toString()

    private fun MainActivity.captureAndWait(count: Int) {
        click(R.id.imageTakePhoto)
        // The page-count label changes only after the capture completes, so its text is polled for
        // the expected number.
        waitFor("$count photos in the strip") { taken() == count.toString() }
    }

    private fun Intent.screen() = component!!.className

    private fun View.tap() {
        val time = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later, both at the view's centre. This gives the
        // preview a real touch sequence instead of a click.
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width / 2f, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, width / 2f, height / 2f, 0))
        idle()
    }

    @Test
    fun firstStartAgreesThenShowsFileScanPreviewAndAsksForCamera() {
        // With the camera denied, the main screen must show the permission dialog.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as UserAgreeAndPrivacyDialog).viewBinding.btnAgree.performClick()
        idle()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.screen())
        // Agreeing clears the first-open flag before the main screen starts.
        assertFalse(isFirstOpen())

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(main.findViewById<View>(R.id.cameraPreviewView).isShown)
        assertFalse(main.visible(R.id.cameraVipView))
        val dialog = ShadowDialog.getLatestDialog() as PermissionApplyDialog
        assertTrue(dialog.isShowing)
        dialog.viewBinding.confirm.performClick()
        // Confirming the dialog requests CAMERA from the system.
        assertTrue(Manifest.permission.CAMERA in shadowOf(main).lastRequestedPermission.requestedPermissions)

        // with the camera granted, no dialog
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Counting permission dialogs before and after launch shows that the second start added
        // none.
        val before = ShadowDialog.getShownDialogs().count { it is PermissionApplyDialog }
        launch()
        assertEquals(before, ShadowDialog.getShownDialogs().count { it is PermissionApplyDialog })
    }

    @Test
    fun eachModeSetsToolbarIdCardGuideAndVipOverlay() {
        val main = launch()
        CameraType.values().filter { it != CameraType.UN_KNOW }.forEach { type ->
            main.mode(type)
            // The language row shows only for TRANSACTION and the ID-card guide only for
            // ID_CARD_SCAN. The VIP overlay shows exactly when needVip is true, and the type name
            // labels any failure.
            assertEquals(type.name, type == CameraType.TRANSACTION, main.visible(R.id.linear_language))
            assertEquals(type.name, type == CameraType.ID_CARD_SCAN, main.visible(R.id.imageIdCard))
            assertEquals(type.name, type.needVip, main.visible(R.id.cameraVipView))
        }
    }

    @Test
    fun fileScanCaptureOpensFileScanResultWithTheUprightPage() {
        val main = launch()
        main.click(R.id.imageTakePhoto)
        val intent = main.started()
        assertEquals(FileScanResultActivity::class.java.name, intent.screen())
        // The string extra that names an existing file is the captured page, and it must be
        // upright.
        assertUprightPage(stringExtras(intent).first { File(it).exists() })
    }

    @Test
    fun recognitionModesCaptureIntoCrop() {
        val main = launch()
        listOf(CameraType.TRANSACTION, CameraType.CHARACTER_RECOGNITION, CameraType.BUSINESS_CARD, CameraType.TICKET_SCAN).forEach { type ->
            main.mode(type)
            main.click(R.id.imageTakePhoto)
            val intent = main.started()
            assertEquals(CropActivity::class.java.name, intent.screen())
            // Exactly one extra is a CameraType, and it equals the mode the shot was taken in.
            assertEquals(type, intent.extras!!.keySet().map { intent.extras!!.get(it) }.filterIsInstance<CameraType>().single())
        }
    }

    @Test
    fun withoutTheStandInTheCameraXPathStartsAndAFailedShotIsTold() {
        // Clearing the picture property makes the activity take the CameraX path. The shot fails
        // there, and the failure toast is shown.
        System.clearProperty("scan.camera.stub")
        val main = launch()
        main.click(R.id.imageTakePhoto)
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "拍摄失败,请重试" }
    }

    @Test
    fun vipModesRefuseCaptureAndPickingWithoutVip() {
        val main = launch()
        listOf(CameraType.EXCEL_SCAN, CameraType.ID_CARD_SCAN, CameraType.MORE_FILE_SCAN).forEach { type ->
            main.mode(type)
            // a tap on the preview focuses there and hides the overlay
            val preview = main.findViewById<View>(R.id.cameraPreviewView)
            preview.tap()
            // The tap shows the focus ring and hides the VIP overlay.
            assertTrue(main.visible(R.id.focusView))
            // the ring is centred on the tap, from the first tap on
            val ring = main.findViewById<View>(R.id.focusView)
            // The ring's centre, computed from its x, y and size, must equal the tap point at the
            // preview centre.
            assertEquals(preview.width / 2f to preview.height / 2f, ring.x + ring.width / 2f to ring.y + ring.height / 2f)
            assertFalse(main.visible(R.id.cameraVipView))
            main.click(R.id.imageTakePhoto)
            assertTrue(main.visible(R.id.cameraVipView))
            // The overlay is hidden by hand so the gallery tap must show it again on its own.
            main.findViewById<View>(R.id.cameraVipView).visibility = View.GONE
            main.click(R.id.imageGallery)
            assertTrue(main.visible(R.id.cameraVipView))
        }
        // The half-second wait gives any delayed start time to happen. The checks below then
        // confirm that none of the refused actions started a screen or took a page.
        Thread.sleep(500)
        idle()
        assertNull(shadowOf(main).peekNextStartedActivity())
        assertFalse(main.visible(R.id.text_more_File))
        // The overlay's open button leads to the VIP centre.
        main.click(R.id.btn_open)
        assertEquals(VipCenterActivity::class.java.name, main.started().screen())
    }

    @Test
    fun moreFileCollectsPagesAsksBeforeSwitchingAndOpensTheResult() {
        // Multi-page capture needs VIP, so the account is made VIP and logged in first.
        loginAsVip()
        val main = launch()
        main.mode(CameraType.MORE_FILE_SCAN)
        main.captureAndWait(1)
        main.captureAndWait(2)

        main.mode(CameraType.FILE_SCAN)
        // Switching modes with pages already taken asks for confirmation first. Cancelling keeps
        // both pages.
        val ask = ShadowDialog.getLatestDialog() as DialogExchangeCamera
        ask.viewBinding.textCancel.performClick()
        idle()
        assertEquals("2", main.taken())

        main.click(R.id.image_select_picture)
        val intent = main.started()
        assertEquals(MoreFileResultActivity::class.java.name, intent.screen())
        // The single string extra is a JSON list of page paths, one for each shot.
        val pages: List<String> = Gson().fromJson(stringExtras(intent).single(), object : TypeToken<List<String>>() {}.type)
        assertEquals(2, pages.size)
        pages.forEach { assertUprightPage(it) }
        // The page-count label is hidden once the pages have been handed to the result screen.
        assertFalse(main.visible(R.id.text_more_File))
    }

    @Test
    fun idCardTakesFrontThenBackThenOpensThePreview() {
        loginAsVip()
        val main = launch()
        main.mode(CameraType.ID_CARD_SCAN)
        val cameraView = main.findViewById<CameraView>(R.id.cameraView)
        // The flag is false before any shot, true after the front side, and cleared again once
        // both sides go to the preview.
        assertFalse(cameraView.isIdCardCaptureOver)
        main.captureAndWait(1)
        assertTrue(cameraView.isIdCardCaptureOver)

        main.click(R.id.imageTakePhoto)
        val intent = main.started()
        assertEquals(IdCardPreviewActivity::class.java.name, intent.screen())
        val sides = stringExtras(intent)
        assertEquals(2, sides.size)
        sides.forEach { assertUprightPage(it) }
        assertFalse(cameraView.isIdCardCaptureOver)
    }

    @Test
    fun stripShowsTheModesRecordsOpensDeletesAndClears() {
        val page = File(app.cacheDir, "page.png").absolutePath
        thread {
            // Two file scans and one ticket scan are saved, all pointing at the page picture
            // written in setUp.
            repeat(2) { DBHelper.saveScanData(ScanEntity(0, page, CameraType.FILE_SCAN.cameraType, resultFilePath = page)) }
            DBHelper.saveScanData(ScanEntity(0, page, CameraType.TICKET_SCAN.cameraType, resultFilePath = page))
        }.join()
        val main = launch()
        val strip = main.findViewById<RecyclerView>(R.id.recycler_result)
        // The strip lists only the current mode's records, so the two file scans show.
        waitFor("the file scans in the strip") { strip.adapter!!.itemCount == 2 }
        var id = 0
        // This database read runs on a background thread. The first file scan is expected at strip
        // position 0.
        thread { id = DBHelper.getDataByCameraType(CameraType.FILE_SCAN.cameraType).first().id }.join()
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = main.started()
        assertEquals(FileScanResultActivity::class.java.name, open.screen())
        // The only Int extra carries the record id.
        assertEquals(id, open.getIntExtra(open.extras!!.keySet().first { open.extras!!.get(it) is Int }, -1))

        // Each strip item has its own delete button, which removes just that record.
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image_delete).performClick()
        waitFor("one record left") { strip.adapter!!.itemCount == 1 }

        main.mode(CameraType.TICKET_SCAN)
        // In TICKET_SCAN the strip shows its single record.
        assertEquals(1, strip.adapter!!.itemCount)
        strip.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(CameraType.TICKET_SCAN, main.started().getSerializableExtra("cameraType"))
        // The bulk delete button, after confirmation, empties this mode's strip.
        main.click(R.id.imageDelete)
        (ShadowDialog.getLatestDialog() as DialogConfirmDelete).viewBinding.confirm.performClick()
        waitFor("the strip cleared") { strip.adapter!!.itemCount == 0 }

        main.click(R.id.imageDir)
        assertEquals(HistoryActivity::class.java.name, main.started().screen())
    }

    @Test
    fun toolbarOpensMeAndVipCentreSwitchesFlashAndFollowsLogin() {
        val main = launch()
        main.click(R.id.imageMe)
        assertEquals(MeActivity::class.java.name, main.started().screen())
        main.click(R.id.imageVip)
        assertEquals(VipCenterActivity::class.java.name, main.started().screen())

        // Reflection reads CameraView's non-public ImageCapture so the test can check the flash
        // mode actually applied, not only the button state.
        val imageCapture = CameraView::class.java.getDeclaredField("imageCapture").apply { isAccessible = true }
            .get(main.findViewById<CameraView>(R.id.cameraView)) as ImageCapture
        main.click(R.id.imageFlash)
        assertTrue(main.findViewById<View>(R.id.imageFlash).isSelected)
        assertEquals(ImageCapture.FLASH_MODE_ON, imageCapture.flashMode)
        main.click(R.id.imageFlash)
        assertEquals(ImageCapture.FLASH_MODE_OFF, imageCapture.flashMode)

        main.mode(CameraType.EXCEL_SCAN)
        assertTrue(main.visible(R.id.cameraVipView))
        loginAsVip()
        // The login-success notification makes the screen refresh: the VIP button and the
        // EXCEL_SCAN overlay are both hidden.
        ElnoRioSubject.notifyLoginSuccess()
        idle()
        assertFalse(main.visible(R.id.imageVip))
        assertFalse(main.visible(R.id.cameraVipView))
    }

    @Test
    fun secondFileScanOfTheDayNagsNonVipOnce() {
        // Marking today's file-scan use and setting the once flag makes the next launch count as a
        // second use.
        updateFileScanUse()
        updateFileScanUseOnce()
        launch()
        assertTrue(ShadowDialog.getLatestDialog() is DialogOpenVipHigh)
        // Showing the nag clears the once flag, so the second launch adds no dialog, as the shown
        // count confirms.
        assertFalse(isFileScanUseOnce())
        val shown = ShadowDialog.getShownDialogs().size
        launch()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun previewOutlinesThePageTheCameraSees() {
        val main = launch()
        val cameraView = main.findViewById<CameraView>(R.id.cameraView)
        val box = main.findViewById<View>(R.id.boundingBoxView)
        // the stand-in's frames are the page at 640 px: 480x640 upright, shown FILL_CENTER
        val scale = max(cameraView.width / 480f, cameraView.height / 640f)
        // Picture coordinates are multiplied by 1.6 (400 to 640), then scaled and offset. For a
        // 1080x1920 view the scale is 3, so (150, 250) maps to 720-180 = 540 and 1200+0 = 1200.
        fun toView(x: Float, y: Float) = Pair(
            (x * 1.6f * scale + (cameraView.width - 480 * scale) / 2).toInt(),
            (y * 1.6f * scale + (cameraView.height - 640 * scale) / 2).toInt()
        )
        // One point lies on the page and one on the desk to its left.
        val inside = toView(150f, 250f)
        val outside = toView(20f, 250f)
        val drawn = Bitmap.createBitmap(box.width, box.height, Bitmap.Config.ARGB_8888)
        // The box is redrawn on each poll because the outline appears only after frames have been
        // analysed.
        waitFor("the page outlined") {
            drawn.eraseColor(Color.TRANSPARENT)
            box.draw(Canvas(drawn))
            Color.alpha(drawn.getPixel(inside.first, inside.second)) > 0
        }
        assertEquals(0, Color.alpha(drawn.getPixel(outside.first, outside.second)))
    }

    @Test
    fun cornerFinderFindsThePageAndNothingOnAnEmptyFrame() {
        val corners = ScanNativeUtil.getCameraframebitbmp(pagePicture())
        assertEquals(8, corners.size)
        // The eight values follow PAGE's corner order, and each must be within 4 px of it.
        corners.forEachIndexed { i, v -> assertTrue("corner value $i: $v vs ${PAGE[i]}", abs(v - PAGE[i]) <= 4) }

        val empty = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        // A uniform gray frame has no page, so no corners are returned.
        assertEquals(0, ScanNativeUtil.getCameraframebitbmp(empty).size)
        val speck = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.DKGRAY)
            for (x in 100 until 105) for (y in 100 until 105) setPixel(x, y, Color.WHITE)
        }
        // A 5x5 white speck on a dark frame also gives no corners.
        assertEquals(0, ScanNativeUtil.getCameraframebitbmp(speck).size)
    }
}
