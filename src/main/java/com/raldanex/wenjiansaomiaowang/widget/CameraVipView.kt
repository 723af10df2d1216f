/*
 * Overlay placed on the camera preview when the chosen mode needs VIP and the user has none. It
 * starts hidden until setViewStatus decides, and its button only forwards to the registered
 * callback.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elnorio.isVip
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.LayoutVipViewBinding

/**
 * 会员功能提示：非会员选择会员模式时盖在预览上
 */
class CameraVipView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    private val viewBinding = LayoutVipViewBinding.inflate(LayoutInflater.from(context))
    private var cameraVipViewItemClickCallback: CameraVipViewItemClickCallback? = null

    interface CameraVipViewItemClickCallback {
        fun openVip()
    }

    init {
        addView(viewBinding.root)
        visibility = View.GONE
        viewBinding.btnOpen.setOnClickListener {
            cameraVipViewItemClickCallback?.openVip()
        }
    }

    fun setCameraVipViewItemClickCallback(callback: CameraVipViewItemClickCallback) {
        cameraVipViewItemClickCallback = callback
    }

    /**
     * VIP state is read on each call. The overlay shows only when the mode needs VIP and the user
     * lacks it, and every other case hides it, so calling this again after a purchase removes it.
     */
    fun setViewStatus(cameraType: CameraType) {
        if (cameraType.needVip && !isVip()) {
            viewBinding.textInfo.text = "${cameraType.typeName}为会员专享功能"
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    fun hideView() {
        visibility = View.GONE
    }
}
