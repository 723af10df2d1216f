/*
 * Robolectric tests of the feedback, help, settings and cancel-account screens, run against
 * AccountStandInServer, which AccountTest starts once and resets before each test. Screens are
 * driven through their viewBinding. Results of background calls are awaited with waitForToast and
 * then checked on screen and in what the server recorded. Robolectric does not launch activities
 * that a screen starts. Each next screen is therefore built from the intent that started() takes
 * out of the previous activity, which also asserts its target class.
 */
package com.raldanex.wenjiansaomiaowang.account

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.elnorio.HelpAndFeedbackOption
import com.elnorio.haveCancelAccount
import com.elnorio.haveLogin
import com.raldanex.wenjiansaomiaowang.CACHE_DIR
import com.raldanex.wenjiansaomiaowang.dialog.CancelAccountDialog
import com.raldanex.wenjiansaomiaowang.me.CancelAccountActivity
import com.raldanex.wenjiansaomiaowang.me.FeedbackActivity
import com.raldanex.wenjiansaomiaowang.me.HelpAndFeedbackActivity
import com.raldanex.wenjiansaomiaowang.me.SendFeedbackActivity
import com.raldanex.wenjiansaomiaowang.me.SettingActivity
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.web.WebViewActivity
import com.soldevik.getAppCacheRootFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.account.AccountStandInServer
import java.io.ByteArrayOutputStream
import java.io.File

/** Jobs 4 and 5: feedback, the service QR to the gallery, help categories; settings, cancel account, an expired login. */
@RunWith(RobolectricTestRunner::class)
class FeedbackAndSettingsTest : AccountTest() {

    /**
     * Checks the order of the input rules: empty text fails first, then text under four
     * characters, and only valid text is sent.
     */
    @Test
    fun feedbackIsCheckedThenSent() {
        login()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val views = activity.viewBinding
        views.btnSendFeedback.performClick()
        // This toast appears synchronously because the empty check runs before any server call.
        assertEquals("不能为空～", ShadowToast.getTextOfLatestToast())
        views.editContent.setText("太慢")
        // The counter counts characters: two characters against a 500 limit.
        assertEquals("2/500", views.textEditNum.text.toString())
        views.btnSendFeedback.performClick()
        // Two characters are still under the four-character minimum, so nothing is sent.
        assertEquals("至少输入4个字符～", ShadowToast.getTextOfLatestToast())

        views.editContent.setText("识别表格时偶尔卡住")
        views.btnSendFeedback.performClick()
        waitForToast("感谢您的反馈～")
        assertTrue(activity.isFinishing)
        // The server holds exactly one feedback: the logged-in mobile, type "OTHER", and the text
        // as typed.
        assertEquals(listOf(AccountStandInServer.Feedback(MOBILE, "OTHER", "识别表格时偶尔卡住")), AccountStandInServer.feedbacks())
    }

    /**
     * No login here. The first insert into the images table is expected to yield
     * EXTERNAL_CONTENT_URI plus "/1", so the saved bytes are collected in picture.
     */
    @Test
    fun theServiceQrIsSavedToTheGallery() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val picture = ByteArrayOutputStream()
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), picture)
        activity.viewBinding.btnSaveToGallery.performClick()
        waitForToast("保存到相册成功")
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // A successful decode shows that real PNG data was written, not just a row inserted.
        assertNotNull(BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size()))
    }

    /**
     * The UI category opens SendFeedbackActivity titled with UI_PROBLEM.optionName, and its
     * feedback reaches the server with type "UI".
     */
    @Test
    fun aCategoryOfHelpSendsItsType() {
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java).setup().get()
        help.viewBinding.ui.performClick()
        val send = Robolectric.buildActivity(SendFeedbackActivity::class.java, started(help, SendFeedbackActivity::class.java)).setup().get()
        assertEquals(HelpAndFeedbackOption.UI_PROBLEM.optionName, send.viewBinding.tiitle.text.toString())
        send.viewBinding.editSendFeedbackContent.setText("按钮文字被遮挡了")
        send.viewBinding.btnSendFeedback.performClick()
        waitForToast("感谢您的反馈")
        assertEquals("UI", AccountStandInServer.feedbacks().single().type)
        assertTrue(send.isFinishing)
    }

    @Test
    fun versionCacheAndPages() {
        // Written before the screen opens so its cache size reads 300 * 1024 bytes as "300KB".
        File(getAppCacheRootFile(CACHE_DIR), "cached.bin").writeBytes(ByteArray(300 * 1024))
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val views = activity.viewBinding
        assertEquals("版本号:3.0.1", views.textVersion.text.toString())
        assertEquals("300KB", views.textCacheSize.text.toString())
        views.clearCache.performClick()
        waitForToast("清除缓存成功")
        // After clearing, the same row shows "0KB".
        assertEquals("0KB", views.textCacheSize.text.toString())

        views.textUserAgree.performClick()
        // Both links open WebViewActivity and differ only in the "type" extra.
        assertEquals("user_agree", started(activity, WebViewActivity::class.java).getStringExtra("type"))
        views.textPrivacy.performClick()
        assertEquals("privacy", started(activity, WebViewActivity::class.java).getStringExtra("type"))
    }

    /**
     * Cancel in the dialog starts nothing; confirm applies on the server and opens
     * CancelAccountActivity with the account, time and deadline.
     */
    @Test
    fun cancelAccountShowsTheServersDates() {
        login()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.viewBinding.cancelAccount.performClick()
        (ShadowDialog.getLatestDialog() as CancelAccountDialog).viewBinding.btnCancel.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.viewBinding.cancelAccount.performClick()
        (ShadowDialog.getLatestDialog() as CancelAccountDialog).viewBinding.btnConfirm.performClick()
        val page = openCancelPage(activity)
        assertEquals(MOBILE, page.viewBinding.textCancelAccount.text.toString())
        // The application time is shown in yyyy-MM-dd HH:mm:ss form.
        assertTrue(page.viewBinding.textCancelTime.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertTrue(page.viewBinding.textOverDay.text.startsWith("账号注销将于7日以内完成"))
        assertTrue(haveCancelAccount())

        // applied already: the row shows the application again, no dialog
        val shown = ShadowDialog.getShownDialogs().count { it is CancelAccountDialog }
        val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java).setup().get()
        help.viewBinding.cancelAccount.performClick()
        // The same time text shows that the stored application is displayed again, not a new one.
        assertEquals(page.viewBinding.textCancelTime.text.toString(), openCancelPage(help).viewBinding.textCancelTime.text.toString())
        assertEquals(shown, ShadowDialog.getShownDialogs().count { it is CancelAccountDialog })
    }

    /**
     * After the server expires the login, confirming the cancellation fails with an expiry toast.
     * It clears both the login and the cancel state and starts no page.
     */
    @Test
    fun anExpiredLoginIsClearedAndTheCallFails() {
        login()
        AccountStandInServer.expireLogin(MOBILE)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.viewBinding.cancelAccount.performClick()
        (ShadowDialog.getLatestDialog() as CancelAccountDialog).viewBinding.btnConfirm.performClick()
        waitForToast("登录已过期，请重新登录")
        assertFalse(haveLogin() || haveCancelAccount())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun openCancelPage(from: Activity): CancelAccountActivity {
        // The page starts only after the background call returns, so the test waits; peek leaves
        // the intent in place for started() to take.
        waitFor("cancel page") { shadowOf(from).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(CancelAccountActivity::class.java, started(from, CancelAccountActivity::class.java)).setup().get()
    }
}
