/*
 * Renders the top bar of a history list in three modes (root list, multi-select and inside a
 * folder) and sends every tap to one HistoryTopCallback. The owner switches modes with
 * showHistoryNormal, showSelect or showDirNormal, and fills the labels with setTitle, setSelectNum
 * and setSelectAllStatus. The view's only own state is whether the camera-type popup was last
 * opened. The select-all state is stored only as label text, and getIsSelectAllStatus reads it
 * back from that text.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.soldevik.getDrawableRes
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.LayoutHistoryTopBinding

class HistoryTopView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : FrameLayout(context, attributes) {
    /**
     * Inflated without a parent and attached in init, so this FrameLayout's default layout params
     * apply to the root.
     */
    private val viewBinding = LayoutHistoryTopBinding.inflate(LayoutInflater.from(context))
    var historyTopCallback: HistoryTopCallback? = null

    /**
     * Flipped on each camera-type tap. True means the callback was last told to open the popup.
     */
    var isPopupCameraTypeOpen = false

    init {
        addView(viewBinding.root)
        initListener()
    }

    /**
     * Compares against the exact literal written by setSelectAllStatus(false), so both places must
     * change together.
     */
    fun getIsSelectAllStatus() = viewBinding.textSelectAll.text == "全选"

    private fun initListener() {
        viewBinding.textSelectCameraType.setOnClickListener {
            // Only the opening branch swaps the arrow to the up icon. The closing branch reports
            // false and leaves the icon as it is.
            if (isPopupCameraTypeOpen) {
                historyTopCallback?.cameraTypeClick(false)
                isPopupCameraTypeOpen = false
            } else {
                historyTopCallback?.cameraTypeClick(true)
                setTextCameraTypeImage(R.drawable.ic_all_word_up)
                isPopupCameraTypeOpen = true
            }
        }
        viewBinding.imageAddFolder.setOnClickListener {
            historyTopCallback?.addFolder()
        }
        viewBinding.textSelectFile.setOnClickListener {
            historyTopCallback?.select()
        }
        viewBinding.textSelectAll.setOnClickListener {
            historyTopCallback?.selectAll()
        }
        viewBinding.textCancelSelect.setOnClickListener {
            historyTopCallback?.cancelSelect()
        }
        viewBinding.imageBack.setOnClickListener {
            historyTopCallback?.back()
        }
    }

    fun setTextCameraTypeImage(resId: Int) {
        viewBinding.textSelectCameraType.setCompoundDrawablesWithIntrinsicBounds(null, null, resId.getDrawableRes(), null)
    }

    fun setCameraTypeText(text: String) {
        viewBinding.textSelectCameraType.text = text
    }

    /**
     * Differs from showSelect only in which of historySelect and historyNormal is visible.
     */
    fun showHistoryNormal() {
        viewBinding.historySelect.isVisible = false
        viewBinding.historyNormal.isVisible = true
        viewBinding.imageBack.isVisible = false
        viewBinding.textDirName.isVisible = false
        viewBinding.textSelectCameraType.isVisible = true
        viewBinding.imageAddFolder.isVisible = true
    }

    fun showSelect() {
        viewBinding.historySelect.isVisible = true
        viewBinding.historyNormal.isVisible = false
        viewBinding.imageBack.isVisible = false
        viewBinding.textDirName.isVisible = false
        viewBinding.textSelectCameraType.isVisible = true
        viewBinding.imageAddFolder.isVisible = true
    }

    fun setSelectNum(num: Int) {
        viewBinding.textSelectNum.text = "已选择${num}项"
    }

    /**
     * Folder mode shows back and title, hides the camera-type and add-folder controls, and resets
     * the select-all label to its unselected text.
     */
    fun showDirNormal() {
        viewBinding.historySelect.isVisible = false
        viewBinding.historyNormal.isVisible = true
        viewBinding.imageBack.isVisible = true
        viewBinding.textDirName.isVisible = true
        viewBinding.textSelectCameraType.isVisible = false
        viewBinding.imageAddFolder.isVisible = false
        setSelectAllStatus(false)
    }

    fun setTitle(name: String) {
        viewBinding.textDirName.text = name
    }

    fun setSelectAllStatus(isSelectAll: Boolean) {
        if (isSelectAll) {
            viewBinding.textSelectAll.text = "取消全选"
        } else {
            viewBinding.textSelectAll.text = "全选"
        }
    }
}
