// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), which no registry here serves:
// a popup that shows the layout of getImplLayoutId() in the middle of a dimmed window.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * Inflates the subclass layout once, on the first show(), into a platform Dialog, and shows and
 * dismisses it with no animation, unlike XPopup's popups, which animate in and out.
 */
abstract class CenterPopupView(context: Context) : FrameLayout(context) {

    internal var moveUpToKeyboard = true

    private var dialog: Dialog? = null

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    fun show(): CenterPopupView {
        if (dialog == null) {
            val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            (content.layoutParams as LayoutParams).gravity = Gravity.CENTER
            addView(content)
            dialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(
                    this@CenterPopupView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setSoftInputMode(
                    if (moveUpToKeyboard) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                )
            }
            onCreate()
        }
        dialog?.show()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
