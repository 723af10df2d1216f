/*
 * Shows a scanned document image and lets the user change its filter, brightness and contrast,
 * crop it, add markers or signatures, share it and save it. It opens either with a file path,
 * which makes the view model create a new entry, or with a history id, which makes it update an
 * existing one. The isFromHistory flag, read from the intent, then decides how the filter panel
 * starts, what happens after saving and whether VIP checks apply. Bottom-view callbacks pass edits
 * to the view model, and its LiveData streams push the filtered bitmap and values back into the
 * views.
 */
package com.raldanex.wenjiansaomiaowang.result.filescan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.elnorio.isVip
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityFileScanResultBinding
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.sign.AddMarkerActivity
import com.raldanex.wenjiansaomiaowang.sign.AddSignActivity
import com.raldanex.wenjiansaomiaowang.util.isFileScanUse
import com.raldanex.wenjiansaomiaowang.util.loadBitmap
import com.raldanex.wenjiansaomiaowang.util.updateFileScanUse
import com.raldanex.wenjiansaomiaowang.util.updateFileScanUseOnce
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.widget.ClickCallback

class FileScanResultActivity : BaseScanActivity<ActivityFileScanResultBinding, FileScanViewModel>() {

    companion object {
        private const val KEY_FILE_PATH = "filePath"
        private const val KEY_IF_FROM_HISTORY = "isFromHistory"
        private const val KEY_ID = "id"

        /**
         * Puts no id extra, so initView reads the default -1 and takes the create path.
         */
        fun start(context: Context, filePath: String) {
            val intent = Intent(context, FileScanResultActivity::class.java).apply {
                putExtra(KEY_FILE_PATH, filePath)
            }
            context.startActivity(intent)
        }

        /**
         * Opens an existing entry for a result under request code 1030. After a save, this screen
         * returns RESULT_OK to the caller.
         */
        fun update(activity: AppCompatActivity, id: Int) {
            val intent = Intent(activity, FileScanResultActivity::class.java).apply {
                putExtra(KEY_ID, id)
                putExtra(KEY_IF_FROM_HISTORY, true)
            }
            activity.startActivityForResult(intent, 1030)
        }
    }

    /**
     * Set in initView after the listeners are attached, but the listeners only read it when
     * clicked, so they see the value from the intent.
     */
    private var isFromHistory = false

    //是否需要VIP引导弹窗，历史没有使用过文件扫描和新文件扫描保存时需要弹窗
    private var isNeedVipDialogIndHistory = false
    /**
     * The view model must be given an entry by create or update before initViewData runs. A
     * missing path becomes "" and still goes to create.
     */
    override fun initView() {
        super.initView()
        initListener()

        isFromHistory = intent.getBooleanExtra(KEY_IF_FROM_HISTORY, false)
        val id = intent.getIntExtra(KEY_ID, -1)
        val filePath = intent.getStringExtra(KEY_FILE_PATH) ?: ""
        if (-1 == id) {
            viewModel.create(filePath)
        } else {
            viewModel.update(id)
        }

        initViewData()
    }

    /**
     * New scans start with the filter button selected and the normal filter shown. History entries
     * start with both off. The click listener on imageFilter switches between the same two states.
     */
    private fun initViewData() {
        if (isFromHistory) {
            viewBinding.imageFilter.isSelected = false
            viewBinding.imageFilter.setBackgroundResource(R.drawable.ic_filter)
            viewBinding.bottomView.hideOrShowNormalFilter(false)
        } else {
            viewBinding.imageFilter.isSelected = true
            viewBinding.imageFilter.setBackgroundResource(R.drawable.ic_filter_select)
            viewBinding.bottomView.hideOrShowNormalFilter(true)
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.filterLiveData.observe(this) {
            loadBitmap(this, it, viewBinding.imagePicture)
        }

        viewModel.filterLightLiveData.observe(this) {
            viewBinding.bottomView.updateLightNum(it)
        }

        viewModel.filterContrastLiveData.observe(this) {
            viewBinding.bottomView.updateContrast(it)
        }

        viewModel.filterIndexLiveData.observe(this) {
            viewBinding.bottomView.updateFilterIndex(it)
        }

        // A history save only notifies listeners of the update and returns RESULT_OK. A new save
        // records the use, announces the addition and opens HistoryActivity with the VIP-dialog
        // flag set by saveResult.
        viewModel.saveResultLiveData.observe(this) {
            if (isFromHistory) {
                ScanUpdateSubject.notifyUpdate(it)
                setResult(Activity.RESULT_OK)
                finish()
                return@observe
            }
            updateFileScanUse()
            ScanUpdateSubject.notifyAdd(it)
            HistoryActivity.start(this, isNeedVipDialogIndHistory)
            finish()
        }

        viewModel.gotoAddMarkerLiveData.observe(this) {
            AddMarkerActivity.start(this, listOf(it))
        }

        viewModel.gotoAddSignLiveData.observe(this) {
            AddSignActivity.start(this, listOf(it))
        }
    }

    /**
     * Refreshes the VIP state each time the screen resumes, for example after coming back from
     * VipCenterActivity.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.bottomView.refreshVipStatus()
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener {
            finish()
        }
        viewBinding.bottomView.setClickCallback(object : ClickCallback {
            override fun gotoCrop() {
                CropActivity.start(this@FileScanResultActivity, viewModel.scanEntity.filePath, CameraType.FILE_SCAN)
            }

            override fun addMarker() {
                // Markers need VIP. Other users go to VipCenterActivity and the edit is not
                // started.
                if (isVip()) {
                    viewModel.gotoAddMarker()
                } else {
                    VipCenterActivity.start(this@FileScanResultActivity)
                }
            }

            override fun addSign() {
                if (isVip()) {
                    viewModel.gotoAddSign()
                } else {
                    VipCenterActivity.start(this@FileScanResultActivity)
                }
            }

            // History edits always save. The first new-scan save is free: it sets the dialog flag
            // for HistoryActivity and marks the free use. Every later new-scan save needs VIP.
            override fun saveResult() {
                if (isFromHistory) {
                    viewModel.saveResult()
                    return
                }
                //没使用过的新文件扫描（保存后入历史），使用一次后都要VIP开通
                if (!isFileScanUse()) {
                    // Must be set before saveResult, because the save observer passes this flag on
                    // to HistoryActivity.
                    isNeedVipDialogIndHistory = true
                    viewModel.saveResult()
                    updateFileScanUseOnce()
                    return
                }
                if (isVip()) {
                    viewModel.saveResult()
                } else {
                    VipCenterActivity.start(this@FileScanResultActivity)
                }
            }

            override fun updateFilter(filterIndex: Int) {
                viewModel.updateFilterType(filterIndex)
            }

            override fun updateLightAndContrast(lightNum: Int, contrastNum: Int) {
                viewModel.updateFilterLightAndContrast(lightNum, contrastNum)
            }
        })

        viewBinding.imageShare.setOnClickListener {
            if (isFromHistory) {
                ShareDialog(this, { viewModel.share(it) }, false).show()
                return@setOnClickListener
            }
            // This gate matches the one in saveResult, but sharing never marks the free use, so a
            // user can share before the first save without using it up.
            if (!isFileScanUse()) {
                ShareDialog(this, { viewModel.share(it) }, false).show()
                return@setOnClickListener
            }
            if (isVip()) {
                ShareDialog(this, { viewModel.share(it) }, false).show()
            } else {
                VipCenterActivity.start(this)
            }
        }

        viewBinding.imageFilter.setOnClickListener {
            if (viewBinding.imageFilter.isSelected) {
                viewBinding.imageFilter.isSelected = false
                viewBinding.imageFilter.setBackgroundResource(R.drawable.ic_filter)
                viewBinding.bottomView.hideOrShowNormalFilter(false)
            } else {
                viewBinding.imageFilter.isSelected = true
                viewBinding.imageFilter.setBackgroundResource(R.drawable.ic_filter_select)
                viewBinding.bottomView.hideOrShowNormalFilter(true)
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Request codes 1026, 1027 and 1030 each pass the
     * returned "filePath" to updateBitmap. 1026 skips only a null path, while the other two also
     * skip an empty one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (1026 == requestCode) {
            data?.apply {
                getStringExtra("filePath")?.apply {
                    viewModel.updateBitmap(this)
                }
            }
        }
        if (1027 == requestCode) {
            val path = data?.getStringExtra("filePath") ?: ""
            if (path.isNotEmpty()) {
                viewModel.updateBitmap(path)
            }
        }

        if (1030 == requestCode) {
            val path = data?.getStringExtra("filePath") ?: ""
            if (path.isNotEmpty()) {
                viewModel.updateBitmap(path)
            }
        }
    }
}
