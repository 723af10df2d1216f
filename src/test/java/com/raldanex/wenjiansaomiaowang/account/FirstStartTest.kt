/*
 * Tests the agreement dialog shown on first start and the first-open flag. The dialog is hosted in
 * a SettingActivity, and each link it opens is built from the started intent. The flag is checked
 * both through its accessors and in the SharedPreferences where it is stored.
 */
package com.raldanex.wenjiansaomiaowang.account

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import com.elnorio.isFirstOpen
import com.elnorio.updateIsFirstOpen
import com.raldanex.wenjiansaomiaowang.dialog.UserAgreeAndPrivacyDialog
import com.raldanex.wenjiansaomiaowang.me.SettingActivity
import com.raldanex.wenjiansaomiaowang.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1: the agreement dialog of the first start, its two links, and the stored first-open flag. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest : AccountTest() {

    /**
     * Back press must not close the dialog. Its two ClickableSpans open the agreement and privacy
     * pages, and each button closes it and runs its own callback.
     */
    @Test
    fun theAgreementDialogLinksToBothPagesAndOnlyItsButtonsCloseIt() {
        val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        // The refuse callback comes first and the agree callback second; answers records which ran
        // and in what order.
        val dialog = UserAgreeAndPrivacyDialog(host, { answers += "refused" }, { answers += "agreed" })
        dialog.show()
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        val text = dialog.viewBinding.textContent.text as Spanned
        // The spans are sorted by their start, so links[0] is the first link in the text whatever
        // order getSpans returns.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        links[0].onClick(dialog.viewBinding.textContent)
        val agree = Robolectric.buildActivity(WebViewActivity::class.java, started(host, WebViewActivity::class.java)).setup().get()
        assertEquals("用户协议", agree.viewBinding.title.text.toString())
        // The user agreement is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/user_agree.html", shadowOf(agree.viewBinding.webView).lastLoadedUrl)
        links[1].onClick(dialog.viewBinding.textContent)
        val privacy = Robolectric.buildActivity(WebViewActivity::class.java, started(host, WebViewActivity::class.java)).setup().get()
        assertEquals("隐私政策", privacy.viewBinding.title.text.toString())
        // The privacy page URL must end with the appName query carrying the app's name.
        assertTrue(shadowOf(privacy.viewBinding.webView).lastLoadedUrl.endsWith("app_privacy.html?appName=文件扫描王"))

        dialog.viewBinding.btnAgree.performClick()
        assertFalse(dialog.isShowing)
        // Shown again so the refuse button can be tested after agree closed the dialog.
        dialog.show()
        dialog.viewBinding.userAgreeAndPrivacyUnAgree.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("agreed", "refused"), answers)
    }

    @Test
    fun firstOpenHoldsUntilTheAgreementIsStored() {
        // Relies on each Robolectric test starting with empty app data, so the flag begins true.
        assertTrue(isFirstOpen())
        updateIsFirstOpen()
        assertFalse(isFirstOpen())
        // kept in the app's SharedPreferences, where the next start reads it
        val app = RuntimeEnvironment.getApplication()
        // Stored under "elnorioFirstOpen" in the preferences file named after the package, as
        // false.
        assertEquals(false, app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).all["elnorioFirstOpen"])
    }
}
