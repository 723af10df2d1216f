/*
 * Asks the user to confirm a deletion, with the title and body text replaceable through
 * constructor defaults. Cancel only dismisses. Confirm dismisses and then runs the confirm
 * callback, so the caller performs the actual delete.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogConfirmDeleteBinding

class DialogConfirmDelete(
    context: Context,
    private val confirm: () -> Unit,
    private val content: String = "此文档删除后不可恢复",
    private val title: String = "确认删除",
) : BaseScanDialog<DialogConfirmDeleteBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        // The texts are applied in initDialog, so the strings passed at construction are the ones
        // shown.
        viewBinding.textContent.text = content
        viewBinding.textTitle.text = title

        viewBinding.cancel.setOnClickListener {
            dismiss()
        }

        viewBinding.confirm.setOnClickListener {
            dismiss()
            confirm.invoke()
        }
    }

    override fun getWidthRatio(): Float {
        return 0.7f
    }
}
