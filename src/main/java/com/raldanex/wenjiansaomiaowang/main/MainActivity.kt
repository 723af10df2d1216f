/*
 * Main camera screen: a camera preview, a top toolbar, a VIP prompt overlay and a bottom bar are
 * wired together around the shared cameraType field. That field decides how a capture or picked
 * image is handled, which VIP gate applies, which history list the bottom bar shows and which
 * result screen opens. captureSuccess either collects paths in the bottom bar (ID card and
 * multi-page modes) or hands them to the view model's save methods. When saveSourceFileLiveData
 * later emits, initObserver routes the saved paths to a result activity chosen by the mode at that
 * moment. The activity registers with two subjects in initView and removes itself in onDestroy,
 * forwarding account and scan changes to the toolbar, the overlay and the view model.
 */
package com.raldanex.wenjiansaomiaowang.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.soldevik.logInfo
import com.soldevik.setStatusBarColor
import com.soldevik.setStatusBarFontColor
import com.soldevik.showToast
import com.elnorio.isVip
import com.elnorio.observer.ElnoRioObserver
import com.elnorio.observer.ElnoRioSubject
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.GlobalData
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityMainBinding
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDelete
import com.raldanex.wenjiansaomiaowang.dialog.DialogOpenVipHigh
import com.raldanex.wenjiansaomiaowang.dialog.PermissionApplyDialog
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.me.MeActivity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateObserver
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.result.distinguish.DistinguishResultActivity
import com.raldanex.wenjiansaomiaowang.result.filescan.FileScanResultActivity
import com.raldanex.wenjiansaomiaowang.result.idcard.IdCardPreviewActivity
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileDetailActivity
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileResultActivity
import com.raldanex.wenjiansaomiaowang.result.transaction.TransActionResultActivity
import com.raldanex.wenjiansaomiaowang.util.canApplyPermission
import com.raldanex.wenjiansaomiaowang.util.isFileScanUse
import com.raldanex.wenjiansaomiaowang.util.isFileScanUseOnce
import com.raldanex.wenjiansaomiaowang.util.updateFileScanUseOnce
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.widget.CameraVipView
import com.raldanex.wenjiansaomiaowang.widget.MainBottomView
import com.raldanex.wenjiansaomiaowang.widget.OnClick
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * 到目前为止，进入app时，直接进入文件扫描即可
 */
class MainActivity :
    BaseScanActivity<ActivityMainBinding, MainViewModel>(),
    ElnoRioObserver,
    ScanUpdateObserver {

    companion object {
        /**
         * Launches with a plain intent and no flags; if an existing instance receives the intent
         * instead, onNewIntent resets the mode to file scan.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Created lazily by the first schedule call in initCameraBottomView and cancelled in
     * onDestroy.
     */
    private val timer by lazy { Timer() }

    /**
     * Current scan mode, read by the capture, picking, history, deletion and routing callbacks;
     * changed only by changeCameraType and onNewIntent.
     */
    private var cameraType: CameraType = CameraType.FILE_SCAN

    override fun paySuccess() {
        super.paySuccess()
    }

    /**
     * The second callback re-runs checkPermission; the first callback does nothing.
     */
    private val permissionApplyDialog by lazy {
        PermissionApplyDialog(this, { }, {
            checkPermission()
        })
    }

    private fun showPermissionApplyDialog() {
        // Only the camera permission is tested, so missing storage permissions alone do not bring
        // up the dialog.
        if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
            permissionApplyDialog.show()
        }
    }

    /**
     * Builds a list of only the not-yet-granted permissions among camera, write storage and read
     * storage, and requests them in one call with request code 1024. For example, if camera is
     * granted but storage is not, two entries are requested. If canApplyPermission returns false
     * or everything is already granted, no request is made.
     */
    private fun checkPermission() {
        if (canApplyPermission()) {
            val cameraPermission: Int = checkSelfPermission(Manifest.permission.CAMERA)
            val writePermission: Int = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val readPermission: Int = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            val permissions = java.util.ArrayList<String>()
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA)
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (permissions.isNotEmpty()) {
                requestPermissions(permissions.toTypedArray(), 1024)
            }
        }
    }

    /**
     * The views are set up before viewModel.initData is called, because initData finishing makes
     * initDataLiveData emit true, which fills the bottom bar through setBottomData.
     */
    override fun initView() {
        super.initView()
        ElnoRioSubject.addObserver(this)
        setStatusBarColor(R.color.main_status_bar_color)
        setStatusBarFontColor(false)
        // 初始化顶部
        initCameraTopView()
        initCameraView()
        initCameraVipView()
        initCameraBottomView()
        showPermissionApplyDialog()
        ScanUpdateSubject.addObserver(this)
        viewModel.initData()
    }

    /**
     * Login, logout and opening VIP all run the same refresh, so the toolbar badge and the overlay
     * are re-evaluated for the current mode.
     */
    override fun openVipSuccess() {
        viewBinding.mainToolbar.refreshVipStatus()
        viewBinding.cameraVipView.setViewStatus(cameraType)
    }

    override fun logoutSuccess() {
        viewBinding.mainToolbar.refreshVipStatus()
        viewBinding.cameraVipView.setViewStatus(cameraType)
    }

    override fun loginSuccess() {
        viewBinding.mainToolbar.refreshVipStatus()
        viewBinding.cameraVipView.setViewStatus(cameraType)
    }

    /**
     * Unregistering from both subjects stops them calling back into a destroyed activity, and
     * cancelling the timer drops the 300 ms task if it has not run yet.
     */
    override fun onDestroy() {
        super.onDestroy()
        ElnoRioSubject.removeObserver(this)
        ScanUpdateSubject.removeObserver(this)
        timer.cancel()
        viewBinding.cameraView.destroy()
    }

    private fun initCameraTopView() {
        // The four callbacks, in order, open the Me page, pass the chosen flash mode to the camera
        // view, do nothing, and open the VIP center.
        viewBinding.mainToolbar.setClickCallback({
            MeActivity.start(this)
        }, {
            this.viewBinding.cameraView.setFlashModel(it)
        }, {
        }, {
            VipCenterActivity.start(this)
        })
        viewBinding.mainToolbar.changeViewStatus(cameraType)
    }

    private fun initCameraView() {
        viewBinding.cameraView.initView(this)
        // The ID card frame is shown only in ID card mode; changeCameraType keeps this in step
        // when the mode changes.
        viewBinding.cameraView.setIdCardView(cameraType == CameraType.ID_CARD_SCAN)
        // Tapping the camera preview hides the VIP overlay.
        viewBinding.cameraView.setOnClick(object : OnClick {
            override fun click() {
                viewBinding.cameraVipView.hideView()
            }
        })
        // Each preview callback passes its detected bounding boxes to the overlay view that draws
        // them.
        viewBinding.cameraView.setPreviewCallback { boundingBoxList ->
            viewBinding.boundingBoxView.setDataNew(boundingBoxList)
        }
    }

    private fun initCameraVipView() {
        viewBinding.cameraVipView.setViewStatus(cameraType)
        viewBinding.cameraVipView.setCameraVipViewItemClickCallback(object : CameraVipView.CameraVipViewItemClickCallback {
            override fun openVip() {
                VipCenterActivity.start(this@MainActivity)
            }
        })
    }

    private fun initCameraBottomView() {
        // TimerTask runs on the timer's background thread, so the bottom-bar update is posted with
        // runOnUiThread; it selects file scan 300 ms after setup.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { viewBinding.bottom.setCameraType(CameraType.FILE_SCAN) }
            }
        }, 300)
        viewBinding.bottom.setCameraBottomItemClick(object : MainBottomView.OnCameraBottomItemClick {
            override fun capture() {
                // Excel, ID card and multi-page modes need VIP. For a non-VIP user the overlay is
                // refreshed for that mode and no capture is taken; all other modes capture freely.
                if (
                    cameraType == CameraType.EXCEL_SCAN ||
                    cameraType == CameraType.ID_CARD_SCAN ||
                    cameraType == CameraType.MORE_FILE_SCAN
                ) {
                    if (!isVip()) {
                        // 还不是vip
                        viewBinding.cameraVipView.setViewStatus(cameraType)
                        return
                    }
                }

                // The result callback is switched to the UI thread before showing a toast or
                // updating views; a failure only shows a retry toast.
                viewBinding.cameraView.capture { filePath, isSuccess ->
                    runOnUiThread {
                        if (!isSuccess) {
                            showToast("拍摄失败,请重试")
                        } else {
                            captureSuccess(filePath)
                        }
                    }
                }
            }

            // The field is updated first because setIdCardView, the overlay, the toolbar and
            // setBottomData below all read the new mode. Clearing the bottom bar before
            // setBottomData means the new mode's history list replaces the old one.
            override fun changeCameraType(cameraType: CameraType) {
                this@MainActivity.cameraType = cameraType
                viewBinding.cameraView.clearData()
                viewBinding.cameraView.setIdCardView(cameraType == CameraType.ID_CARD_SCAN)
                viewBinding.cameraVipView.setViewStatus(cameraType)
                viewBinding.mainToolbar.changeViewStatus(cameraType)
                viewBinding.bottom.clearAllData()
                setBottomData()
            }

            // Uses the same VIP gate as capture. A single pick goes through captureSuccess like a
            // photo, while a multi-pick (allowed only in multi-page mode) is appended straight to
            // the bottom bar.
            override fun selectPicture() {
                if (
                    cameraType == CameraType.EXCEL_SCAN ||
                    cameraType == CameraType.ID_CARD_SCAN ||
                    cameraType == CameraType.MORE_FILE_SCAN
                ) {
                    if (!isVip()) {
                        // 还不是vip
                        viewBinding.cameraVipView.setViewStatus(cameraType)
                        return
                    }
                }

                // 选择图片
                com.raldanex.wenjiansaomiaowang.util.selectSinglePicture(
                    this@MainActivity,
                    {
                        // 单张选择图片
                        captureSuccess(it)
                    }, { images ->
                        // 多张选择图片结果
                        viewBinding.bottom.addFilePath(images)
                    }, cameraType == CameraType.MORE_FILE_SCAN
                )
            }

            override fun openHistory() {
                HistoryActivity.start(this@MainActivity)
            }

            // After confirmation, only multi-page and ID card modes clear the bottom bar; in every
            // other mode the confirm does nothing.
            override fun deleteAllPicture() {
                // 删除所有图片，身份证模式下，要将状态由反面改为正面
                DialogConfirmDelete(this@MainActivity, {
                    if (cameraType == CameraType.MORE_FILE_SCAN || cameraType == CameraType.ID_CARD_SCAN) {
                        viewBinding.bottom.clearAllData()
                        if (cameraType == CameraType.ID_CARD_SCAN) {
                            // 清空了照片，将身份证的正反面变成正面
                            viewBinding.cameraView.setIsPositive(true)
                        }
                    }
                }, "是否确认清空文档区域内容", "确认清空").show()
            }

            // Saving the collected pages makes saveSourceFileLiveData emit, which opens
            // MoreFileResultActivity while the mode is multi-page.
            override fun gotoMoreFile(filePathList: List<String>) {
                viewModel.saveSourceFile(filePathList)
            }

            // Matches on the enum's cameraType value rather than the constant itself; a mode not
            // listed in any branch opens nothing.
            override fun gotoHistory(id: Int) {
                // 当前的类型是什么 跳转历史记录详情
                when (this@MainActivity.cameraType.cameraType) {
                    CameraType.ID_CARD_SCAN.cameraType -> {
                        IdCardPreviewActivity.startFromHistory(this@MainActivity, id)
                    }

                    CameraType.TRANSACTION.cameraType -> {
                        TransActionResultActivity.start(this@MainActivity, id)
                    }

                    CameraType.CHARACTER_RECOGNITION.cameraType, CameraType.BUSINESS_CARD.cameraType,
                    CameraType.EXCEL_SCAN.cameraType, CameraType.TICKET_SCAN.cameraType -> {
                        // The inner when maps the matched value back to its enum constant, so the
                        // result screen receives the same type as the current mode.
                        var type = CameraType.CHARACTER_RECOGNITION
                        when (this@MainActivity.cameraType.cameraType) {
                            CameraType.CHARACTER_RECOGNITION.cameraType -> type = CameraType.CHARACTER_RECOGNITION
                            CameraType.BUSINESS_CARD.cameraType -> type = CameraType.BUSINESS_CARD
                            CameraType.EXCEL_SCAN.cameraType -> type = CameraType.EXCEL_SCAN
                            CameraType.TICKET_SCAN.cameraType -> type = CameraType.TICKET_SCAN
                        }
                        DistinguishResultActivity.start(this@MainActivity, type, id)
                    }

                    CameraType.FILE_SCAN.cameraType -> {
                        FileScanResultActivity.update(this@MainActivity, id)
                    }

                    CameraType.MORE_FILE_SCAN.cameraType -> {
                        MoreFileDetailActivity.start(this@MainActivity, id)
                    }
                }
            }

            override fun deleteHistory(position: Int) {
                // Only the list position and the current mode are passed; the view model decides
                // which stored list the position refers to.
                viewModel.deleteHistoryDataByCameraType(cameraType, position)
            }

            override fun deleteAllHistory() {
                // 清空所有数据
                DialogConfirmDelete(this@MainActivity, {
                    // Clears the history of the current mode only.
                    viewModel.deleteAllHistory(cameraType)
                }, "是否确认清空文档区域内容", "确认清空").show()
            }

            // When the bottom bar empties in ID card mode, the camera returns to the front side so
            // the next capture starts a new card.
            override fun currentTakeEmpty(isEmpty: Boolean) {
                // 如果当前是身份证模式，如果此时文档照片为空，那么将身份证的正面标记掉
                if (isEmpty && cameraType == CameraType.ID_CARD_SCAN) {
                    viewBinding.cameraView.setIsPositive(true)
                }
            }
        })
    }

    /**
     * ID card mode needs two captures. The first, with isIdCardCaptureOver false, is added to the
     * bottom bar and the camera switches to the back side. The second passes the stored front path
     * and the new path to saveIdCardSourceFile. Multi-page mode only collects paths until
     * gotoMoreFile saves them, and every other mode saves the single path at once.
     */
    private fun captureSuccess(filePath: String) {
        // Logs the path and the file size in bytes; File.length gives 0 if the path does not
        // exist.
        logInfo("MainActivity", "选择或者拍摄的图片路径：" + filePath + "  \n 图片大小：" + File(filePath).length())
        when (cameraType) {
            CameraType.ID_CARD_SCAN -> {
                // 身份证模式
                if (viewBinding.cameraView.isIdCardCaptureOver) {
                    // 结束了  跳转解析页面
                    viewModel.saveIdCardSourceFile(viewBinding.bottom.getIdCardPositive(), filePath)
                } else {
                    // 还没结束
                    viewBinding.bottom.addFilePath(listOf(filePath))
                    viewBinding.cameraView.setIsPositive(false)
                }
            }

            CameraType.MORE_FILE_SCAN -> {
                // 多页文档识别
                viewBinding.bottom.addFilePath(listOf(filePath))
            }

            else -> {
                viewModel.saveSourceFile(listOf(filePath))
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Routing uses cameraType when the save result arrives, not when the save started. In ID
        // card mode, entries 0 and 1 are passed in the order the view model returns them. The
        // camera and bottom bar are then cleared so the next card starts fresh.
        viewModel.saveSourceFileLiveData.observe(this) {
            when (cameraType) {
                CameraType.ID_CARD_SCAN -> {
                    IdCardPreviewActivity.start(this, it[0], it[1])
                    viewBinding.cameraView.clearData()
                    viewBinding.bottom.clearAllData()
                }

                CameraType.MORE_FILE_SCAN -> {
                    MoreFileResultActivity.start(this, it)
                    viewBinding.bottom.clearAllData()
                }

                CameraType.FILE_SCAN -> {
                    FileScanResultActivity.start(this, it[0])
                }

                else -> {
                    CropActivity.start(this, it[0], cameraType)
                }
            }
        }
        // Only a true value refills the bottom bar; false is ignored.
        viewModel.initDataLiveData.observe(this) {
            if (it) {
                // 加载数据完成后
                setBottomData()
            }
        }
    }

    /**
     * Chooses the view model's list for the current mode; any mode without a branch shows an empty
     * list.
     */
    private fun setBottomData() {
        when (this.cameraType) {
            CameraType.ID_CARD_SCAN -> {
                viewBinding.bottom.setBottomListData(viewModel.idCardList)
            }

            CameraType.MORE_FILE_SCAN -> {
                viewBinding.bottom.setBottomListData(viewModel.moreFileScanList)
            }

            CameraType.FILE_SCAN -> {
                viewBinding.bottom.setBottomListData(viewModel.fileScanList)
            }

            CameraType.EXCEL_SCAN -> {
                viewBinding.bottom.setBottomListData(viewModel.excelList)
            }

            CameraType.TICKET_SCAN -> {
                viewBinding.bottom.setBottomListData(viewModel.ticketList)
            }

            CameraType.BUSINESS_CARD -> {
                viewBinding.bottom.setBottomListData(viewModel.businessCardList)
            }

            CameraType.CHARACTER_RECOGNITION -> {
                viewBinding.bottom.setBottomListData(viewModel.characterRecognitionList)
            }

            CameraType.TRANSACTION -> {
                viewBinding.bottom.setBottomListData(viewModel.transActionResultList)
            }

            else -> {
                viewBinding.bottom.setBottomListData(listOf())
            }
        }
    }

    /**
     * 当 activity 正在运行时，接收到新的 intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the field, toolbar and bottom bar are reset here; the camera's ID card frame and
        // data are left as they are.
        this.cameraType = CameraType.FILE_SCAN
        viewBinding.mainToolbar.changeViewStatus(cameraType)
        viewBinding.bottom.setCameraType(cameraType)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the camera view is set up again, so the reset runs once each
        // time the flag is set.
        if (GlobalData.isNeedReset) {
            // 需要重置
            GlobalData.isNeedReset = false
            viewBinding.cameraView.initView(this)
        }
        // The upgrade dialog appears only for a non-VIP user in file scan mode when both usage
        // checks return true. updateFileScanUseOnce runs before the dialog is shown, so it is
        // recorded even if the dialog is dismissed.
        if ((!isVip()) &&
            cameraType == CameraType.FILE_SCAN &&
            isFileScanUse() &&
            isFileScanUseOnce()
        ) {
            // 非vip 是 文件扫描 已经使用过了  一次
            updateFileScanUseOnce()
            DialogOpenVipHigh(this) {
                VipCenterActivity.start(this)
            }.show()
        }
    }

    /**
     * 观察者
     */

    override fun addScanEntity(scanEntity: ScanEntity) {
        // The three observer callbacks pass scan changes made on other screens to the view model,
        // which holds the lists that setBottomData displays.
        viewModel.addScanEntity(scanEntity)
    }

    override fun updateScanEntity(scanEntity: ScanEntity) {
        viewModel.updateScanEntity(scanEntity)
    }

    override fun deleteScanEntity(scanEntityList: List<ScanEntity>) {
        viewModel.deleteScanEntityList(scanEntityList)
    }
}
