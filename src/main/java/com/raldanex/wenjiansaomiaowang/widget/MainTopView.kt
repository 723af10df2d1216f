/*
 * Builds the camera screen's top bar. It inflates the toolbar layout as its only child and sets
 * the VIP entry's visibility when constructed. The host supplies four click actions through
 * setClickCallback. The flash button keeps its on/off state in its own isSelected flag, swaps its
 * background, and passes the new state on. changeViewStatus shows the language row only for
 * CameraType.TRANSACTION. The VIP entry changes only when refreshVipStatus runs, so callers must
 * call it again whenever isVip() may have changed.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.elnorio.isVip
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.LayoutMainToolBarBinding

class MainTopView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    /**
     * Inflated without a parent, so the root's XML layout attributes are not applied; addView in
     * init gives it this FrameLayout's default params instead.
     */
    private val viewBinding = LayoutMainToolBarBinding.inflate(LayoutInflater.from(context))

    init {
        addView(viewBinding.root)
        refreshVipStatus()
    }

    /**
     * @param me 我的
     * @param flash 闪光灯，参数为是否打开
     * @param boundaryDetection 边界检测
     * @param vip 会员中心
     */
    fun setClickCallback(me: () -> Unit, flash: (Boolean) -> Unit, boundaryDetection: () -> Unit, vip: () -> Unit) {
        viewBinding.imageMe.setOnClickListener { me() }
        viewBinding.imageFlash.setOnClickListener {
            // The flag is toggled first, so both the background and the callback see the new
            // state; the first click passes true.
            viewBinding.imageFlash.isSelected = !viewBinding.imageFlash.isSelected
            viewBinding.imageFlash.setBackgroundResource(
                if (viewBinding.imageFlash.isSelected) R.drawable.ic_flash_open else R.mipmap.ic_flash_close
            )
            flash(viewBinding.imageFlash.isSelected)
        }
        viewBinding.imageBoundaryDetection.setOnClickListener { boundaryDetection() }
        viewBinding.imageVip.setOnClickListener { vip() }
    }

    /**
     * 拍照翻译时显示语言
     */
    fun changeViewStatus(cameraType: CameraType) {
        viewBinding.linearLanguage.isVisible = cameraType == CameraType.TRANSACTION
    }

    /**
     * 非会员显示会员中心入口
     */
    fun refreshVipStatus() {
        // The VIP icon and its spacer are shown or hidden together, so the gap never remains
        // without the icon.
        viewBinding.imageVip.isVisible = !isVip()
        viewBinding.viewVipSpace.isVisible = !isVip()
    }
}
