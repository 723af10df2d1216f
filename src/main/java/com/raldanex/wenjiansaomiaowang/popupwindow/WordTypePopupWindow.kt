/*
 * Shows a list of nine scan modes and reports the chosen one to the caller. Each row's click
 * handler clears the marker on every row through unSelectAll and puts the selected circle on its
 * own row. It then dismisses the popup and passes the matching CameraType to selectFun. The
 * binding lives as long as the popup instance, so reusing one instance keeps the last choice
 * marked the next time it is shown.
 */
package com.raldanex.wenjiansaomiaowang.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.soldevik.getDrawableRes
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.PopupWindowWordTypeBinding

/**
 * selectFun receives the picked mode only after the popup has been dismissed. The popup keeps no
 * selected value apart from the drawables on its rows.
 */
class WordTypePopupWindow(context: Context, private val selectFun: (CameraType) -> Unit) :
    PopupWindow(context) {
    /**
     * The layout is inflated once with no parent view, so the rows and their markers persist
     * across repeated show and dismiss cycles of the same instance.
     */
    private val viewBinding: PopupWindowWordTypeBinding =
        PopupWindowWordTypeBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = viewBinding.root
        // The transparent background means only the bound layout's own drawing is visible around
        // the rows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable together with outside-touchable lets a tap outside the list, or the back key,
        // close the popup without a choice. In that case selectFun is not called and the markers
        // stay as they were.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        initListener()
    }

    /**
     * All nine handlers follow the same order: clear every marker, mark the tapped row, dismiss,
     * then invoke the callback. For example, tapping textWord leaves only textWord with the
     * selected circle and calls selectFun with CHARACTER_RECOGNITION. textAll maps to UN_KNOW. A
     * new row needs its own handler here and a line in unSelectAll, or its marker would never be
     * cleared.
     */
    private fun initListener() {
        viewBinding.textAll.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textAll.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            // Dismissing before the callback means the popup is already closed when selectFun runs
            // whatever the caller does next.
            dismiss()
            selectFun.invoke(CameraType.UN_KNOW)
        }
        viewBinding.textTransAction.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textTransAction.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.TRANSACTION)
        }
        viewBinding.textIdCard.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textIdCard.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.ID_CARD_SCAN)
        }
        viewBinding.textFileScan.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textFileScan.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.FILE_SCAN)
        }
        viewBinding.textMoreFileScan.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textMoreFileScan.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.MORE_FILE_SCAN)
        }
        viewBinding.textWord.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textWord.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.CHARACTER_RECOGNITION)
        }
        viewBinding.textTicket.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textTicket.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.TICKET_SCAN)
        }
        viewBinding.textExcel.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textExcel.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.EXCEL_SCAN)
        }
        viewBinding.textBusinessCard.setOnClickListener {
            unSelectAll()
            val resDrawable = getDrawableRes(R.drawable.ic_select_circle)
            viewBinding.textBusinessCard.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
            dismiss()
            selectFun.invoke(CameraType.BUSINESS_CARD)
        }
    }

    /**
     * Fetches the unselected-circle drawable once and sets it as the right compound drawable on
     * all nine rows, leaving the other three sides empty. Callers then overwrite one row with the
     * selected circle.
     */
    private fun unSelectAll() {
        val resDrawable = getDrawableRes(R.drawable.ic_un_select_circle)
        viewBinding.textAll.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textTransAction.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textIdCard.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textFileScan.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textMoreFileScan.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textWord.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textTicket.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textExcel.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
        viewBinding.textBusinessCard.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null)
    }
}
