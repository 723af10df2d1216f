/*
 * Tests phone login, the Me page, and nickname editing against AccountStandInServer.
 * ElnoRioSubject observers are added for a single test and removed at its end, to count login and
 * logout notices. The Me page is kept in an ActivityController, so pausing and resuming it can
 * show account changes made on the server.
 */
package com.raldanex.wenjiansaomiaowang.account

import android.os.Looper
import android.view.View
import com.elnorio.getLoginAccountId
import com.elnorio.getLoginAccountInfo
import com.elnorio.haveLogin
import com.elnorio.observer.ElnoRioObserver
import com.elnorio.observer.ElnoRioSubject
import com.raldanex.wenjiansaomiaowang.dialog.DialogQuitLogin
import com.raldanex.wenjiansaomiaowang.login.PhoneLoginActivity
import com.raldanex.wenjiansaomiaowang.me.MeActivity
import com.raldanex.wenjiansaomiaowang.me.UpdateNickNameActivity
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.account.AccountStandInServer
import java.time.Duration

/** Jobs 2 and 3: login with phone and SMS code; the Me page logged in, VIP, and logged out again; the nickname. */
@RunWith(RobolectricTestRunner::class)
class LoginAndMeTest : AccountTest() {

    @Test
    fun loginWithTheSmsCode() {
        // Counts loginSuccess notices, to check that observers are told exactly once per login.
        var logins = 0
        val observer = object : ElnoRioObserver { override fun loginSuccess() { logins++ } }
        ElnoRioSubject.addObserver(observer)
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val views = activity.viewBinding

        // This number has ten digits, so the send button stays disabled; the eleven-digit MOBILE
        // enables it.
        views.phoneLoginEditPhone.setText("2381234567")
        assertFalse(views.phoneLoginTextSendVerifyCode.isEnabled)
        views.phoneLoginEditPhone.setText(MOBILE)
        assertTrue(views.phoneLoginTextSendVerifyCode.isEnabled)

        views.phoneLoginTextSendVerifyCode.performClick()
        waitForToast("验证码发送成功")
        val code = AccountStandInServer.lastCode(MOBILE)!!
        // 60 s countdown, then the code can be asked again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(views.phoneLoginTextSendVerifyCode.isEnabled)
        assertEquals("59s后重试", views.phoneLoginTextSendVerifyCode.text.toString())
        // 61 s have passed in total, so the countdown has ended and the code can be asked for
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("重新获取", views.phoneLoginTextSendVerifyCode.text.toString())
        assertTrue(views.phoneLoginTextSendVerifyCode.isEnabled)

        // the agreement box first
        views.phoneLoginEditVerifyCode.setText(code)
        // With the agreement box unchecked, the toast appears at once and no login call is made.
        views.phoneLoginButtonLogin.performClick()
        assertEquals("请先勾选隐私政策与用户协议", ShadowToast.getTextOfLatestToast())
        views.checkbox.isChecked = true

        // a wrong code: the server's error as a toast, still logged out
        views.phoneLoginEditVerifyCode.setText(if (code == "000000") "111111" else "000000")
        views.phoneLoginButtonLogin.performClick()
        waitForToast("验证码错误")
        assertFalse(haveLogin())
        assertFalse(activity.isFinishing)

        views.phoneLoginEditVerifyCode.setText(code)
        views.phoneLoginButtonLogin.performClick()
        waitFor("login") { activity.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals(MOBILE, getLoginAccountId())
        assertEquals(1, logins)
        // Removed so the counter does not stay registered in ElnoRioSubject after this test.
        ElnoRioSubject.removeObserver(observer)
    }

    /**
     * Checks the logged-in, non-VIP state, then VIP after a fresh login, then the logged-out
     * state. The VIP status row leads to VipCenterActivity while logged in and to
     * PhoneLoginActivity after logout.
     */
    @Test
    fun loginVipStatesAndLogout() {
        login()
        val controller = Robolectric.buildActivity(MeActivity::class.java).setup()
        val views = controller.get().viewBinding
        // The middle four digits of the mobile number are masked.
        assertEquals("138****5678", views.textPhone.text.toString())
        assertEquals(View.VISIBLE, views.logout.visibility)
        assertEquals("开通会员，尊享特权", views.textVipTime.text.toString())
        assertEquals(View.GONE, views.imageVipBg.visibility)
        views.textVipStatus.performClick()
        started(controller.get(), VipCenterActivity::class.java)

        // the server makes the account VIP (a test's own call), the next login carries it
        AccountStandInServer.setVip(MOBILE, "VIP", "2099-12-31 00:00:00")
        login()
        // Pause and resume make the page show the new account data; the test relies on the page
        // reading the account when it resumes.
        controller.pause().resume()
        assertEquals("会员到期时间：2099-12-31 00:00:00", views.textVipTime.text.toString())
        assertEquals(View.VISIBLE, views.imageVipBg.visibility)

        var logouts = 0
        val observer = object : ElnoRioObserver { override fun logoutSuccess() { logouts++ } }
        ElnoRioSubject.addObserver(observer)
        views.logout.performClick()
        (ShadowDialog.getLatestDialog() as DialogQuitLogin).viewBinding.confirm.performClick()
        waitForToast("退出登录成功")
        // The notice to observers is awaited separately from the toast.
        waitFor("observers told") { logouts == 1 }
        ElnoRioSubject.removeObserver(observer)
        assertFalse(haveLogin())
        assertEquals("点我登录", views.textPhone.text.toString())
        assertEquals(View.GONE, views.logout.visibility)
        assertEquals(View.GONE, views.imageVipBg.visibility)
        views.textVipStatus.performClick()
        started(controller.get(), PhoneLoginActivity::class.java)
    }

    /**
     * The default nickname is "用户" plus the last four digits. An emptied name is rejected, and a
     * saved name survives a fresh login.
     */
    @Test
    fun nicknameIsSavedOnTheServerAndInTheAccount() {
        login()
        val activity = Robolectric.buildActivity(UpdateNickNameActivity::class.java).setup().get()
        val views = activity.viewBinding
        assertEquals("用户5678", views.nickName.text.toString())
        views.clear.performClick()
        views.confirm.performClick()
        assertEquals("不符合条件", ShadowToast.getTextOfLatestToast())
        views.nickName.setText("小王")
        views.confirm.performClick()
        waitFor("saved") { activity.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals("小王", getLoginAccountInfo()!!.nickname)
        // Logging in again fetches the account from the server, proving the nickname was stored
        // there and not only locally.
        login()
        assertEquals("小王", getLoginAccountInfo()!!.nickname)
    }
}
