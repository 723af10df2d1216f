/*
 * Screen-wide popup listing six language rows, indexed 0 to 5 from textChina to textDe. A tap
 * reports the index to languageSelectFun and then dismisses the popup. setSelectLanguage recolours
 * the current row, and refreshVipStatus hides the lock images on three rows.
 */
package com.raldanex.wenjiansaomiaowang.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.soldevik.getColorByString
import com.soldevik.getScreenSize
import com.raldanex.wenjiansaomiaowang.databinding.PopupWindowSelectLanguageBinding

class SelectLanguagePopupWindow(context: Context, private val languageSelectFun: (Int) -> Unit, private val needVipFun: (Int) -> Unit) : PopupWindow(context) {

    private val viewBinding = PopupWindowSelectLanguageBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = viewBinding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        // The width is read from getScreenSize once, at construction, and this class never
        // recomputes it.
        width = getScreenSize().width
        initListener()
    }

    private fun initListener() {
        viewBinding.apply {
            textChina.setOnClickListener {
                // Unlike the filter and crop popups, this one runs the callback before dismiss.
                languageSelectFun(0)
                dismiss()
            }
            textEnglish.setOnClickListener {
                languageSelectFun(1)
                dismiss()
            }
            textJp.setOnClickListener {
                languageSelectFun(2)
                dismiss()
            }
            textKor.setOnClickListener {
                languageSelectFun(3)
                dismiss()
            }
            textFra.setOnClickListener {
                languageSelectFun(4)
                dismiss()
            }
            textDe.setOnClickListener {
                languageSelectFun(5)
                dismiss()
            }
        }
    }

    /**
     * Resets all six rows to the default text colour, so at most one row shows the highlight after
     * setSelectLanguage.
     */
    private fun unSelectAll() {
        viewBinding.apply {
            textChina.setTextColor("#2F2F2F".getColorByString())
            textEnglish.setTextColor("#2F2F2F".getColorByString())
            textJp.setTextColor("#2F2F2F".getColorByString())
            textKor.setTextColor("#2F2F2F".getColorByString())
            textFra.setTextColor("#2F2F2F".getColorByString())
            textDe.setTextColor("#2F2F2F".getColorByString())
        }
    }

    /**
     * Hides only imageKorLock, imageFraLock and imageDeLock. Nothing here shows them again, so
     * they stay hidden for this popup instance.
     */
    fun refreshVipStatus() {
        viewBinding.imageKorLock.visibility = View.GONE
        viewBinding.imageFraLock.visibility = View.GONE
        viewBinding.imageDeLock.visibility = View.GONE
    }

    /**
     * For example, setSelectLanguage(3) colours textKor "#489AB0" and leaves the other five
     * "#2F2F2F". An index outside 0..5 leaves all six in the default colour.
     */
    fun setSelectLanguage(selectIndex: Int) {
        unSelectAll()
        when(selectIndex) {
            0 -> viewBinding.textChina.setTextColor("#489AB0".getColorByString())
            1 -> viewBinding.textEnglish.setTextColor("#489AB0".getColorByString())
            2 -> viewBinding.textJp.setTextColor("#489AB0".getColorByString())
            3 -> viewBinding.textKor.setTextColor("#489AB0".getColorByString())
            4 -> viewBinding.textFra.setTextColor("#489AB0".getColorByString())
            5 -> viewBinding.textDe.setTextColor("#489AB0".getColorByString())
        }
    }

}
