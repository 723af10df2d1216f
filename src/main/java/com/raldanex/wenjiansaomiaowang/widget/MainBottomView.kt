/*
 * Shows the camera screen's bottom bar: a camera-type indicator, the capture, gallery and history
 * buttons, and two horizontal lists that share one slot. recycler lists the paths captured in this
 * session, held in fileList. recyclerResult lists saved ScanEntity history. setMoreFileViewData
 * shows recycler only while fileList has entries. Button taps go to the OnCameraBottomItemClick
 * set through setCameraBottomItemClick, and before it is set they do nothing.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.LayoutMainBottomBinding
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.main.BottomAdapter
import com.raldanex.wenjiansaomiaowang.main.BottomScanAdapter

class MainBottomView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    private val viewBinding = LayoutMainBottomBinding.inflate(
        LayoutInflater.from(context)
    )
    private var onCameraBottomItemClick: OnCameraBottomItemClick? = null
    /**
     * Session paths in the order they were added; the list backs bottomAdapter and the count
     * badge.
     */
    private val fileList = mutableListOf<String>()

    /**
     * Created lazily on first access in init. Its delete lambda edits the local list rather than
     * calling the listener.
     */
    private val bottomAdapter by lazy {
        BottomAdapter(context, mutableListOf(), { i ->
            deleteData(i)
        })
    }

    /**
     * The first lambda forwards to gotoHistory and the second to deleteHistory. The adapter
     * decides what the Int argument means.
     */
    private val bottomScanAdapter by lazy {
        BottomScanAdapter(context, mutableListOf(), { i ->
            onCameraBottomItemClick?.gotoHistory(i)
        }, { i ->
            onCameraBottomItemClick?.deleteHistory(i)
        })
    }


    interface OnCameraBottomItemClick {
        fun currentTakeEmpty(isEmpty: Boolean)
        fun openHistory()
        fun changeCameraType(cameraType: CameraType)
        fun capture()
        fun selectPicture()
        fun gotoMoreFile(filePathList: List<String>)
        fun deleteAllPicture()
        fun deleteAllHistory()
        fun deleteHistory(position: Int)
        fun gotoHistory(id: Int)
    }

    init {
        addView(viewBinding.root)
        // Hands the indicator the scroll view it works with.
        viewBinding.cameraIndicator.horizontalScrollView = viewBinding.horizontalScrollView
        viewBinding.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.recycler.adapter = bottomAdapter
        viewBinding.recyclerResult.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinding.recyclerResult.adapter = bottomScanAdapter
        initListener()
    }

    private fun initListener() {
        viewBinding.cameraIndicator.indicatorItemClick = { type ->
            onCameraBottomItemClick?.changeCameraType(type)
        }
        viewBinding.imageDir.setOnClickListener {
            onCameraBottomItemClick?.openHistory()
        }
        viewBinding.imageTakePhoto.setOnClickListener {
            onCameraBottomItemClick?.capture()
        }
        viewBinding.imageDelete.setOnClickListener {
            // A visible recycler means session pictures exist, so delete clears those; otherwise
            // it clears history.
            if (viewBinding.recycler.visibility == View.VISIBLE) {
                onCameraBottomItemClick?.deleteAllPicture()
            } else {
                onCameraBottomItemClick?.deleteAllHistory()
            }
        }
        viewBinding.imageGallery.setOnClickListener {
            onCameraBottomItemClick?.selectPicture()
        }
        viewBinding.imageSelectPicture.setOnClickListener {
            // Ignores the tap while nothing has been captured.
            if (fileList.isNotEmpty()) {
                onCameraBottomItemClick?.gotoMoreFile(fileList)
            }
        }
        // Queried by the indicator whenever it needs it, so the answer always reflects the current
        // fileList.
        viewBinding.cameraIndicator.isNothingTaken = {
            fileList.isEmpty()
        }
    }

    fun setCameraType(cameraType: CameraType) {
        viewBinding.cameraIndicator.setSelectCameraType(cameraType)
    }

    fun setCameraBottomItemClick(cameraBottomItemClick: OnCameraBottomItemClick) {
        onCameraBottomItemClick = cameraBottomItemClick
    }

    /**
     * An out-of-range position changes nothing, but currentTakeEmpty is still reported. For
     * example, deleting position 0 from two paths leaves badge "1" and reports false.
     */
    private fun deleteData(position: Int) {
        if (position < fileList.size) {
            fileList.removeAt(position)
            bottomAdapter.setData(fileList)
            setMoreFileViewData()
        }
        onCameraBottomItemClick?.currentTakeEmpty(fileList.isEmpty())
    }

    private fun setMoreFileViewData() {
        if (fileList.isNotEmpty()) {
            viewBinding.recycler.visibility = View.VISIBLE
            viewBinding.recyclerResult.visibility = View.GONE
            viewBinding.textMoreFile.visibility = View.VISIBLE
            viewBinding.textMoreFile.text = fileList.size.toString()
        } else {
            viewBinding.textMoreFile.visibility = View.GONE
            viewBinding.recycler.visibility = View.GONE
            viewBinding.recyclerResult.visibility = View.VISIBLE
        }
    }

    /**
     * Empties the session list, hides the badge and shows the history list again.
     */
    fun clearAllData() {
        fileList.clear()
        setMoreFileViewData()
        bottomAdapter.setData(fileList)
        viewBinding.recycler.visibility = View.GONE
        viewBinding.recyclerResult.visibility = View.VISIBLE
    }

    /**
     * Returns the first captured path, or an empty string when nothing has been added.
     */
    fun getIdCardPositive(): String {
        if (fileList.size > 0) {
            return fileList[0]
        }
        return ""
    }

    /**
     * Appends and keeps duplicates, then switches the slot to the session list and updates the
     * badge count.
     */
    fun addFilePath(filePathList: List<String>) {
        viewBinding.recycler.visibility = View.VISIBLE
        viewBinding.recyclerResult.visibility = View.GONE
        fileList.addAll(filePathList)
        bottomAdapter.setData(fileList)
        setMoreFileViewData()
    }

    /**
     * Replaces the history list's contents; the session list is not affected.
     */
    fun setBottomListData(scanEntityList: List<ScanEntity>) {
        bottomScanAdapter.updateData(scanEntityList)
    }

}
