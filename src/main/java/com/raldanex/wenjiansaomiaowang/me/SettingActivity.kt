/*
 * Shows the app settings screen: the version, the cache size with a clear action, links to the
 * agreement and privacy pages, the system permission page and account cancellation. Cancellation
 * goes through the view model's destoryAccount, and whatever cancelAccountLiveData emits opens
 * CancelAccountActivity with the mobile number, application and finish times and day count.
 */
package com.raldanex.wenjiansaomiaowang.me

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.soldevik.showToast
import com.elnorio.ElnoRioConfig
import com.elnorio.ElnoRioViewModel
import com.elnorio.haveCancelAccount
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivitySettingBinding
import com.raldanex.wenjiansaomiaowang.dialog.CancelAccountDialog
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import com.raldanex.wenjiansaomiaowang.web.WebViewActivity

class SettingActivity : BaseScanActivity<ActivitySettingBinding, ElnoRioViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    /**
     * Built lazily so the dialog is only created when a first-time cancellation is requested.
     */
    private val cancelAccountDialog by lazy {
        CancelAccountDialog(this) {
            viewModel.destoryAccount()
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.textVersion.text = "版本号:${ElnoRioConfig.versionName}"
        // The cache size is read once here and again after clearing; it does not refresh by
        // itself.
        viewBinding.textCacheSize.text = ScanHelper.getTotalCacheSize()
        initListener()
    }

    override fun initObserver() {
        super.initObserver()
        // Every emission opens a new CancelAccountActivity, so each destoryAccount result leads to
        // that screen.
        viewModel.cancelAccountLiveData.observe(this) {
            CancelAccountActivity.start(
                this,
                it.mobile,
                it.applyTime,
                it.finishTime,
                it.day
            )
        }
    }

    private fun initListener() {
        viewBinding.tvBeian.setOnClickListener {
            val uri = Uri.parse("https://beian.miit.gov.cn/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        viewBinding.imageBack.setOnClickListener {
            finish()
        }
        viewBinding.textUserAgree.setOnClickListener {
            WebViewActivity.launchAgree(this)
        }
        viewBinding.textPrivacy.setOnClickListener {
            WebViewActivity.launchPrivacy(this)
        }
        viewBinding.clearCache.setOnClickListener {
            // Clearing runs first so the size read afterwards reflects the emptied cache.
            ScanHelper.clearCache()
            showToast("清除缓存成功")
            viewBinding.textCacheSize.text = ScanHelper.getTotalCacheSize()
        }

        viewBinding.permissionSetting.setOnClickListener {
            //打开本应用的系统详情设置页
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package: URI points the settings page at this app rather than at a general list.
            intent.data = Uri.parse("package:" + this.packageName)
            startActivity(intent)
        }

        // If a cancellation already exists, the request is sent at once without the dialog;
        // otherwise the user must confirm in CancelAccountDialog first.
        viewBinding.cancelAccount.setOnClickListener {
            if (haveCancelAccount())
                viewModel.destoryAccount()
            else cancelAccountDialog.show()
        }
    }

}
