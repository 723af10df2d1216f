/*
 * Confirms an exit using the DialogExitTakeBinding layout. Cancel only dismisses. Confirm
 * dismisses before invoking confirmFun, so the caller acts after the dialog is told to close.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogExitTakeBinding

class DialogExitConfirm(
    context: Context,
    private val confirmFun: () -> Unit,
) : BaseScanDialog<DialogExitTakeBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        viewBinding.textCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.textConfirm.setOnClickListener {
            dismiss()
            confirmFun.invoke()
        }
    }

    override fun getWidthRatio(): Float {
        return 0.7f
    }

}
