/*
 * Prompts the user to open a membership. The close icon only dismisses, and the open button calls
 * confirmFun.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogOpenVipHighBinding

/**
 * 开通会员弹窗
 */
class DialogOpenVipHigh(
    context: Context,
    private val confirmFun: () -> Unit,
) : BaseScanDialog<DialogOpenVipHighBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        // Unlike the other dialogs here, the callback runs before dismiss, so it executes while
        // the dialog is still showing.
        viewBinding.btnOpenVip.setOnClickListener {
            confirmFun.invoke()
            dismiss()
        }

        viewBinding.imageClose.setOnClickListener {
            dismiss()
        }

    }

    override fun getWidthRatio(): Float {
        return 0.7f
    }
}
