package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.soldevik.getDrawableRes
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.LayoutMoreFileCreateBottomBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogExitSetFilter

class LayoutMoreFileCreateBottom @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : FrameLayout(context, attributes) {
    private val viewBinding = LayoutMoreFileCreateBottomBinding.inflate(LayoutInflater.from(context))
    /**
     * True while the SeekBar edits lightNum. False while it edits contrastNum.
     */
    private var isLightSelect = true// false contrast
    private var lightNum = 0
    private var contrastNum = 0
    /**
     * 1-based index, 1..6, of the highlighted filter. It starts at 1 to match the background set
     * in initView.
     */
    private var selectFilterIndex = 1
    var moreFileCreateBottomClick: MoreFileCreateBottomClick? = null

    init {
        addView(viewBinding.root)
        initView()
        initListener()
        // initFilterListener runs last, so the btnSave listener it sets is the one that stays in
        // effect, because a view keeps a single click listener.
        initFilterListener()
    }

    private fun initView() {
        // Sets only the first label's background. The check-mark images keep their layout state
        // until unSelectAllFilter first runs.
        viewBinding.filterOneText.setBackgroundResource(R.drawable.shape_bg_filter_select)
    }

    private fun initListener() {
        viewBinding.imageLast.setOnClickListener {
            moreFileCreateBottomClick?.lastPage()
        }
        viewBinding.imageNext.setOnClickListener {
            moreFileCreateBottomClick?.nextPage()
        }
        viewBinding.textCrop.setOnClickListener {
            moreFileCreateBottomClick?.gotoCrop()
        }
        viewBinding.textReplace.setOnClickListener {
            moreFileCreateBottomClick?.replace()
        }
        viewBinding.btnSave.setOnClickListener {
            showNormal()
            moreFileCreateBottomClick?.save()
        }
        viewBinding.textFilter.setOnClickListener {
            // The selected flag of textFilter is the toggle state. While selected, the filter
            // strip replaces the page controls and the icon switches to its selected variant.
            if (viewBinding.textFilter.isSelected) {
                viewBinding.textFilter.isSelected = false
                viewBinding.linearFilter.isVisible = false
                viewBinding.linearPage.isVisible = true
                viewBinding.textFilter.setCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_filter.getDrawableRes(), null, null)
            } else {
                viewBinding.textFilter.isSelected = true
                viewBinding.linearFilter.isVisible = true
                viewBinding.linearPage.isVisible = false
                viewBinding.textFilter.setCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_filter_select.getDrawableRes(), null, null)
            }
        }
    }

    private fun initFilterListener() {
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Stores progress into whichever value is active, then refreshes the label and
                // icons. This also fires when setSelectLightOrContrast sets progress itself.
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
                // The host gets both values together, and only when a drag ends, not on each step.
                moreFileCreateBottomClick?.updateFilterSetting(lightNum, contrastNum)
            }
        })
        viewBinding.textLight.setOnClickListener {
            // Tapping the active tab does nothing. Switching reloads the bar from the stored
            // value. For example, with light 30 and contrast 10, switching to contrast moves the
            // bar to 10 and shows "10".
            if (!isLightSelect) {
                isLightSelect = true
                setSelectLightOrContrast()
            }
        }
        viewBinding.textContrast.setOnClickListener {
            if (isLightSelect) {
                isLightSelect = false
                setSelectLightOrContrast()
            }
        }

        // The same rule holds for all six filters: the current one opens the adjustment panel, and
        // any other sends the check box state plus its 1-based index to the host.
        viewBinding.filterOne.setOnClickListener {
            if (selectFilterIndex == 1) {
                showSetLightAndContrast()
            } else {
                moreFileCreateBottomClick?.updateFilter(viewBinding.check.isChecked, 1)
            }
        }
        viewBinding.filterTwo.setOnClickListener {
            if (selectFilterIndex == 2) {
                showSetLightAndContrast()
            } else {
                moreFileCreateBottomClick?.updateFilter(viewBinding.check.isChecked, 2)
            }
        }
        viewBinding.filterThree.setOnClickListener {
            if (selectFilterIndex == 3) {
                showSetLightAndContrast()
            } else {
                moreFileCreateBottomClick?.updateFilter(viewBinding.check.isChecked, 3)
            }
        }
        viewBinding.filterFour.setOnClickListener {
            if (selectFilterIndex == 4) {
                showSetLightAndContrast()
            } else {
                moreFileCreateBottomClick?.updateFilter(viewBinding.check.isChecked, 4)
            }
        }
        viewBinding.filterFive.setOnClickListener {
            if (selectFilterIndex == 5) {
                showSetLightAndContrast()
            } else {
                moreFileCreateBottomClick?.updateFilter(viewBinding.check.isChecked, 5)
            }
        }
        viewBinding.filterSix.setOnClickListener {
            if (selectFilterIndex == 6) {
                showSetLightAndContrast()
            } else {
                moreFileCreateBottomClick?.updateFilter(viewBinding.check.isChecked, 6)
            }
        }
        viewBinding.textBack.setOnClickListener {
            // Leaving goes through the dialog, whose lambda returns to the normal panels. lightNum
            // and contrastNum keep their edited values.
            DialogExitSetFilter(context) {
                showNormal()
            }.show()
        }
        viewBinding.btnConfirm.setOnClickListener {
            showNormal()
        }
        viewBinding.btnSave.setOnClickListener {
            moreFileCreateBottomClick?.save()
        }
    }

    /**
     * showNormal and showSetLightAndContrast swap the filter strip and bottom bar with the
     * adjustment panel, so exactly one of the two groups is shown.
     */
    private fun showNormal() {
        viewBinding.frameFilter.isVisible = true
        viewBinding.frameBottom.isVisible = true
        viewBinding.linearFilterSetting.isVisible = false
    }

    private fun showSetLightAndContrast() {
        viewBinding.frameFilter.isVisible = false
        viewBinding.frameBottom.isVisible = false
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

    fun updatePageNum(position: Int, totalSize: Int) {
        // position is 0-based and totalSize is a count. For example, position 2 with totalSize 3
        // disables next, enables last and shows "3/3".
        viewBinding.imageLast.isEnabled = position != 0
        viewBinding.imageNext.isEnabled = totalSize != position + 1
        val index = position + 1
        viewBinding.textNum.text = "${index}/${totalSize}"
        // The page controls are hidden only when position equals totalSize, one past the last
        // page, for example position 3 with totalSize 3. isInvisible keeps their layout space.
        if (position == totalSize) {
            viewBinding.linearPage.isInvisible = true
        } else {
            viewBinding.linearPage.isInvisible = false
        }
    }

    fun setCropAndReplaceEnable(enable: Boolean) {
        viewBinding.textCrop.isEnabled = enable
        viewBinding.textReplace.isEnabled = enable
    }

    /**
     * Marks only the filter at selectFilterIndex: its label gets the select background and its
     * check image shows, and all others are reset. An index outside 1..6 leaves none marked.
     */
    private fun unSelectAllFilter() {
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

    fun updateFilterIndex(filterIndex: Int) {
        selectFilterIndex = filterIndex
        unSelectAllFilter()
    }

    /**
     * Loads the stored settings for a page, then redraws the highlight and the value of whichever
     * tab is active. Setting the bar's progress can fire onProgressChanged, which writes the same
     * value back.
     */
    fun updateFilterInfo(filterIndex: Int, lightNum: Int, contrastNum: Int) {
        this.lightNum = lightNum
        this.contrastNum = contrastNum
        selectFilterIndex = filterIndex
        unSelectAllFilter()
        setSelectLightOrContrast()
    }
}
