/*
 * Serves as the bottom toolbar of a multi-page edit screen, with page navigation, crop, replace,
 * save and a filter panel of six filters plus a light/contrast editor. Every user action goes out
 * through the MoreFileEditBottomClick callback. The view never moves its own filter highlight when
 * a filter is tapped; it repaints only when updateFilterIndex or updateFilterInfo is called. One
 * seek bar edits whichever of the locally held light or contrast values is active, and tapping the
 * filter that is already selected opens that editor.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.soldevik.getDrawableRes
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.LayoutMoreFileEditBottomBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogExitSetFilter

class LayoutMoreFileEditBottom @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    /**
     * Inflated without a parent; init attaches the root as this FrameLayout's only child.
     */
    private val viewBinding = LayoutMoreFileEditBottomBinding.inflate(
        LayoutInflater.from(context)
    )
    /**
     * True while the seek bar edits lightNum, false while it edits contrastNum.
     */
    private var isLightSelect = true
    private var lightNum = 0
    private var contrastNum = 0
    /**
     * One-based: values 1 to 6 map to filterOne through filterSix. It starts at 1 to match the
     * highlight set in initView.
     */
    private var selectFilterIndex = 1

    /**
     * Receiver of all actions; while it is null, taps have no effect because every call is made
     * through a safe call.
     */
    var moreFileEditBottomClick: MoreFileEditBottomClick? = null

    init {
        addView(viewBinding.root)
        initView()
        // Order matters: initFilterListener runs last, so its btnSave listener replaces the one
        // set in initListener.
        initListener()
        initFilterListener()
    }

    private fun initFilterListener() {
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Writes the new progress into whichever value is active, then repaints the number
            // label and icons.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (isLightSelect) {
                    lightNum = progress
                } else {
                    contrastNum = progress
                }
                setSelectLightOrContrast()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Reports both values only when the finger is lifted, not on every step of a drag.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                moreFileEditBottomClick?.updateFilterSetting(lightNum, contrastNum)
            }
        })
        // The guard skips a repaint when the light tab is already active; the contrast tab below
        // is the mirror case.
        viewBinding.textLight.setOnClickListener {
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
        // For example, with selectFilterIndex 3, tapping filterThree opens the light/contrast
        // panel. Tapping filterOne only calls updateFilter(check state, 1), and the highlight
        // stays on 3 until updateFilterIndex is called.
        viewBinding.filterOne.setOnClickListener {
            if (selectFilterIndex == 1) {
                showSetLightAndContrast()
            } else {
                moreFileEditBottomClick?.updateFilter(viewBinding.check.isChecked, 1)
            }
        }
        viewBinding.filterTwo.setOnClickListener {
            if (selectFilterIndex == 2) {
                showSetLightAndContrast()
            } else {
                moreFileEditBottomClick?.updateFilter(viewBinding.check.isChecked, 2)
            }
        }
        viewBinding.filterThree.setOnClickListener {
            if (selectFilterIndex == 3) {
                showSetLightAndContrast()
            } else {
                moreFileEditBottomClick?.updateFilter(viewBinding.check.isChecked, 3)
            }
        }
        viewBinding.filterFour.setOnClickListener {
            if (selectFilterIndex == 4) {
                showSetLightAndContrast()
            } else {
                moreFileEditBottomClick?.updateFilter(viewBinding.check.isChecked, 4)
            }
        }
        viewBinding.filterFive.setOnClickListener {
            if (selectFilterIndex == 5) {
                showSetLightAndContrast()
            } else {
                moreFileEditBottomClick?.updateFilter(viewBinding.check.isChecked, 5)
            }
        }
        viewBinding.filterSix.setOnClickListener {
            if (selectFilterIndex == 6) {
                showSetLightAndContrast()
            } else {
                moreFileEditBottomClick?.updateFilter(viewBinding.check.isChecked, 6)
            }
        }
        // Hands showNormal to the exit dialog as its action, so the setting panel closes only
        // through the dialog.
        viewBinding.textBack.setOnClickListener {
            DialogExitSetFilter(context) {
                showNormal()
            }.show()
        }
        // Closes the panel without calling the callback, because the values were already sent in
        // onStopTrackingTouch.
        viewBinding.btnConfirm.setOnClickListener {
            showNormal()
        }
        // With this listener in place, a save tap only calls save() and leaves the panel layout
        // unchanged.
        viewBinding.btnSave.setOnClickListener {
            moreFileEditBottomClick?.save()
        }
    }

    /**
     * Syncs the label, the seek bar and both tab icons to the active value.
     */
    private fun setSelectLightOrContrast() {
        if (isLightSelect) {
            viewBinding.textSize.text = lightNum.toString()
            // When this changes the progress, SeekBar calls onProgressChanged with fromUser false.
            // That writes the same number back into the active field, so the stored values do not
            // drift.
            viewBinding.seekBar.progress = lightNum
            viewBinding.textLight.setCompoundDrawablesWithIntrinsicBounds(
                null, getDrawableRes(R.drawable.ic_filter_light_select), null, null
            )
            viewBinding.textContrast.setCompoundDrawablesWithIntrinsicBounds(
                null, getDrawableRes(R.drawable.ic_filter_contrast_normal), null, null
            )
        } else {
            viewBinding.textSize.text = contrastNum.toString()
            viewBinding.seekBar.progress = contrastNum
            viewBinding.textContrast.setCompoundDrawablesWithIntrinsicBounds(
                null, getDrawableRes(R.drawable.ic_filter_contrast_select), null, null
            )
            viewBinding.textLight.setCompoundDrawablesWithIntrinsicBounds(
                null, getDrawableRes(R.drawable.ic_filter_light_normal), null, null
            )
        }
    }

    private fun initListener() {
        viewBinding.imageLast.setOnClickListener {
            moreFileEditBottomClick?.lastPage()
        }
        viewBinding.imageNext.setOnClickListener {
            moreFileEditBottomClick?.nextPage()
        }
        viewBinding.textCrop.setOnClickListener {
            moreFileEditBottomClick?.gotoCrop()
        }
        viewBinding.textReplace.setOnClickListener {
            moreFileEditBottomClick?.replace()
        }
        viewBinding.btnSave.setOnClickListener {
            showNormal()
            moreFileEditBottomClick?.save()
        }
        // The button's isSelected flag holds the state. Each tap swaps between the filter row and
        // the page row and changes the icon to match.
        viewBinding.textFilter.setOnClickListener {
            if (viewBinding.textFilter.isSelected) {
                viewBinding.textFilter.isSelected = false
                viewBinding.linearFilter.visibility = View.GONE
                viewBinding.linearPage.visibility = View.VISIBLE
                viewBinding.textFilter.setCompoundDrawablesWithIntrinsicBounds(
                    null, getDrawableRes(R.drawable.ic_filter), null, null
                )
            } else {
                viewBinding.textFilter.isSelected = true
                viewBinding.linearFilter.visibility = View.VISIBLE
                viewBinding.linearPage.visibility = View.GONE
                viewBinding.textFilter.setCompoundDrawablesWithIntrinsicBounds(
                    null, getDrawableRes(R.drawable.ic_filter_select), null, null
                )
            }
        }
    }

    /**
     * Highlights filter 1 to match the initial selectFilterIndex.
     */
    private fun initView() {
        viewBinding.filterOneText.setBackgroundResource(R.drawable.shape_bg_filter_select)
    }

    /**
     * position is zero-based. For example, position 2 of 5 shows "3/5" with both arrows enabled,
     * while position 4 of 5 disables next.
     */
    fun updatePageNum(position: Int, totalSize: Int) {
        viewBinding.imageLast.isEnabled = position != 0
        viewBinding.imageNext.isEnabled = totalSize != position + 1
        viewBinding.textNum.text = "${position + 1}/${totalSize}"
    }

    /**
     * Restores the filter row and the bottom bar and hides the light/contrast panel;
     * showSetLightAndContrast does the reverse.
     */
    private fun showNormal() {
        viewBinding.frameFilter.visibility = View.VISIBLE
        viewBinding.frameBottom.visibility = View.VISIBLE
        viewBinding.linearFilterSetting.visibility = View.GONE
    }

    private fun showSetLightAndContrast() {
        viewBinding.frameFilter.visibility = View.GONE
        viewBinding.frameBottom.visibility = View.GONE
        viewBinding.linearFilterSetting.visibility = View.VISIBLE
        // Refreshes the controls so the panel opens showing the stored values.
        setSelectLightOrContrast()
    }

    /**
     * Changes only the highlight; the light and contrast values are kept.
     */
    fun updateFilterIndex(filterIndex: Int) {
        selectFilterIndex = filterIndex
        unSelectAllFilter()
    }

    /**
     * The parameters shadow the fields, hence the this qualifiers. This replaces the whole filter
     * state and repaints the highlight and the editor.
     */
    fun updateFilterInfo(filterIndex: Int, lightNum: Int, contrastNum: Int) {
        this.lightNum = lightNum
        this.contrastNum = contrastNum
        this.selectFilterIndex = filterIndex
        unSelectAllFilter()
        setSelectLightOrContrast()
    }

    /**
     * Gives the selected filter the select background and visible mark and resets the other five.
     * An index outside 1 to 6 leaves every filter unselected.
     */
    private fun unSelectAllFilter() {
        viewBinding.filterOneText.setBackgroundResource(
            if (selectFilterIndex == 1) R.drawable.shape_bg_filter_select
            else R.drawable.shape_bg_filter_normal
        )
        viewBinding.filterTwoText.setBackgroundResource(
            if (selectFilterIndex == 2) R.drawable.shape_bg_filter_select
            else R.drawable.shape_bg_filter_normal
        )
        viewBinding.filterThreeText.setBackgroundResource(
            if (selectFilterIndex == 3) R.drawable.shape_bg_filter_select
            else R.drawable.shape_bg_filter_normal
        )
        viewBinding.filterFourText.setBackgroundResource(
            if (selectFilterIndex == 4) R.drawable.shape_bg_filter_select
            else R.drawable.shape_bg_filter_normal
        )
        viewBinding.filterFiveText.setBackgroundResource(
            if (selectFilterIndex == 5) R.drawable.shape_bg_filter_select
            else R.drawable.shape_bg_filter_normal
        )
        viewBinding.filterSixText.setBackgroundResource(
            if (selectFilterIndex == 6) R.drawable.shape_bg_filter_select
            else R.drawable.shape_bg_filter_normal
        )

        viewBinding.imageFilterOne.visibility =
            if (selectFilterIndex == 1) View.VISIBLE else View.GONE
        viewBinding.imageFilterTwo.visibility =
            if (selectFilterIndex == 2) View.VISIBLE else View.GONE
        viewBinding.imageFilterThree.visibility =
            if (selectFilterIndex == 3) View.VISIBLE else View.GONE
        viewBinding.imageFilterFour.visibility =
            if (selectFilterIndex == 4) View.VISIBLE else View.GONE
        viewBinding.imageFilterFive.visibility =
            if (selectFilterIndex == 5) View.VISIBLE else View.GONE
        viewBinding.imageFilterSixe.visibility =
            if (selectFilterIndex == 6) View.VISIBLE else View.GONE

    }

}
