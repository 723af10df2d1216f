package com.raldanex.wenjiansaomiaowang.account

import android.app.Activity
import android.content.Intent
import com.elnorio.ElnoRioViewModel
import com.raldanex.wenjiansaomiaowang.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.account.AccountStandInServer

/** What the account tests share: the stand-in server, waiting for background work, and a login through the app's view model. */
abstract class AccountTest {

    companion object {
        const val MOBILE = "13812345678"

        /** The app reads the server's address when it starts. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("scan.server.account", AccountStandInServer.start())
        }
    }

    /**
     * Each test starts from empty server state, while the server runs once per class.
     */
    @Before
    fun resetServer() = AccountStandInServer.reset()

    fun waitForToast(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /** Logs in through ElnoRioViewModel with the code the stand-in made. */
    fun login(mobile: String = MOBILE) {
        val viewModel = ElnoRioViewModel()
        viewModel.sendSmsVerifyCode(mobile)
        waitFor("sms code") { viewModel.sendSmsVerifyCodeLiveData.value == true }
        // lastCode is null when no code was sent for mobile, and !! then fails the test.
        viewModel.login(mobile, AccountStandInServer.lastCode(mobile)!!)
        waitFor("login") { viewModel.loginLiveData.value != null }
    }

    fun started(from: Activity, target: Class<*>): Intent {
        // nextStartedActivity removes the intent it returns, so each call checks the next start.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(target.name, next?.component?.className)
        return next!!
    }
}
