/*
 * Base dialog that inflates its view binding by reflection on its first type argument and sizes
 * its window against the screen. onCreate inflates and sets the content, then sizes the window and
 * applies the cancel settings. It calls initDialog last, which subclasses override to set up their
 * views. Subclasses change gravity, width and height ratios and cancel behaviour by overriding the
 * open getters.
 */
package com.raldanex.wenjiansaomiaowang

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.soldevik.getScreenSize
import java.lang.reflect.ParameterizedType

abstract class BaseScanDialog<V : ViewBinding>(
    context: Context,
    style: Int = R.style.CustomDialogStyle
) : Dialog(context, style) {

    open fun getGravity() = Gravity.CENTER

    open fun getWidthRatio() = 0.7f

    open fun getHeightRatio(): Float? = null

    open fun canceledOnTouchOutside() = true

    open fun cancelable() = true

    /**
     * Set in onCreate; reading it before the dialog is created throws.
     */
    lateinit var viewBinding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBinding()
        setContentView(viewBinding.root)
        initDialogSize()
        setCancelable(cancelable())
        setCanceledOnTouchOutside(canceledOnTouchOutside())
        initDialog()
    }

    private fun initViewBinding() {
        val cls = javaClass.genericSuperclass
        val type = cls as ParameterizedType
        val classes = type.actualTypeArguments[0]
        val inflate = (classes as Class<*>).getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        )
        viewBinding = inflate.invoke(null, layoutInflater) as V
        setContentView(viewBinding.root)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initDialogSize() {
        val window: Window? = window
        if (window != null) {
            val layoutParams: WindowManager.LayoutParams = window.attributes
            // Width is a share of the screen width; for example, 0.7 of a 1080-pixel screen gives
            // 756.
            layoutParams.width = (getScreenSize().width * getWidthRatio()).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Height wraps the content unless a ratio is given, in which case it becomes a fixed
            // share of the screen height.
            getHeightRatio()?.let {
                layoutParams.height = (getScreenSize().height * it).toInt()
            }
            window.attributes = layoutParams
            window.setGravity(getGravity())
        }
    }

    open fun initDialog() {
    }

}
