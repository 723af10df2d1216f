/*
 * Confirms logging out. Cancel only dismisses. Confirm dismisses before invoking confirm, so the
 * caller's logout work starts after the dialog is told to close. The width ratio is 0.8.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogQuitLoginBinding

/**
本类的功能：退出登录
 */
class DialogQuitLogin(
    context: Context,
    private val confirm: () -> Unit,
) : BaseScanDialog<DialogQuitLoginBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        viewBinding.cancel.setOnClickListener {
            dismiss()
        }

        viewBinding.confirm.setOnClickListener {
            dismiss()
            confirm.invoke()
        }
    }

    override fun getWidthRatio(): Float {
        return 0.8f
    }
}
