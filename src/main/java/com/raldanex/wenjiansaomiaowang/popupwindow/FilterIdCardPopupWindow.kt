/*
 * Popup listing six filters numbered 1 to 6. A tap dismisses it and passes that number to
 * selectFun. setSelectFilter marks the current filter with a trailing icon. A tap does not update
 * the icons, so the caller must call setSelectFilter to show a new choice.
 */
package com.raldanex.wenjiansaomiaowang.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.soldevik.getDrawableRes
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.PopupWindowFilterIdCardBinding

/**
 * selectFun receives only values 1 to 6, never 0, whereas the crop popup reports 0 and 1.
 */
class FilterIdCardPopupWindow(context: Context, private val selectFun: (Int) -> Unit) : PopupWindow(context) {

    private val viewBinding = PopupWindowFilterIdCardBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = viewBinding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        initListener()
    }

    private fun initListener() {
        viewBinding.apply {
            textFilter1.setOnClickListener {
                dismiss()
                selectFun(1)
            }
            textFilter2.setOnClickListener {
                dismiss()
                selectFun(2)
            }
            textFilter3.setOnClickListener {
                dismiss()
                selectFun(3)
            }
            textFilter4.setOnClickListener {
                dismiss()
                selectFun(4)
            }
            textFilter5.setOnClickListener {
                dismiss()
                selectFun(5)
            }
            textFilter6.setOnClickListener {
                dismiss()
                selectFun(6)
            }
        }
    }

    /**
     * First resets every row to the unselected icon, then puts the selected icon on the matching
     * row. For example, setSelectFilter(3) marks textFilter3 and leaves the other five with the
     * plain circle. An index outside 1..6 leaves all six unselected.
     */
    fun setSelectFilter(index: Int) {
        unSelectAll()
        val selectIcon = getDrawableRes(R.drawable.ic_select_circle)
        when(index) {
            // The icon goes in the right-hand compound drawable slot. The left, top and bottom
            // slots are set to null, which replaces any drawable already there.
            1 -> viewBinding.textFilter1.setCompoundDrawablesWithIntrinsicBounds(null, null, selectIcon, null)
            2 -> viewBinding.textFilter2.setCompoundDrawablesWithIntrinsicBounds(null, null, selectIcon, null)
            3 -> viewBinding.textFilter3.setCompoundDrawablesWithIntrinsicBounds(null, null, selectIcon, null)
            4 -> viewBinding.textFilter4.setCompoundDrawablesWithIntrinsicBounds(null, null, selectIcon, null)
            5 -> viewBinding.textFilter5.setCompoundDrawablesWithIntrinsicBounds(null, null, selectIcon, null)
            6 -> viewBinding.textFilter6.setCompoundDrawablesWithIntrinsicBounds(null, null, selectIcon, null)
        }
    }

    private fun unSelectAll() {
        // One drawable instance is shared by all six rows.
        val unSelectIcon = getDrawableRes(R.drawable.ic_un_select_circle)
        viewBinding.apply {
            textFilter1.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectIcon, null)
            textFilter2.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectIcon, null)
            textFilter3.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectIcon, null)
            textFilter4.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectIcon, null)
            textFilter5.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectIcon, null)
            textFilter6.setCompoundDrawablesWithIntrinsicBounds(null, null, unSelectIcon, null)
        }
    }
}
