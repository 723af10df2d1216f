/*
 * Shows an account-cancellation prompt built on BaseScanDialog with the DialogCancelAccountBinding
 * layout. The close icon and the cancel button only dismiss. Confirm dismisses first and then
 * calls the confirmCancel callback, so the caller does the cancellation after the dialog is told
 * to close.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogCancelAccountBinding

/**
 *------------------------------------------------------------
 * 自定义的注销账号弹窗
*--------------------------------------------------------------
 */
class CancelAccountDialog(context: Context, private val confirmCancel: () -> Unit) :
    BaseScanDialog<DialogCancelAccountBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        viewBinding.imageCloseDialog.setOnClickListener {
            dismiss()
        }

        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.btnConfirm.setOnClickListener {
            dismiss()
            confirmCancel.invoke()
        }

    }

    /**
     * Width ratio handed to BaseScanDialog, the same 0.85 that ContactServiceDialog uses.
     */
    override fun getWidthRatio(): Float {
        return 0.85f
    }
}
