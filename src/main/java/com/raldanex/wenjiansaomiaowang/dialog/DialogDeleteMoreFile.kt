/*
 * Gives three choices in one dialog. Delete and retake each dismiss first and then call their own
 * callback, and cancel only dismisses. Every button closes the dialog, and the caller decides what
 * delete and reTake actually do.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogDeleteMoreFileBinding

class DialogDeleteMoreFile(
    context: Context,
    private val delete: () -> Unit,
    private val reTake: () -> Unit,
) : BaseScanDialog<DialogDeleteMoreFileBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        viewBinding.textDelete.setOnClickListener {
            dismiss()
            delete()
        }

        viewBinding.textReTake.setOnClickListener {
            dismiss()
            reTake()
        }

        viewBinding.textCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getWidthRatio(): Float {
        return 0.75f
    }
}
