/*
 * Shows an agreement dialog on first launch and otherwise goes straight to MainActivity, finishing
 * itself either way so the splash screen is not left on the back stack. On first launch, the
 * dialog's second callback marks the app as opened, calls initUM() and navigates. Its first
 * callback ends the process. A permission result with request code 1024 also leads to
 * MainActivity, after noting denied results.
 */
package com.raldanex.wenjiansaomiaowang.splash

import android.content.Intent
import android.content.pm.PackageManager
import com.elnorio.ElnoRioViewModel
import com.elnorio.isFirstOpen
import com.elnorio.updateIsFirstOpen
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivitySplashBinding
import com.raldanex.wenjiansaomiaowang.dialog.UserAgreeAndPrivacyDialog
import com.raldanex.wenjiansaomiaowang.main.MainActivity
import com.raldanex.wenjiansaomiaowang.util.initUM
import com.raldanex.wenjiansaomiaowang.util.updateLastUpdateApplyPermissionLastTime
import kotlin.system.exitProcess

class SplashActivity : BaseScanActivity<ActivitySplashBinding, ElnoRioViewModel>() {

    /**
     * Built lazily, so the dialog is only constructed when first read by initView or onDestroy.
     */
    private val userAgreeAndPrivacyDialog: UserAgreeAndPrivacyDialog by lazy {
        // The first callback finishes the activity and then kills the process with status 0, so
        // nothing further runs.
        UserAgreeAndPrivacyDialog(this, {
            finish()
            exitProcess(0)
        }, {
            // The flag is updated before navigating so the next launch takes the else branch in
            // initView and skips the dialog.
            updateIsFirstOpen()
            initUM()
            gotoMain()
        })
    }

    override fun initView() {
        super.initView()
        // When isFirstOpen() returns true the user stays on this screen until a dialog callback
        // fires.
        if (isFirstOpen()) {
            //显示隐私协议
            userAgreeAndPrivacyDialog.show()
        } else {
            gotoMain()
        }
    }

    /**
     * finish() after startActivity means Back from MainActivity exits rather than returning here.
     */
    private fun gotoMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (1024 == requestCode) {
            // updateLastUpdateApplyPermissionLastTime runs once for each result that is not
            // PERMISSION_GRANTED, so two denials call it twice.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    updateLastUpdateApplyPermissionLastTime()
                }
            }
            // Navigation happens whatever the results were, including an empty grantResults array.
            gotoMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (userAgreeAndPrivacyDialog.isShowing) {
            userAgreeAndPrivacyDialog.dismiss()
        }
    }
}
