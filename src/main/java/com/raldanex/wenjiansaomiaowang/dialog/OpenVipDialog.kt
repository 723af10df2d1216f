/*
 * Bottom sheet with three exits: the open button runs openFun, the free-use text runs freeUseFun,
 * and the close icon only dismisses. Both callback paths dismiss the dialog before running their
 * callback.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogOpenVipBinding

class OpenVipDialog(
    context: Context,
    private val freeUseFun: () -> Unit,
    private val openFun: () -> Unit,
) : BaseScanDialog<DialogOpenVipBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        viewBinding.btnOpenVip.setOnClickListener {
            dismiss()
            openFun()
        }
        viewBinding.imageCloseDialog.setOnClickListener {
            dismiss()
        }
        viewBinding.textFree.setOnClickListener {
            dismiss()
            freeUseFun()
        }
    }

    override fun getWidthRatio() = 1f

    override fun getGravity() = Gravity.BOTTOM

}
