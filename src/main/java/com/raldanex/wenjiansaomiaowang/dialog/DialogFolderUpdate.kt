/*
 * Presents a folder action sheet that shows folderName. Rename and delete each dismiss and then
 * call their own callback, and cancel only dismisses.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogFolderUpdateBinding

class DialogFolderUpdate(
    context: Context,
    private val folderName: String,
    private val reNameFun: () -> Unit,
    private val deleteFun: () -> Unit,
) : BaseScanDialog<DialogFolderUpdateBinding>(context) {

    override fun initDialog() {
        super.initDialog()

        viewBinding.textFolderName.text = folderName

        viewBinding.textCancel.setOnClickListener {
            dismiss()
        }

        viewBinding.textReName.setOnClickListener {
            dismiss()
            reNameFun.invoke()
        }

        viewBinding.textDelete.setOnClickListener {
            dismiss()
            deleteFun.invoke()
        }
    }

    /**
     * Returns 1f, the whole ratio, and pairs with Gravity.BOTTOM from getGravity. The centered
     * confirm dialogs in this package use 0.7 to 0.85 and do not override gravity.
     */
    override fun getWidthRatio(): Float {
        return 1f
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

}
