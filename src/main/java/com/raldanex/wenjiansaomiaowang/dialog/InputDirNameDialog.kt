/*
 * Name-entry dialog prefilled with dirName: confirm closes the dialog and passes the edited text
 * to confirmFun, and the clear icon empties the field.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogInputDirNameBinding

class InputDirNameDialog(
    context: Context, private val dirName: String, private val confirmFun: (name: String) -> Unit
) : BaseScanDialog<DialogInputDirNameBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        viewBinding.editName.setText(dirName)
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.btnConfirm.setOnClickListener {
            val name = viewBinding.editName.text.toString()
            // Empty input, including a prefilled name the user has cleared, shows a toast and
            // keeps the dialog open; any other text is passed exactly as typed, without trimming.
            if (name.isEmpty()) {
                "请输入文件夹名称".showToast()
                return@setOnClickListener
            }
            dismiss()
            confirmFun(name)
        }
        viewBinding.imageClear.setOnClickListener {
            viewBinding.editName.setText("")
        }
    }

    override fun getWidthRatio() = 0.8f
}
