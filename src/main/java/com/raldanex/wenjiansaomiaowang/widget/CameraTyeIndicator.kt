/*
 * Builds a horizontal strip of camera type labels, one TextView per entry of a fixed list, meant
 * to sit inside a HorizontalScrollView assigned from outside. A tap goes through the click
 * listener, which may ask for confirmation before leaving some types, then reports the new type
 * through indicatorItemClick and restyles the labels via setSelectCameraType. Selection styling
 * looks children up by index, so the child order must match cameraIndicatorTypeList. Once the
 * scroll view is set, the selected label is scrolled toward the screen center.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.soldevik.dp2px
import com.soldevik.getDrawableRes
import com.soldevik.getScreenSize
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.dialog.DialogExchangeCamera

class CameraTyeIndicator @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    var indicatorItemClick: ((CameraType) -> Unit)? = null
    private val cameraIndicatorTypeList = mutableListOf<CameraType>()
    /**
     * UN_KNOW is not in the list, so the first selection has no previous label to restyle.
     */
    private var selectCameraType = CameraType.UN_KNOW
    /**
     * Assigned from outside. Until it is set, selecting a label does not scroll.
     */
    lateinit var horizontalScrollView: HorizontalScrollView
    /**
     * Tells the click handler whether the current mode has captured nothing yet. With the default
     * of false, leaving a guarded mode always asks for confirmation.
     */
    var isNothingTaken: () -> Boolean = { false }

    init {
        initCameraIndicatorTypeList()
        addCameraTypeView()
    }

    private fun initCameraIndicatorTypeList() {
        cameraIndicatorTypeList.add(CameraType.TRANSACTION)
        cameraIndicatorTypeList.add(CameraType.CHARACTER_RECOGNITION)
        cameraIndicatorTypeList.add(CameraType.FILE_SCAN)
        cameraIndicatorTypeList.add(CameraType.MORE_FILE_SCAN)
        cameraIndicatorTypeList.add(CameraType.ID_CARD_SCAN)
        cameraIndicatorTypeList.add(CameraType.BUSINESS_CARD)
        cameraIndicatorTypeList.add(CameraType.EXCEL_SCAN)
        cameraIndicatorTypeList.add(CameraType.TICKET_SCAN)

    }

    private fun addCameraTypeView() {
        cameraIndicatorTypeList.forEachIndexed { index, cameraType ->
            val textView = TextView(context)
            textView.setOnClickListener {
                if (selectCameraType == cameraType) {
                    return@setOnClickListener
                }
                // Leaving MORE_FILE_SCAN or ID_CARD_SCAN switches at once only when nothing is
                // taken. Otherwise DialogExchangeCamera runs the switch from its callback.
                if (selectCameraType == CameraType.MORE_FILE_SCAN || selectCameraType == CameraType.ID_CARD_SCAN) {
                    if (isNothingTaken()) {
                        indicatorItemClick?.invoke(cameraType)
                        setSelectCameraType(cameraType)
                        return@setOnClickListener
                    }
                    DialogExchangeCamera(context) {
                        indicatorItemClick?.invoke(cameraType)
                        setSelectCameraType(cameraType)
                    }.show()
                } else {
                    indicatorItemClick?.invoke(cameraType)
                    setSelectCameraType(cameraType)
                }
            }
            textView.text = cameraType.typeName
            textView.setTextAppearance(R.style.CameraTypeIndicatorTextUnselectStyle)
            val end = if (cameraType.needVip) getDrawableRes(R.drawable.ic_vip_small) else null
            textView.setCompoundDrawablesWithIntrinsicBounds( null,null,end,null)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // On the outer ends the margin is half the screen width minus 24dp, which lets the
            // first and last labels scroll as far as the center.
            layoutParams.marginStart =
                if (index == 0) getScreenSize().width / 2 - dp2px(24) else
                    dp2px(15)
            layoutParams.marginEnd =
                if (index == cameraIndicatorTypeList.size - 1) getScreenSize().width / 2 - dp2px(24) else dp2px(
                    15
                )
            addView(textView, layoutParams)
        }
    }

    /**
     * 设置未选中样式
     */
    private fun setUnselectTextStyle(selectIndex: Int) {
        val textView = getChildAt(selectIndex) as TextView
        textView.setTextAppearance(R.style.CameraTypeIndicatorTextUnselectStyle)
        val end = if (cameraIndicatorTypeList[selectIndex].needVip) getDrawableRes(R.drawable.ic_vip_small) else null
        textView.setCompoundDrawablesWithIntrinsicBounds( null,null,end,null)
    }

    /**
     * 设置选中样式
     */
    private fun setSelectTextStyle(selectIndex: Int) {
        val textView = getChildAt(selectIndex) as TextView
        textView.setTextAppearance(R.style.CameraTypeIndicatorTextSelectStyle)
        val background =
            getDrawableRes(R.drawable.shape_bg_camera_type_indicator_select)
        val end = if (cameraIndicatorTypeList[selectIndex].needVip) getDrawableRes(R.drawable.ic_vip_small) else null
        // The selection background goes in the bottom compound drawable slot, under the text.
        textView.setCompoundDrawablesWithIntrinsicBounds( null,null,end,background)
        setSelectItemCenter(textView)
    }

    private fun setSelectItemCenter(textView: TextView) {
        if (!this::horizontalScrollView.isInitialized) return
        val scrollX = textView.x
        // Label left edge plus half the label width, minus half the screen width, minus 6dp. For
        // example, x=600, width=100, a 1080 screen and dp2px(6)=18 give 600+50-540-18=92.
        val targetScrollX =
            scrollX.toInt() + textView.width / 2 - getScreenSize().width / 2 - dp2px(
                6
            )
        horizontalScrollView.smoothScrollTo(targetScrollX, 0)
    }

    /**
     * Called both by the click handler and from outside. It only restyles the labels and never
     * fires indicatorItemClick, and selecting the current type again does nothing.
     */
    fun setSelectCameraType(cameraType: CameraType) {
        if (cameraType != selectCameraType) {
            val index = cameraIndicatorTypeList.indexOf(selectCameraType)
            if (-1 != index) {
                setUnselectTextStyle(index)
            }
            selectCameraType = cameraType
            val newIndex = cameraIndicatorTypeList.indexOf(selectCameraType)
            if (-1 != newIndex) {
                setSelectTextStyle(newIndex)
            }
        }
    }
}
