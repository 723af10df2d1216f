/*
 * Confirms a camera switch from the capture screen. Cancel only dismisses. Confirm dismisses and
 * then invokes confirmFun, leaving the switch itself to the caller. The width ratio 0.8 is passed
 * to BaseScanDialog.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogExchangeCameraBinding

/**
 * 拍摄界面弹窗-切换相机
 */
class DialogExchangeCamera(
    context: Context,
    private val confirmFun: () -> Unit,
) : BaseScanDialog<DialogExchangeCameraBinding>(context) {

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
        return 0.8f
    }
}
