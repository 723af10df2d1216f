/*
 * Confirms deleting a folder using a fixed layout with no injected text. Cancel just dismisses.
 * Confirm dismisses and then invokes confirmFun, leaving the actual deletion to the caller.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogConfirmDeleteFolderBinding

class DialogConfirmDeleteFolder(
    context: Context,
    private val confirmFun: () -> Unit,
) : BaseScanDialog<DialogConfirmDeleteFolderBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        viewBinding.cancel.setOnClickListener {
            dismiss()
        }

        viewBinding.confirm.setOnClickListener {
            dismiss()
            confirmFun.invoke()
        }

    }

    override fun getWidthRatio(): Float {
        return 0.7f
    }
}
