/*
 * Runs DistinguishResultActivity against a local recognition server that is started before each
 * test. It covers plain text, business cards and receipts. recognise opens the screen on a picture
 * of printed lines, and the test waits until the recognised words reach the result editor. From
 * there it follows each exit: translation, PDF sharing, saving to the database and History, and
 * reopening a saved record by id. A picture the recogniser refuses must surface as a toast with an
 * empty editor.
 */
package com.raldanex.wenjiansaomiaowang.recognition

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.forgetFileProviderRoots
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.app
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.launch
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.lines
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.save
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.result.distinguish.DistinguishResultActivity
import com.raldanex.wenjiansaomiaowang.result.transaction.TransActionResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DistinguishTest {

    @Before
    fun server() {
        // startServer points the OCR and translation hosts at the local server through system
        // properties.
        RecognitionKit.startServer()
        forgetFileProviderRoots()
    }

    /**
     * The same picture path is passed for both path arguments.
     */
    private fun recognise(type: CameraType, path: String) =
        launch(DistinguishResultActivity::class.java) { DistinguishResultActivity.start(it, type, path, path) }

    private fun text(activity: DistinguishResultActivity) = activity.viewBinding.editResult.text.toString()

    @Test
    fun recognisedWordsAreShownSavedForHistoryAndReopened() {
        val path = lines("text", "Invoice number 42", "Thank you for shopping")
        val activity = recognise(CameraType.CHARACTER_RECOGNITION, path)
        waitFor("the words") { text(activity).contains("Thank you for shopping") }
        assertTrue(text(activity).contains("Invoice number 42"))

        // to translation with the same picture
        activity.viewBinding.textTrans.performClick()
        // The translate button must finish this screen and start the translation screen, passing
        // the same picture as "resultFilePath".
        waitFor("translation") { activity.isFinishing }
        val trans = shadowOf(app).nextStartedActivity
        assertEquals(TransActionResultActivity::class.java.name, trans.component!!.className)
        assertEquals(path, trans.getStringExtra("resultFilePath"))

        val again = recognise(CameraType.CHARACTER_RECOGNITION, path)
        waitFor("the words") { text(again).contains("Invoice") }
        again.viewBinding.imageShare.performClick()
        (ShadowDialog.getLatestDialog() as ShareDialog).viewBinding.sharePdf.performClick()
        // The PDF share is asynchronous, so the test peeks until a chooser has been started before
        // consuming it.
        waitFor("the pdf share") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared stream must point to a .pdf file.
        assertTrue(shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith(".pdf"))

        // Saving must finish the screen, open History and store exactly one character-recognition
        // record. Its content must equal the editor text, and its PDF and picture files must be
        // non-empty.
        again.viewBinding.btnSave.performClick()
        waitFor("the save") { again.isFinishing }
        assertEquals(HistoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val record = offMain { DBHelper.getDataByCameraType(CameraType.CHARACTER_RECOGNITION.cameraType) }.single()
        assertEquals(text(again), record.content)
        assertTrue(File(record.pdfSharePath).length() > 0 && File(record.pictureSharePath).length() > 0)

        // Reopening by record id must load the saved text back into the editor.
        val reopened = launch(DistinguishResultActivity::class.java) {
            DistinguishResultActivity.start(it, CameraType.CHARACTER_RECOGNITION, record.id)
        }
        waitFor("the record") { text(reopened) == record.content }
        // Saving a reopened record must finish at once without adding a second record, so the
        // count stays 1.
        reopened.viewBinding.btnSave.performClick()
        assertTrue(reopened.isFinishing)
        assertEquals(1, offMain { DBHelper.getDataByCameraType(CameraType.CHARACTER_RECOGNITION.cameraType) }.size)
    }

    @Test
    fun businessCardsAndReceiptsGoToTheirOwnRecognisers() {
        // Each card field is printed on its own line and must come back as its own line of the
        // editor.
        val card = recognise(CameraType.BUSINESS_CARD, lines("card", "Li Ming", "Sales Manager", "13812345678", "ming@example.com"))
        waitFor("the card") { text(card).contains("ming@example.com") }
        // one field a line
        assertTrue(text(card).lines().containsAll(listOf("Li Ming", "Sales Manager", "13812345678", "ming@example.com")))
        card.viewBinding.btnSave.performClick()
        waitFor("the save") { card.isFinishing }
        // Cards and receipts are stored under their own camera types, one record each.
        assertEquals(1, offMain { DBHelper.getDataByCameraType(CameraType.BUSINESS_CARD.cameraType) }.size)

        val receipt = recognise(CameraType.TICKET_SCAN, lines("receipt", "Coffee 12.00", "Total 12.00"))
        waitFor("the receipt") { text(receipt).contains("Total 12.00") }
        receipt.viewBinding.btnSave.performClick()
        waitFor("the save") { receipt.isFinishing }
        assertEquals(1, offMain { DBHelper.getDataByCameraType(CameraType.TICKET_SCAN.cameraType) }.size)
    }

    @Test
    fun aPictureTheRecogniserRefusesIsReported() {
        // A 10x10 blank picture is refused: the view model's exception flag turns true, a toast
        // appears and the editor stays empty.
        val tiny = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val activity = recognise(CameraType.CHARACTER_RECOGNITION, save("tiny", tiny))
        waitFor("the refusal") { activity.viewModel.distinguishExceptionLiveData.value == true }
        idle()
        assertEquals("操作发生异常", ShadowToast.getTextOfLatestToast())
        assertEquals("", text(activity))
    }
}
