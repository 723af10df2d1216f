/*
 * Confirmation dialog where cancel only closes it, while confirm closes it and then runs
 * confirmFun, so the caller's action happens after the dialog is dismissed.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogExitCropBinding

class ExitCropDialog(context: Context, private val confirmFun: () -> Unit) :
    BaseScanDialog<DialogExitCropBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.btnConfirm.setOnClickListener {
            dismiss()
            confirmFun()
        }
    }

    override fun getWidthRatio() = 0.75f
}
