/*
 * Bottom sheet offering gallery or camera: each choice dismisses the dialog first and then calls
 * openGallery or takePhoto, while cancel only dismisses.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogSelectHeadBinding

class SelectHeadDialog(
    context: Context, private val openGallery: () -> Unit, private val takePhoto: () -> Unit,
) : BaseScanDialog<DialogSelectHeadBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        viewBinding.cancel.setOnClickListener { dismiss() }
        viewBinding.gallery.setOnClickListener {
            dismiss()
            openGallery()
        }
        viewBinding.photo.setOnClickListener {
            dismiss()
            takePhoto()
        }
    }

    /**
     * Bottom gravity with a 1f width ratio, the same pairing used by the other sheet-style dialogs
     * here.
     */
    override fun getGravity() = Gravity.BOTTOM

    override fun getWidthRatio() = 1f
}
