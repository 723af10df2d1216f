/*
 * Shows the saved scan history as a list, lets the user filter it by camera type, open folders,
 * and act on a multi-selection (rename, move, delete, export). The top and bottom bars report taps
 * through callbacks, and the adapter reports clicks and selection counts. The view model is asked
 * for data, and the screen reacts to its LiveData in initObserver. Folder browsing state lives in
 * viewModel.isInDir and viewModel.dirName, and every exit, reload and edit-mode change reads them
 * to choose between the open folder and the top-level type view. The list is redrawn only when
 * resultDataLiveData emits, and each emission also leaves edit mode.
 */
package com.raldanex.wenjiansaomiaowang.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldevik.dp2px
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityHistoryBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDelete
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDeleteFolder
import com.raldanex.wenjiansaomiaowang.dialog.DialogFolderUpdate
import com.raldanex.wenjiansaomiaowang.dialog.DialogOpenVipHigh
import com.raldanex.wenjiansaomiaowang.dialog.DialogSelectMoveDir
import com.raldanex.wenjiansaomiaowang.dialog.InputDirNameDialog
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.main.MainActivity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.popupwindow.WordTypePopupWindow
import com.raldanex.wenjiansaomiaowang.result.distinguish.DistinguishResultActivity
import com.raldanex.wenjiansaomiaowang.result.excel.ExcelResultActivity
import com.raldanex.wenjiansaomiaowang.result.filescan.FileScanResultActivity
import com.raldanex.wenjiansaomiaowang.result.idcard.IdCardPreviewActivity
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileDetailActivity
import com.raldanex.wenjiansaomiaowang.result.transaction.TransActionResultActivity
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.widget.BottomClick
import com.raldanex.wenjiansaomiaowang.widget.HistoryTopCallback

class HistoryActivity : BaseScanActivity<ActivityHistoryBinding, HistoryViewModel>() {

    /**
     * Set from the "isNeed" extra in initView; when true, the VIP dialog is shown once at startup.
     */
    private var isNeedVipDialog = false
    /**
     * Built on first use. Picking a type stores it in currentType, which later reloads and the
     * count label reuse, then reloads the list for that type. Dismissing resets the arrow image
     * and the open flag on the top view, so the top view's next tap is treated as an expand.
     */
    private val wordTypePopupWindow: WordTypePopupWindow by lazy {
        WordTypePopupWindow(this) {
            currentType = it
            viewModel.getHistoryDataByType(currentType)
        }.apply {
            setOnDismissListener {
                viewBinding.topView.setTextCameraTypeImage(R.drawable.ic_all_word_down)
                viewBinding.topView.isPopupCameraTypeOpen = false
            }
        }
    }

    /**
     * Starts with an empty list; items arrive only through updateData in the resultDataLiveData
     * observer. Its callbacks keep the selection count and the enabled state of the top and bottom
     * bars in step with what the user has selected.
     */
    private val historyAdapter: HistoryAdapter by lazy {
        HistoryAdapter(
            context = this,
            dataList = mutableListOf(),
            folderClick = { folderEntity ->
                //选择了文件夹
                DialogFolderUpdate(this@HistoryActivity, folderEntity.dirName,
                    {
                        //重命名
                        InputDirNameDialog(this@HistoryActivity, folderEntity.dirName,
                            {
                                // The old name is captured before the entity is renamed in place,
                                // so the view model receives both the entity with its new name and
                                // the name it had before.
                                val dirName = folderEntity.dirName
                                folderEntity.dirName = it
                                viewModel.updateDirName(folderEntity, dirName)
                            }).show()
                    },
                    {
                        //删除确定
                        DialogConfirmDeleteFolder(this@HistoryActivity,
                            {
                                viewModel.deleteDir(folderEntity)
                            }).show()

                    }).show()
            },
            selectMoreOne = { isok ->
                viewBinding.bottomView.setReNameAndExportCanClick(isok)
            },
            updateIsEdit = { isEdit ->
                if (isEdit) {
                    // Only entering edit mode is handled here; leaving it goes through hideEdit.
                    showEdit()
                }
            },
            updateSelectSize = { num ->
                viewBinding.topView.setSelectNum(num)
                viewBinding.bottomView.setAllCanClick(num > 0)
            },
            dirClick = { folderEntity ->
                viewModel.isInDir = true
                viewModel.getDataByDir(folderEntity.dirName)
                viewBinding.topView.showDirNormal()
                viewBinding.bottomView.showBottomNormal()
                viewBinding.topView.setTitle(folderEntity.dirName)
            },
            fileClick = { historyEntity ->
                when (historyEntity.type) {
                    //身份证
                    CameraType.ID_CARD_SCAN.cameraType -> {
                        // Each history type opens its own result screen with the record id; a type
                        // not listed in this when does nothing on click.
                        IdCardPreviewActivity.startFromHistory(this@HistoryActivity, historyEntity.id)
                    }

                    //流水
                    CameraType.TRANSACTION.cameraType -> {
                        TransActionResultActivity.start(this@HistoryActivity, historyEntity.id)
                    }

                    //识字
                    CameraType.CHARACTER_RECOGNITION.cameraType,
                    //名片
                    CameraType.BUSINESS_CARD.cameraType,
                    //票据
                    CameraType.TICKET_SCAN.cameraType -> {
                        // Character recognition, business card and ticket records share one result
                        // screen, so the stored type string is mapped back to its CameraType. For
                        // example, a BUSINESS_CARD record passes CameraType.BUSINESS_CARD, and any
                        // unmatched value keeps the CHARACTER_RECOGNITION default.
                        var type = CameraType.CHARACTER_RECOGNITION
                        if (historyEntity.type == CameraType.CHARACTER_RECOGNITION.cameraType) {
                            type = CameraType.CHARACTER_RECOGNITION
                        } else if (historyEntity.type == CameraType.BUSINESS_CARD.cameraType) {
                            type = CameraType.BUSINESS_CARD
                        }else if (historyEntity.type == CameraType.EXCEL_SCAN.cameraType) {
                            type = CameraType.EXCEL_SCAN
                        } else if (historyEntity.type == CameraType.TICKET_SCAN.cameraType) {
                            type = CameraType.TICKET_SCAN
                        }
                        DistinguishResultActivity.start(this@HistoryActivity, type, historyEntity.id)
                    }
                    //excel
                    CameraType.EXCEL_SCAN.cameraType -> {
                        ExcelResultActivity.start(this@HistoryActivity, historyEntity.id)
                    }
                    //文件
                    CameraType.FILE_SCAN.cameraType -> {
                        FileScanResultActivity.update(this@HistoryActivity,historyEntity.id)
                    }
                    //混合扫描
                    CameraType.MORE_FILE_SCAN.cameraType -> {
                        MoreFileDetailActivity.start(this@HistoryActivity,historyEntity.id)
                    }
                }
            },
            updateSelectAllStatus = {
                viewBinding.topView.setSelectAllStatus(it)
            }
        )
    }

    /**
     * Two entry points: the plain one sends no "isNeed" extra, which initView reads as false.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryActivity::class.java))
        }
        fun start(context: Context, isNeedVipDialog: Boolean) {
            val intent = Intent(context, HistoryActivity::class.java)
            // This key must match the one read in initView.
            intent.putExtra("isNeed", isNeedVipDialog)
            context.startActivity(intent)
        }
    }

    /**
     * Starts as UN_KNOW, so the first load and the count label use that type until the popup picks
     * another.
     */
    private var currentType: CameraType = CameraType.UN_KNOW

    /**
     * Sets both bars to their non-editing top-level look, then requests history for currentType;
     * the VIP dialog, when wanted, is shown last, above the list.
     */
    override fun initView() {
        super.initView()
        viewBinding.recycler.layoutManager = LinearLayoutManager(this)
        viewBinding.recycler.adapter = historyAdapter
        viewBinding.topView.showHistoryNormal()
        viewBinding.bottomView.showBottomNormal()
        viewModel.getHistoryDataByType(currentType)
        isNeedVipDialog = intent.getBooleanExtra("isNeed", false)
        initListener()
        if (isNeedVipDialog) {
            DialogOpenVipHigh(this, {
                VipCenterActivity.start(this)
            }).show()
        }
    }

    private fun initListener() {
        viewBinding.topView.historyTopCallback = object : HistoryTopCallback {
            // isExpand is the state the top view reports after the tap: false closes the popup,
            // and true opens it below the top view, offset by 8 and 4 dp converted to pixels.
            override fun cameraTypeClick(isExpand: Boolean) {
                if (!isExpand) {
                    wordTypePopupWindow.dismiss()
                } else {
                    wordTypePopupWindow.showAsDropDown(
                        viewBinding.topView,
                        dp2px(8),
                        dp2px(4)
                    )
                }
            }

            override fun addFolder() {
                // Opens the name dialog prefilled with a default folder name; the confirmed text
                // goes to addDir.
                InputDirNameDialog(this@HistoryActivity, "新建文件夹") {
                    viewModel.addDir(it)
                }.show()
            }

            override fun select() {
                showEdit()
            }

            override fun selectAll() {
                // Branches on the top view's current select-all status: true selects every item,
                // and false clears the selection.
                if (viewBinding.topView.getIsSelectAllStatus()) {
                    historyAdapter.selectAll()
                } else {
                    historyAdapter.cancelSelectAll()
                }
            }

            override fun cancelSelect() {
                hideEdit()
            }

            // Leaves a folder by clearing the folder state and reloading the top-level list for
            // currentType. onKeyDown repeats these steps for the back key, so the two must be kept
            // in step.
            override fun back() {
                viewModel.isInDir = false
                viewModel.dirName = ""
                viewBinding.topView.showHistoryNormal()
                viewBinding.bottomView.showBottomNormal()
                viewModel.getHistoryDataByType(currentType)

            }

        }
        viewBinding.bottomView.setBottomClick(object : BottomClick {
            override fun renameClick() {
                // Acts only on the first selected item; the rename and export buttons are enabled
                // or disabled through the adapter's selectMoreOne callback.
                val fileEntity = historyAdapter.getSelectItem()[0]
                InputDirNameDialog(
                    this@HistoryActivity,
                    fileEntity.fileName,
                    confirmFun = {
                        fileEntity.fileName = it
                        viewModel.updateFileName(fileEntity)
                    }).show()
            }

            override fun moveClick() {
                // Only requests the folder list; the move dialog opens from the dirListLiveData
                // observer.
                viewModel.getAllDir()
            }

            override fun deleteClick() {
                DialogConfirmDelete(this@HistoryActivity, {
                    // The selection is read inside the confirm callback, so it reflects the items
                    // selected at the moment the user confirms.
                    val selectItem = historyAdapter.getSelectItem()
                    viewModel.delete(selectItem)
                }).show()
            }

            override fun exportClick() {
                val data = historyAdapter.getSelectItem()[0]
                // Only an EXCEL_SCAN record turns on the dialog's extra export option; the chosen
                // share option and the record are passed to the view model.
                val isHasExport = data.type == CameraType.EXCEL_SCAN.cameraType
                ShareDialog(this@HistoryActivity, {
                    viewModel.share(it, data)
                }, isHasExport).show()
            }

            override fun gotoPhoto() {
                // finish removes this screen, so leaving the main screen does not return to the
                // history list.
                MainActivity.start(this@HistoryActivity)
                finish()
            }
        })
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.resultDataLiveData.observe(this, {
            // Every new result leaves edit mode, so after a reload the bars return to their normal
            // state. An empty result hides the list and shows the empty-state image instead.
            hideEdit()
            historyAdapter.updateData(it)
            if (it.isEmpty()) {
                viewBinding.recycler.visibility = View.GONE
                viewBinding.imageNoData.visibility = View.VISIBLE
            } else {
                viewBinding.recycler.visibility = View.VISIBLE
                viewBinding.imageNoData.visibility = View.GONE
            }
        })

        viewModel.fileNumLiveData.observe(this, {
            // The label joins the current type's name with the count; for example, a count of 5
            // gives typeName followed by "(5)".
            viewBinding.topView.setCameraTypeText("${currentType.typeName}(${it})")
        })

        viewModel.dirListLiveData.observe(this, {
            // Each emission opens a new move dialog; the chosen folder and the selection read at
            // that moment go to updateFileDir.
            DialogSelectMoveDir(this, it, { dirEntity ->
                val selectItem = historyAdapter.getSelectItem()
                viewModel.updateFileDir(selectItem, dirEntity)

            }).show()
        })

        viewModel.createDirLiveData.observe(this, {
            // A true value opens the VIP center; false does nothing.
            if (it) {
                VipCenterActivity.start(this)
            }
        })

        viewModel.deleteLiveData.observe(this,{
            // Passes each emitted deletion value on to ScanUpdateSubject.notifyDelete.
            ScanUpdateSubject.notifyDelete(it)
        })
    }

    /**
     * Enters edit mode with nothing selected: the count shows 0 and every bottom button stays
     * disabled until updateSelectSize reports a positive count.
     */
    private fun showEdit() {
        historyAdapter.setIsEdit(true)
        viewBinding.topView.showSelect()
        viewBinding.topView.setSelectNum(0)
        viewBinding.bottomView.showBottomSelect()
        viewBinding.bottomView.setAllCanClick(false)
    }

    /**
     * Uses viewModel.isInDir to choose the folder or top-level top-bar layout; the bottom bar
     * returns to normal either way.
     */
    private fun hideEdit() {
        historyAdapter.setIsEdit(false)
        if (viewModel.isInDir) {
            viewBinding.topView.showDirNormal()
            viewBinding.bottomView.showBottomNormal()
        } else {
            viewBinding.topView.showHistoryNormal()
            viewBinding.bottomView.showBottomNormal()
        }
    }

    /**
     * Back inside a folder returns to the top-level list and consumes the key; at top level, or
     * for any other key, default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (viewModel.isInDir) {
                viewModel.isInDir = false
                viewModel.dirName = ""
                viewBinding.topView.showHistoryNormal()
                viewBinding.bottomView.showBottomNormal()
                viewModel.getHistoryDataByType(currentType)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from a started screen triggers a reload. Inside a folder it reloads
        // that folder by viewModel.dirName; otherwise it reloads the current type.
        if (Activity.RESULT_OK == resultCode) {
            if (viewModel.isInDir) {
                viewModel.getDataByDir(viewModel.dirName)
            }else{
                viewModel.getHistoryDataByType(currentType)
            }
        }
    }
}
