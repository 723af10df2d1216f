/*
 * Overrides three BaseScanDialog hooks for a DialogLoadingBinding dialog: canceledOnTouchOutside
 * and cancelable return false, and getWidthRatio returns 0.3.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogLoadingBinding

/**
本类的功能：加载中
 */
class LoadingDialog(context: Context) : BaseScanDialog<DialogLoadingBinding>(context) {

    override fun canceledOnTouchOutside() = false

    override fun cancelable() = false

    override fun getWidthRatio(): Float {
        return 0.3f
    }
}
