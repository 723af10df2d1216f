/*
 * Bottom bar of the history list. It switches between a normal layout and a selection layout and
 * forwards each button tap to the registered BottomClick. Selection actions can be dimmed and
 * disabled as a group, or only rename and export.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.raldanex.wenjiansaomiaowang.databinding.LayoutHistoryBottomBinding

class HistoryBottomView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : FrameLayout(context, attributes) {
    private val viewBinding = LayoutHistoryBottomBinding.inflate(LayoutInflater.from(context))
    private var bottomClick: BottomClick? = null

    init {
        addView(viewBinding.root)
        initListener()
    }

    private fun initListener() {
        // Taps before setBottomClick do nothing.
        viewBinding.textReNameFile.setOnClickListener {
            bottomClick?.renameClick()
        }
        viewBinding.textMove.setOnClickListener {
            bottomClick?.moveClick()
        }
        viewBinding.textDelete.setOnClickListener {
            bottomClick?.deleteClick()
        }
        viewBinding.textExport.setOnClickListener {
            bottomClick?.exportClick()
        }
        viewBinding.gotoPhoto.setOnClickListener {
            bottomClick?.gotoPhoto()
        }
    }

    fun setBottomClick(bottomClick: BottomClick) {
        this.bottomClick = bottomClick
    }

    /**
     * The two layouts are exclusive; each call shows one and hides the other.
     */
    fun showBottomNormal() {
        viewBinding.bottomNormal.isVisible = true
        viewBinding.bottomSelect.isVisible = false
    }

    fun showBottomSelect() {
        viewBinding.bottomNormal.isVisible = false
        viewBinding.bottomSelect.isVisible = true
    }

    fun setAllCanClick(canClick: Boolean) {
        setCanClick(viewBinding.textReNameFile, canClick)
        setCanClick(viewBinding.textMove, canClick)
        setCanClick(viewBinding.textDelete, canClick)
        setCanClick(viewBinding.textExport, canClick)
    }

    /**
     * Leaves move and delete untouched, so calling this after setAllCanClick overrides only these
     * two.
     */
    fun setReNameAndExportCanClick(canClick: Boolean) {
        setCanClick(viewBinding.textReNameFile, canClick)
        setCanClick(viewBinding.textExport, canClick)
    }

    private fun setCanClick(view: View, canClick: Boolean) {
        // A disabled view does not fire its click listener, so BottomClick is not called. An alpha
        // of 0.4 marks the view as unavailable.
        view.isEnabled = canClick
        view.alpha = if (canClick) 1f else 0.4f
    }
}
