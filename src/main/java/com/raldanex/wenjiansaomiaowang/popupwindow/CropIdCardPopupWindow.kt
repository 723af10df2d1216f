/*
 * Popup offering two crop choices. A tap dismisses the popup and then reports 0 for
 * text_crop_positive or 1 for text_crop_back to the caller's selectFun.
 */
package com.raldanex.wenjiansaomiaowang.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.PopupWindowCropIdCardBinding

class CropIdCardPopupWindow(context: Context, private val selectFun: (Int) -> Unit) : PopupWindow(context) {

    private val viewBinding = PopupWindowCropIdCardBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = viewBinding.root
        // With a background drawable set and the popup focusable, taps outside it dismiss it. The
        // transparent colour keeps the layout's own look.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        initListener()
    }

    private fun initListener() {
        contentView.apply {
            findViewById<View>(R.id.text_crop_positive).setOnClickListener {
                dismiss()
                selectFun(0)
            }
            findViewById<View>(R.id.text_crop_back).setOnClickListener {
                dismiss()
                selectFun(1)
            }
        }
    }

}
