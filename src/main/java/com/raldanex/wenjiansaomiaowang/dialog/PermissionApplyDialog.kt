/*
 * Permission explanation dialog whose two buttons both dismiss it, call updatePermissionApply and
 * then run their own callback. The cancel and outside-touch hooks return false, so these buttons
 * are the intended way out.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogPermissionApplyBinding
import com.raldanex.wenjiansaomiaowang.util.updatePermissionApply

class PermissionApplyDialog(
    context: Context,
    private val cancelFun: () -> Unit,
    private val confirm: () -> Unit,
) : BaseScanDialog<DialogPermissionApplyBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        viewBinding.cancel.setOnClickListener {
            dismiss()
            // This is recorded on both paths, before the callback runs.
            updatePermissionApply()
            cancelFun()
        }
        viewBinding.confirm.setOnClickListener {
            dismiss()
            updatePermissionApply()
            confirm()
        }
    }

    override fun cancelable() = false

    override fun canceledOnTouchOutside() = false

    override fun getWidthRatio() = 0.85f
}
