/*
 * Dialog for entering watermark text: the field starts empty, the clear icon empties it, and
 * confirm closes the dialog before passing the text to confirmFun.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogInputMarkerNameBinding

class InputMarkerNameDialog(
    context: Context,
    private val confirmFun: (waterName: String) -> Unit,
) : BaseScanDialog<DialogInputMarkerNameBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.btnConfirm.setOnClickListener {
            val waterName = viewBinding.editName.text.toString()
            // Only a zero-length string is rejected with a toast; whitespace-only text is accepted
            // and forwarded unchanged.
            if (waterName.isEmpty()) {
                "请输入水印文字".showToast()
                return@setOnClickListener
            }
            dismiss()
            confirmFun(waterName)
        }
        viewBinding.imageClear.setOnClickListener {
            viewBinding.editName.setText("")
        }
    }

    override fun getWidthRatio() = 0.8f
}
