package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogShareBinding

/**
 * 分享弹窗
 */
class ShareDialog(
    context: Context,
    private val shareFun: (Int) -> Unit,
    private val isExcelScan: Boolean = false
) :
    BaseScanDialog<DialogShareBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        if (isExcelScan) {
            viewBinding.shareExcel.visibility = View.VISIBLE
        } else {
            viewBinding.shareExcel.visibility = View.GONE
        }
        initListener()
    }

    override fun getGravity() = Gravity.BOTTOM
    override fun getWidthRatio(): Float = 1F

    private fun initListener() {
        viewBinding.imageCloseDialog.setOnClickListener {
            dismiss()
        }
        viewBinding.sharePdf.setOnClickListener {
            dismiss()
            shareFun(0)
        }
        viewBinding.shareExcel.setOnClickListener {
            dismiss()
            shareFun(1)
        }
        viewBinding.sharePicture.setOnClickListener {
            dismiss()
            shareFun(2)
        }
        viewBinding.shareSaveToGallery.setOnClickListener {
            dismiss()
            shareFun(3)
        }
    }

}
