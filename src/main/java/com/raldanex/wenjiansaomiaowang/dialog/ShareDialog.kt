/*
 * Shows the share options and reports the chosen one to the caller through shareFun as one of the
 * SHARE_INDEX_* constants. The Excel option is visible only when isExcelScan is true. Each option
 * dismisses the dialog before invoking the callback, while the close icon only dismisses.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_EXCEL
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_GALLERY
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PDF
import com.raldanex.wenjiansaomiaowang.SHARE_INDEX_PICTURE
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
        // Excel sharing is offered only for Excel scans, and GONE also removes the row's space
        // from the layout.
        if (isExcelScan) {
            viewBinding.shareExcel.visibility = View.VISIBLE
        } else {
            viewBinding.shareExcel.visibility = View.GONE
        }
        initListener()
    }

    /**
     * Supplies Gravity.BOTTOM and a full 1F width ratio to the base dialog's layout hooks.
     */
    override fun getGravity() = Gravity.BOTTOM
    override fun getWidthRatio(): Float = 1F

    private fun initListener() {
        viewBinding.imageCloseDialog.setOnClickListener {
            dismiss()
        }
        viewBinding.sharePdf.setOnClickListener {
            dismiss()
            shareFun(SHARE_INDEX_PDF)
        }
        viewBinding.shareExcel.setOnClickListener {
            dismiss()
            shareFun(SHARE_INDEX_EXCEL)
        }
        viewBinding.sharePicture.setOnClickListener {
            dismiss()
            shareFun(SHARE_INDEX_PICTURE)
        }
        viewBinding.shareSaveToGallery.setOnClickListener {
            dismiss()
            shareFun(SHARE_INDEX_GALLERY)
        }
    }

}
