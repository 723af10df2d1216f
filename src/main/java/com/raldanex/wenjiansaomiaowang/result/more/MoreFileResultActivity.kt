/*
 * Shows several scanned pages as a horizontal card carousel and lets the user crop, replace,
 * filter, reorder through, share and save them. The launch intent carries the page paths as JSON,
 * which goes to MoreViewModel; the view model then publishes bitmaps through LiveData, and the
 * adapter and bottom bar redraw from them. Every page-specific action reads
 * scalableCardHelper.currentPage, so the view model gets its positions from the carousel. Crop and
 * take-photo screens report back through onActivityResult, which replaces the path at the current
 * page or appends a new one.
 */
package com.raldanex.wenjiansaomiaowang.result.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldevik.showToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityMoreFileResultBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogDeleteMoreFile
import com.raldanex.wenjiansaomiaowang.dialog.DialogShareMoreFile
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.widget.MoreFileCreateBottomClick
import com.raldanex.wenjiansaomiaowang.widget.gallery.ScalableCardHelper

class MoreFileResultActivity :
    BaseScanActivity<ActivityMoreFileResultBinding, MoreViewModel>(),
    ScalableCardHelper.OnPageChangeListener {
    /**
     * Created with this activity, which implements OnPageChangeListener, so page changes arrive in
     * onPageSelected.
     */
    private val scalableCardHelper = ScalableCardHelper(this)

    companion object {
        private const val KEY_FILE_PATH_LIST = "filePathList"

        fun start(context: Context, filePathList: List<String> = emptyList()) {
            val intent = Intent(context, MoreFileResultActivity::class.java)
            // The list is sent as one JSON string; initView parses it back with a TypeToken. The
            // default empty list is sent as "[]".
            intent.putExtra(KEY_FILE_PATH_LIST, Gson().toJson(filePathList))
            context.startActivity(intent)
        }
    }

    private val moreFileAdapter: MoreFileAdapter by lazy {
        // In the delete dialog, the first callback removes the item through the view model. The
        // second opens the take-photo screen with true, the same flag replace() passes.
        MoreFileAdapter(this, arrayListOf(), delete = {
            DialogDeleteMoreFile(this, {
                getViewModel().deleteFile(it)
            }, {
                MoreFileTakePhotoActivity.start(this, true, "")
            }).show()
        }, continueTake = {
            MoreFileTakePhotoActivity.start(this, false, "")
        })
    }

    override fun initView() {
        super.initView()
        initRecycler()
        initListener()

        // A missing extra becomes "", which yields an empty list and a "0 of 0" page count.
        val filePathListJson = intent.getStringExtra(KEY_FILE_PATH_LIST) ?: ""
        val filePathList: List<String> = if (filePathListJson.isEmpty()) {
            arrayListOf()
        } else {
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(filePathListJson, type)
        }

        // The parsed list is used only for the first page count, for example "[\"a\",\"b\"]" gives
        // page 0 of 2. The view model receives the raw JSON string.
        getViewBinding().bottomView.updatePageNum(0, filePathList.size)
        getViewModel().addFilePathList(filePathListJson)
    }

    private fun initRecycler() {
        getViewBinding().recycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        getViewBinding().recycler.adapter = moreFileAdapter
        // Attached after the adapter is set, so the helper works on a populated RecyclerView.
        scalableCardHelper.attachToRecyclerView(getViewBinding().recycler)
    }

    private fun initListener() {
        getViewBinding().imageBack.setOnClickListener {
            this.finish()
        }
        getViewBinding().bottomView.moreFileCreateBottomClick = object :
            MoreFileCreateBottomClick {
            override fun gotoCrop() {
                val currentPage = scalableCardHelper.currentPage
                // Only positions below itemCount - 1 are acted on, so the adapter's last position
                // never reaches the crop screen. The same guard appears in replace and the filter
                // callbacks.
                if (currentPage < moreFileAdapter.itemCount - 1) {
                    CropActivity.start(
                        this@MoreFileResultActivity,
                        getViewModel().getSourceFilePathByPosition(currentPage),
                        CameraType.MORE_FILE_SCAN
                    )
                }
            }

            override fun replace() {
                if (scalableCardHelper.currentPage < moreFileAdapter.itemCount - 1) {
                    MoreFileTakePhotoActivity.start(
                        this@MoreFileResultActivity,
                        true,
                        ""
                    )
                }
            }

            override fun save() {
                getViewModel().save()
            }

            override fun lastPage() {
                getViewBinding().recycler.smoothScrollToPosition(scalableCardHelper.currentPage - 1)
            }

            override fun nextPage() {
                getViewBinding().recycler.smoothScrollToPosition(scalableCardHelper.currentPage + 1)
            }

            override fun updateFilter(isAllSelect: Boolean, filterIndex: Int) {
                if (scalableCardHelper.currentPage < moreFileAdapter.itemCount - 1) {
                    // With isAllSelect, the one-argument overload applies filterIndex to every
                    // page. Otherwise only the current page changes.
                    if (isAllSelect) {
                        getViewModel().updateFilter(filterIndex)
                    } else {
                        getViewModel().updateFilter(scalableCardHelper.currentPage, filterIndex)
                    }
                }
            }

            override fun updateFilterSetting(lightNum: Int, contrastNum: Int) {
                if (scalableCardHelper.currentPage < moreFileAdapter.itemCount - 1) {
                    getViewModel().updateLightAndContrast(
                        scalableCardHelper.currentPage,
                        lightNum,
                        contrastNum
                    )
                }
            }
        }

        getViewBinding().imageShare.setOnClickListener {
            getViewModel().generateShareFile()
        }
    }

    override fun initObserver() {
        super.initObserver()
        getViewModel().bitmapLiveData.observe(this) {
            // Crop and replace stay disabled until the view model has at least one bitmap.
            getViewBinding().bottomView.setCropAndReplaceEnable(it.isNotEmpty())
            moreFileAdapter.setData(it)
        }
        getViewModel().errorLiveData.observe(this) {
            if (it) {
                showToast("操作发生异常")
            }
        }
        // The emitted value is ignored and totalSizeLiveData.value is read again; a null value
        // shows as 0.
        getViewModel().totalSizeLiveData.observe(this) {
            getViewBinding().bottomView.updatePageNum(
                scalableCardHelper.currentPage,
                getViewModel().totalSizeLiveData.value ?: 0
            )
        }
        // Opens history and finishes, so pressing back after saving does not return to this
        // screen.
        getViewModel().saveLiveData.observe(this) {
            HistoryActivity.start(this)
            finish()
        }
        getViewModel().filterIndexLiveData.observe(this) {
            getViewBinding().bottomView.updateFilterIndex(it)
        }
        // The dialog's selection is passed back unchanged to the view model's share.
        getViewModel().shareFileLiveData.observe(this) { filePathList ->
            DialogShareMoreFile(this, filePathList) { index, dataList ->
                getViewModel().share(index, dataList)
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // 1026: result from the crop screen
            if (1026 == requestCode && data != null) {
                data.getStringExtra("filePath")?.let {
                    getViewModel().updateFilePath(scalableCardHelper.currentPage, it)
                }
            }
            // 1028: result from the take-photo screen
            if (requestCode == 1028 && null != data) {
                // reTake defaults to true, so a result without that extra replaces the current
                // page's path. Only an explicit false appends the path instead.
                if (data.getBooleanExtra("reTake", true)) {
                    data.getStringExtra("filePath")?.let {
                        getViewModel().updateFilePath(scalableCardHelper.currentPage, it)
                    }
                } else {
                    // A missing path is passed as "". This is the same method that takes the JSON
                    // list in initView, but here it receives a single path.
                    getViewModel().addFilePathList(
                        data.getStringExtra("filePath") ?: ""
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // The page number comes from the callback's position. The filter, light and contrast
        // values below are read from the helper's currentPage, so both must refer to the same
        // page.
        getViewBinding().bottomView.updatePageNum(
            position,
            getViewModel().totalSizeLiveData.value ?: 0
        )
        val currentPage = scalableCardHelper.currentPage
        getViewBinding().bottomView.updateFilterInfo(
            getViewModel().getCurrentFilterIndex(currentPage),
            getViewModel().getCurrentLight(currentPage),
            getViewModel().getCurrentContrast(currentPage)
        )
    }
}
