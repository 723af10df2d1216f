/*
 * Covers TransActionResultActivity from a picture of printed lines through language choice, the
 * VIP lock and saving. The translation is read from the lower editor. pickTarget opens the
 * target-language popup, clicks one entry and returns the popup so its lock icons can be checked.
 * The assertions expect each translated line to be prefixed with the target code in brackets, so
 * [zh] and [jp] show which pair was translated.
 */
package com.raldanex.wenjiansaomiaowang.recognition

import android.view.View
import android.widget.TextView
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.app
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.launch
import com.raldanex.wenjiansaomiaowang.recognition.RecognitionKit.lines
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.result.transaction.TransActionResultActivity
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransActionTest {

    private fun TransActionResultActivity.translation() = viewBinding.editTrans.text.toString()

    /** Opens the target language popup and picks a language in it. */
    private fun TransActionResultActivity.pickTarget(id: Int): View {
        viewBinding.textTargetLanguage.performClick()
        // Robolectric keeps the latest shown popup window, and its content view holds the language
        // entries.
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<View>(id).performClick()
        idle()
        return popup
    }

    @Test
    fun theTranslationCarriesTheChosenPairAndTheVipLock() {
        RecognitionKit.startServer()
        val path = lines("trans", "Good morning", "See you soon")
        // English to Chinese
        val activity = launch(TransActionResultActivity::class.java) { TransActionResultActivity.start(it, path, path, 1, 0) }
        waitFor("the translation") { activity.translation().contains("[zh] See you soon") }
        assertTrue(activity.viewBinding.editResult.text.contains("Good morning"))
        assertEquals("英语", activity.viewBinding.textSourceLanguage.text)

        // Picking Japanese translates again; the saved record later stores this pair as indices 1
        // and 2.
        activity.pickTarget(R.id.text_jp)
        waitFor("the Japanese") { activity.translation().contains("[jp] Good morning") }
        assertEquals("日语", activity.viewBinding.textTargetLanguage.text)

        // Korean is locked for non-VIP: to the VIP centre, the pair stays
        val popup = activity.pickTarget(R.id.text_kor)
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.image_kor_lock).visibility)
        assertEquals(VipCenterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("日语", activity.viewBinding.textTargetLanguage.text)
        assertTrue(activity.translation().contains("[jp]"))

        // Saving must finish, open History and store one translation record with both indices, the
        // translated text and the recognised text.
        activity.viewBinding.btnSave.performClick()
        waitFor("the save") { activity.isFinishing }
        assertEquals(HistoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val record = offMain { DBHelper.getDataByCameraType(CameraType.TRANSACTION.cameraType) }.single()
        assertEquals(listOf(1, 2), listOf(record.sourceLanguageIndex, record.targetLanguageIndex))
        assertEquals(activity.translation(), record.transactionContent)
        assertEquals(activity.viewBinding.editResult.text.toString(), record.content)

        // Reopening by id must restore both the translation and the two language labels.
        val reopened = launch(TransActionResultActivity::class.java) { TransActionResultActivity.start(it, record.id) }
        waitFor("the record") { reopened.translation() == record.transactionContent }
        assertEquals(listOf("英语", "日语"), listOf(reopened.viewBinding.textSourceLanguage, reopened.viewBinding.textTargetLanguage).map(TextView::getText).map(CharSequence::toString))
    }
}
