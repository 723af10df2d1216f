/*
 * Offers two contact routes from one dialog. Tapping textWechat copies a fixed text to the
 * clipboard and launches another app by its package name. Tapping textQq goes through openQQ,
 * which calls isQQInstalled for one package and, only if that one is missing, for a second
 * package. Whichever is found receives the same chat link through an ACTION_VIEW intent, and if
 * neither is found a toast is shown. Errors in the first route are caught and logged under TAG.
 * Neither route dismisses the dialog.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.soldevik.logError
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogContactServiceBinding

/**
 * 联系客服弹窗
 */
class ContactServiceDialog(
    context: Context
) : BaseScanDialog<DialogContactServiceBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        viewBinding.imageCloseDialog.setOnClickListener {
            dismiss()
        }

        viewBinding.textWechat.setOnClickListener {
            // Any exception thrown anywhere in this block lands in the catch below. That covers
            // the clipboard service, the launch-intent lookup and startActivity, so the dialog
            // stays open and only a log line records the failure.
            try {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建一个新的文本内容
                val clip = ClipData.newPlainText("simple_text", "service_demo_01")
                // 把数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clip)
                val intent: Intent? = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
                context.startActivity(intent)
            } catch (e: Exception) {
                logError(TAG, "调起微信发生错误：${e.localizedMessage}")
            }
        }

        viewBinding.textQq.setOnClickListener {
            openQQ()
        }
    }

    /**
     * 获取是否QQ已安装判断
     */
    private fun isQQInstalled(packageName: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is what turns the lookup into a boolean. Flags 0 asks for no extra
            // details.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            logError("javaClass", "获取是否安装qq信息失败")
            false
        }
    }

    /**
     * 跳转QQ
     */
    private fun openQQ() {
        //首先判断QQ是否已经安装（普通版），否则尝试TIM
        if (isQQInstalled("com.tencent.mobileqq")) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")
                )
            )
        } else {
            if (isQQInstalled("com.tencent.tim")) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")
                    )
                )
            } else {
                showToast("请先安装QQ")
            }
        }
    }

    override fun getWidthRatio(): Float {
        return 0.85f
    }

    private companion object {
        private const val TAG = "ContactCustomerServiceDialog"
    }
}
