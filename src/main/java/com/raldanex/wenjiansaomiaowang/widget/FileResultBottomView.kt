/*
 * Bottom toolbar of a file result page with two states. The normal state shows the filter list and
 * the tool row. The settings state shows one seek bar that edits either light or contrast. Tool
 * taps, filter picks and finished drags go to the ClickCallback. The view never applies a filter
 * itself, so the highlight moves only when the host calls updateFilterIndex back. Tapping the
 * filter that is already selected opens the settings state.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.elnorio.isVip
import com.soldevik.getDrawableRes
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.LayoutFileResultBottomViewBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogExitSetFilter

class FileResultBottomView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : FrameLayout(context, attributes) {
    private val viewBinding = LayoutFileResultBottomViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Which value the seek bar edits. lightNum and contrastNum keep both values, so switching
     * restores each one's position.
     */
    private var isLightSelect = true// false contrast
    private var lightNum = 0
    private var contrastNum = 0
    /**
     * Counted from 1 like the filter numbers; the default 2 is not drawn until updateFilterIndex
     * runs.
     */
    private var selectFilterIndex = 2
    private var clickCallback: ClickCallback? = null

    init {
        addView(viewBinding.root)
        initListener()
        initFilterListener()
    }

    fun setClickCallback(clickCallback: ClickCallback) {
        this.clickCallback = clickCallback
    }

    private fun initListener() {
        viewBinding.textCrop.setOnClickListener {
            clickCallback?.gotoCrop()
        }
        viewBinding.textAddMarker.setOnClickListener {
            clickCallback?.addMarker()
        }
        viewBinding.textSignName.setOnClickListener {
            clickCallback?.addSign()
        }
        viewBinding.btnSave.setOnClickListener {
            clickCallback?.saveResult()
        }
    }

    private fun initFilterListener() {
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so programmatic progress changes are stored into the
                // selected value too.
                if (isLightSelect) {
                    lightNum = progress
                } else {
                    contrastNum = progress
                }
                setSelectLightOrContrast()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Sent only when the finger lifts, with both values, so a drag causes one update
                // instead of one per step.
                clickCallback?.updateLightAndContrast(lightNum, contrastNum)
            }
        })
        viewBinding.textLight.setOnClickListener {
            // The flag is flipped before refreshing, for the same reason as in the contrast tap
            // below.
            if (!isLightSelect) {
                isLightSelect = true
                setSelectLightOrContrast()
            }
        }
        viewBinding.textContrast.setOnClickListener {
            // Setting the bar while still marked as light would copy contrastNum into lightNum.
            // Example: with light 30 and contrast 10, tapping contrast moves the bar to 10 and
            // light stays 30.
            if (isLightSelect) {
                isLightSelect = false
                setSelectLightOrContrast()
            }
        }
        listOf(
            viewBinding.filterOne, viewBinding.filterTwo, viewBinding.filterThree,
            viewBinding.filterFour, viewBinding.filterFive, viewBinding.filterSix
        ).forEachIndexed { index, filterView ->
            filterView.setOnClickListener {
                // List position plus one is the filter number. With filter 2 selected, tapping
                // filterTwo opens the settings, while tapping filterThree only asks the host to
                // apply filter 3.
                if (selectFilterIndex == index + 1) {
                    showSetLightAndContrast()
                } else {
                    clickCallback?.updateFilter(index + 1)
                }
            }
        }
        viewBinding.textBack.setOnClickListener {
            // Leaving with back first asks for confirmation. Neither way out resets or reports the
            // light and contrast values.
            DialogExitSetFilter(context) {
                showNormal()
            }.show()
        }
        viewBinding.btnConfirm.setOnClickListener {
            showNormal()
        }
    }

    private fun showNormal() {
        viewBinding.linearFilter.isVisible = true
        viewBinding.linearNorm.isVisible = true
        viewBinding.linearFilterSetting.isVisible = false
    }

    private fun showSetLightAndContrast() {
        viewBinding.linearFilter.isVisible = false
        viewBinding.linearNorm.isVisible = false
        viewBinding.linearFilterSetting.isVisible = true
        setSelectLightOrContrast()
    }

    private fun setSelectLightOrContrast() {
        if (isLightSelect) {
            viewBinding.textSize.text = "$lightNum"
            viewBinding.seekBar.progress = lightNum
            viewBinding.textLight.setCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_filter_light_select.getDrawableRes(), null, null)
            viewBinding.textContrast.setCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_filter_contrast_normal.getDrawableRes(), null, null)
        } else {
            viewBinding.textSize.text = "$contrastNum"
            viewBinding.seekBar.progress = contrastNum
            viewBinding.textContrast.setCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_filter_contrast_select.getDrawableRes(), null, null)
            viewBinding.textLight.setCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_filter_light_normal.getDrawableRes(), null, null)
        }
    }

    /**
     * 显示或隐藏滤镜列表
     */
    fun hideOrShowNormalFilter(isShow: Boolean) {
        // Closes the settings state first, then shows or hides only the filter list; the tool row
        // stays visible.
        showNormal()
        viewBinding.linearFilter.isVisible = isShow
    }

    /**
     * If contrast is selected, only the stored light value changes and the bar keeps showing
     * contrast; updateContrast works the same way in reverse.
     */
    fun updateLightNum(lightNum: Int) {
        this.lightNum = lightNum
        setSelectLightOrContrast()
    }

    fun updateContrast(contrastNum: Int) {
        this.contrastNum = contrastNum
        setSelectLightOrContrast()
    }

    fun updateFilterIndex(filterIndex: Int) {
        // Turns on exactly one of the six backgrounds and check marks for a value from 1 to 6; any
        // other value turns all of them off.
        selectFilterIndex = filterIndex
        viewBinding.filterOneText.setBackgroundResource(if (selectFilterIndex == 1) R.drawable.shape_bg_filter_select else R.drawable.shape_bg_filter_normal)
        viewBinding.filterTwoText.setBackgroundResource(if (selectFilterIndex == 2) R.drawable.shape_bg_filter_select else R.drawable.shape_bg_filter_normal)
        viewBinding.filterThreeText.setBackgroundResource(if (selectFilterIndex == 3) R.drawable.shape_bg_filter_select else R.drawable.shape_bg_filter_normal)
        viewBinding.filterFourText.setBackgroundResource(if (selectFilterIndex == 4) R.drawable.shape_bg_filter_select else R.drawable.shape_bg_filter_normal)
        viewBinding.filterFiveText.setBackgroundResource(if (selectFilterIndex == 5) R.drawable.shape_bg_filter_select else R.drawable.shape_bg_filter_normal)
        viewBinding.filterSixText.setBackgroundResource(if (selectFilterIndex == 6) R.drawable.shape_bg_filter_select else R.drawable.shape_bg_filter_normal)

        viewBinding.imageFilterOne.isVisible = selectFilterIndex == 1
        viewBinding.imageFilterTwo.isVisible = selectFilterIndex == 2
        viewBinding.imageFilterThree.isVisible = selectFilterIndex == 3
        viewBinding.imageFilterFour.isVisible = selectFilterIndex == 4
        viewBinding.imageFilterFive.isVisible = selectFilterIndex == 5
        viewBinding.imageFilterSixe.isVisible = selectFilterIndex == 6
    }

    /**
     * 刷新水印、签名的VIP标识
     */
    fun refreshVipStatus() {
        // The VIP badges on the watermark and signature tools show only for non-VIP users. The
        // state is read at call time.
        if (!isVip()) {
            viewBinding.imageAddMarkerVip.visibility = View.VISIBLE
            viewBinding.imageSignNameVip.visibility = View.VISIBLE
        } else {
            viewBinding.imageAddMarkerVip.visibility = View.GONE
            viewBinding.imageSignNameVip.visibility = View.GONE
        }
    }
}
