/*
 * Shows folder rows and scan-file rows in one RecyclerView layout, and tracks a selection of scan
 * files for an edit mode. Callers replace the rows with updateData, switch edit mode with
 * setIsEdit, and change the selection with selectAll or cancelSelectAll. Each of these first
 * resets or rebuilds selectItem, then reports the selected count and whether every file is
 * selected through the callbacks, and then redraws all rows. Row binding reads isEdit and
 * selectItem, so each change to them ends with notifyDataSetChanged. Tapping a file's select icon
 * outside edit mode switches to edit mode and selects that file.
 */
package com.raldanex.wenjiansaomiaowang.history

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soldevik.formatDate
import com.soldevik.getColorByString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ItemHistoryBinding
import com.raldanex.wenjiansaomiaowang.db.DirEntity
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.util.GlideImageEngine
import com.raldanex.wenjiansaomiaowang.util.loadImage
import com.raldanex.wenjiansaomiaowang.util.loadImageLocal

class HistoryAdapter(
    private val context: Context,
    private val dataList: MutableList<HistoryVo>,
    private val folderClick: (dirEntity: DirEntity) -> Unit,
    private val selectMoreOne: (status: Boolean) -> Unit,
    private val updateIsEdit: (status: Boolean) -> Unit,
    private val updateSelectSize: (size: Int) -> Unit,
    private val dirClick: (dirEntity: DirEntity) -> Unit,
    private val fileClick: (scanEntity: ScanEntity) -> Unit,
    private val updateSelectAllStatus: (selectAll: Boolean) -> Unit,
) :
    RecyclerView.Adapter<HistoryAdapter.HistoryAdapterViewHolder>() {

    /**
     * When true, a tap on a file row toggles its selection instead of opening it, folder rows are
     * drawn dimmed, and folder taps and folder more-buttons do nothing.
     */
    private var isEdit = false

    // 已选中的扫描文件
    private var selectItem = mutableListOf<ScanEntity>()

    /**
     * The selection is cleared both when entering and when leaving edit mode. With no file rows
     * the select-all check is 0 == 0, so select-all is reported as true.
     */
    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        selectItem.clear()
        updateSelectSize.invoke(selectItem.size)
        updateSelectAllStatus.invoke(selectItem.size == getScanEntitySize())
        notifyDataSetChanged()
    }

    /**
     * The backing list is cleared and refilled in place. Edit mode is turned off here without
     * calling updateIsEdit, so the caller has to update its own edit UI.
     */
    fun updateData(
        dataList: List<HistoryVo>,
    ) {
        isEdit = false
        selectItem.clear()
        this.dataList.clear()
        this.dataList.addAll(dataList)
        updateSelectSize.invoke(selectItem.size)
        updateSelectAllStatus.invoke(selectItem.size == getScanEntitySize())
        notifyDataSetChanged()
    }

    /**
     * Only non-folder rows whose data is a ScanEntity are added. The result matches
     * getScanEntitySize only when every non-folder row holds a ScanEntity.
     */
    fun selectAll() {
        selectItem.clear()
        dataList.forEach {
            if (!it.isDir && it.data is ScanEntity) {
                selectItem.add(it.data)
            }
        }
        updateSelectSize.invoke(selectItem.size)
        updateSelectAllStatus.invoke(selectItem.size == getScanEntitySize())
        notifyDataSetChanged()
    }

    /**
     * Counts rows with isDir false, whatever their data holds. For example, 2 folders and 3 files
     * give 3.
     */
    private fun getScanEntitySize(): Int {
        var size = 0
        dataList.forEach {
            if (!it.isDir) {
                size++
            }
        }
        return size
    }

    fun cancelSelectAll() {
        selectItem.clear()
        updateSelectSize.invoke(selectItem.size)
        updateSelectAllStatus.invoke(selectItem.size == getScanEntitySize())
        notifyDataSetChanged()
    }

    /**
     * Returns the same list the adapter keeps changing, so later taps or resets also change what
     * the caller holds.
     */
    fun getSelectItem(): MutableList<ScanEntity> {
        return selectItem
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryAdapterViewHolder {
        val viewBinding = ItemHistoryBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return HistoryAdapterViewHolder(
            viewBinding
        )
    }

    /**
     * isDir decides the cast. A folder row must carry a DirEntity and a file row a ScanEntity, or
     * the cast throws.
     */
    override fun onBindViewHolder(holder: HistoryAdapterViewHolder, position: Int) {
        val historyVo = dataList[position]
        if (historyVo.isDir) {
            val dirEntity = historyVo.data as DirEntity
            setDirData(holder.viewBinding, dirEntity)
            // edit状态不允许点击文件夹
            holder.viewBinding.rootView.setOnClickListener {
                if (!isEdit) {
                    dirClick.invoke(dirEntity)
                }
            }

        } else {
            val scanEntity = historyVo.data as ScanEntity
            // 设置扫描数据
            setScanData(holder.viewBinding, scanEntity)
            // 点击事件
            holder.viewBinding.rootView.setOnClickListener {
                if (!isEdit) {
                    fileClick.invoke(scanEntity)
                } else {
                    // Toggles the file in the selection. selectMoreOne then reports whether
                    // exactly one file is now selected.
                    if (selectItem.contains(scanEntity)) {
                        selectItem.remove(scanEntity)
                    } else {
                        selectItem.add(scanEntity)
                    }
                    updateSelectSize.invoke(selectItem.size)
                    selectMoreOne.invoke(selectItem.size == 1)
                    updateSelectAllStatus.invoke(selectItem.size == getScanEntitySize())
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun setDirData(viewBinding: ItemHistoryBinding, dirEntity: DirEntity) {
        // Rows are recycled, so each bind method resets every visibility, colour, background and
        // listener that the other row type changes.
        viewBinding.viewPlace.visibility = View.VISIBLE
        if (isEdit) {
            viewBinding.textFileName.setTextColor(getColorByString("#80333333"))
            loadImageLocal(context, R.mipmap.ic_history_folder_edit, viewBinding.imagePicture)
        } else {
            loadImageLocal(context, R.mipmap.ic_history_folder, viewBinding.imagePicture)
            viewBinding.textFileName.setTextColor(getColorByString("#333333"))
        }
        viewBinding.imageSelect.visibility = View.VISIBLE
        // For folders the select icon works as a more button. It reaches folderClick only outside
        // edit mode.
        viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_more)
        viewBinding.imageSelect.contentDescription = "更多"

        viewBinding.textType.visibility = View.GONE
        viewBinding.textFileName.text = dirEntity.dirName
        viewBinding.textTime.visibility = View.GONE

        viewBinding.imageSelect.setOnClickListener {
            if (!isEdit) {
                // 文件夹
                folderClick.invoke(dirEntity)
            }

        }
        viewBinding.rootView.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.textPageNum.visibility = View.GONE
    }

    /**
     * Binds a file row. The select icon and the background show whether this entity is currently
     * in selectItem.
     */
    private fun setScanData(viewBinding: ItemHistoryBinding, scanEntity: ScanEntity) {
        viewBinding.textFileName.setTextColor(getColorByString("#333333"))
        viewBinding.viewPlace.visibility = View.GONE
        viewBinding.imageSelect.contentDescription = null
        // For multi-page scans, resultFilePath holds a JSON array of image paths, and the first
        // path is used as the thumbnail. An empty string skips parsing.
        if (scanEntity.type == CameraType.MORE_FILE_SCAN.cameraType) {
            val resultFile = scanEntity.resultFilePath
            if (resultFile.isNotEmpty()) {
                val mutableListType = object : TypeToken<List<String>>() {}.type
                val imageList = Gson().fromJson<List<String>>(
                    resultFile,
                    mutableListType
                )
                if (!imageList.isNullOrEmpty()) {
                    GlideImageEngine.loadImage(
                        context, imageList[0], viewBinding.imagePicture
                    )
                }
            }
        } else {
            loadImage(context, scanEntity.filePath, viewBinding.imagePicture)
        }

        // Selected rows get the checked icon and a tinted background. Otherwise both are reset,
        // because the view may have shown a selected row before.
        if (selectItem.contains(scanEntity)) {
            viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_select_circle)
            viewBinding.rootView.setBackgroundColor(getColorByString("#ECF4FF"))
        } else {
            viewBinding.imageSelect.setBackgroundResource(R.drawable.ic_un_select_circle)
            viewBinding.rootView.setBackgroundColor(Color.TRANSPARENT)
        }

        // 点击图标后设置为编辑状态
        viewBinding.imageSelect.setOnClickListener {
            // Outside edit mode, a tap on the icon turns on edit mode and toggles this file, so a
            // fresh selection starts with it. In edit mode the icon's own listener does nothing.
            if (!isEdit) {
                isEdit = true
                updateIsEdit.invoke(true)
                if (selectItem.contains(scanEntity)) {
                    selectItem.remove(scanEntity)
                } else {
                    selectItem.add(scanEntity)
                }
                updateSelectSize.invoke(selectItem.size)
                selectMoreOne.invoke(selectItem.size == 1)
                updateSelectAllStatus.invoke(selectItem.size == getScanEntitySize())
                notifyDataSetChanged()
            }
        }


        viewBinding.textType.visibility = View.VISIBLE
        viewBinding.textFileName.text = scanEntity.fileName
        viewBinding.textTime.visibility = View.VISIBLE
        // For example, a createTime that falls on 3 May 2024 at 14:05 shows as "2024/05/03 14:05".
        viewBinding.textTime.text = formatDate(scanEntity.createTime, "yyyy/MM/dd HH:mm")
        // The path list is parsed again here to count pages. orEmpty turns a null parse result
        // into an empty list, which loads an empty path and shows "0页". A two-path array shows
        // "2页".
        if (scanEntity.type == CameraType.MORE_FILE_SCAN.cameraType) {
            val mutableListType = object : TypeToken<List<String>>() {}.type
            val list = Gson().fromJson<List<String>>(
                scanEntity.resultFilePath,
                mutableListType
            ).orEmpty()
            loadImage(
                context, list.firstOrNull().orEmpty(),
                viewBinding.imagePicture, 5
            )
            viewBinding.textPageNum.visibility = View.VISIBLE
            viewBinding.textPageNum.text = "${list.size}页"
        } else if (scanEntity.type == CameraType.EXCEL_SCAN.cameraType) {
            viewBinding.textPageNum.visibility = View.GONE
            loadImage(
                context, scanEntity.resultFilePath,
                viewBinding.imagePicture, 5
            )
        } else {
            viewBinding.textPageNum.visibility = View.GONE
            loadImage(
                context, scanEntity.resultFilePath,
                viewBinding.imagePicture, 5
            )
        }

        // A type not listed here leaves textType unchanged, so the row keeps the label of whatever
        // row this view showed before.
        when (scanEntity.type) {
            CameraType.FILE_SCAN.cameraType -> {
                viewBinding.textType.text = "文件扫描"
            }
            CameraType.MORE_FILE_SCAN.cameraType -> {
                viewBinding.textType.text = "多页文件扫描"
            }

            CameraType.BUSINESS_CARD.cameraType -> {
                viewBinding.textType.text = "名片识别"
            }
            CameraType.TRANSACTION.cameraType -> {
                viewBinding.textType.text = "拍照翻译"
            }
            CameraType.ID_CARD_SCAN.cameraType -> {
                viewBinding.textType.text = "身份证识别"
            }
            CameraType.EXCEL_SCAN.cameraType -> {
                viewBinding.textType.text = "表格识别"
            }
            CameraType.CHARACTER_RECOGNITION.cameraType -> {
                viewBinding.textType.text = "文字识别"
            }
            CameraType.TICKET_SCAN.cameraType -> {
                viewBinding.textType.text = "小票识别"
            }
        }
    }

    /**
     * Counts folders and files together, since both are rows in the same list.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holds only the binding, so the bind methods can reach every child view of the row.
     */
    class HistoryAdapterViewHolder(binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }

}
