/*
 * Edits one page at a time of a multi-image document, shown as horizontally scrolling cards whose
 * current index comes from ScalableCardHelper. The ViewModel loads the document by the id from the
 * intent. It publishes bitmaps, page count, filter index, save completion and share files through
 * LiveData that this activity observes. Bottom-bar callbacks and crop or re-take results reach the
 * ViewModel with the helper's currentPage. onPageSelected refreshes the bar's page number, filter,
 * brightness and contrast for a page, and a save sets RESULT_OK and closes the screen.
 */
package com.raldanex.wenjiansaomiaowang.result.more.detail

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityMoreFileDetailEditBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogShareMoreFile
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.result.more.MoreFileTakePhotoActivity
import com.raldanex.wenjiansaomiaowang.widget.MoreFileEditBottomClick
import com.raldanex.wenjiansaomiaowang.widget.gallery.ScalableCardHelper

/**
 * 功能描述: 多图文件的单页编辑(滤镜、亮度对比度、裁剪、重拍)
 **/
class MoreFileDetailEditActivity :
    BaseScanActivity<ActivityMoreFileDetailEditBinding, MoreFileDetailEditViewModel>(),
    ScalableCardHelper.OnPageChangeListener {
    /**
     * currentPage of this helper is the page index that every edit, crop and result below applies
     * to.
     */
    private val scalableCardHelper = ScalableCardHelper(this)

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_POSITION = "position"

        fun start(activity: AppCompatActivity, id: Int, position: Int) {
            val intent = Intent(activity, MoreFileDetailEditActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_POSITION, position)
            // Launches for result with request code 10001; the caller gets RESULT_OK only after a
            // save.
            activity.startActivityForResult(intent, 10001)
        }
    }

    /**
     * Initial page from the intent, used once when the first bitmap list arrives.
     */
    private var position = 0

    private val moreFileDetailEditAdapter: MoreFileDetailEditAdapter by lazy {
        // Starts empty, so an itemCount of 0 marks that no bitmap list has been shown yet.
        MoreFileDetailEditAdapter(this, arrayListOf())
    }

    override fun initView() {
        super.initView()
        initRecycler()
        initListener()
        position = intent.getIntExtra(KEY_POSITION, 0)
        // An absent id reaches the ViewModel as -1.
        getViewModel().initData(intent.getIntExtra(KEY_ID, -1))
    }

    private fun initRecycler() {
        getViewBinding().recycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        getViewBinding().recycler.adapter = moreFileDetailEditAdapter
        scalableCardHelper.attachToRecyclerView(getViewBinding().recycler)
    }

    private fun initListener() {
        getViewBinding().imageBack.setOnClickListener {
            this.finish()
        }
        getViewBinding().bottomView.moreFileEditBottomClick = object : MoreFileEditBottomClick {
            override fun gotoCrop() {
                CropActivity.start(
                    this@MoreFileDetailEditActivity,
                    getViewModel().getSourceFilePathByPosition(scalableCardHelper.currentPage),
                    CameraType.MORE_FILE_SCAN
                )
            }

            override fun replace() {
                MoreFileTakePhotoActivity.start(this@MoreFileDetailEditActivity, true, "")
            }

            override fun save() {
                getViewModel().save()
            }

            override fun lastPage() {
                // Scrolls to the card before currentPage, for example from page 2 to page 1.
                getViewBinding().recycler.smoothScrollToPosition(scalableCardHelper.currentPage - 1)
            }

            override fun nextPage() {
                getViewBinding().recycler.smoothScrollToPosition(scalableCardHelper.currentPage + 1)
            }

            override fun updateFilter(isAllSelect: Boolean, filterIndex: Int) {
                // When isAllSelect is true, the overload without a page index is called; otherwise
                // only currentPage gets filterIndex.
                if (isAllSelect) {
                    getViewModel().updateFilter(filterIndex)
                } else {
                    getViewModel().updateFilter(scalableCardHelper.currentPage, filterIndex)
                }
            }

            override fun updateFilterSetting(lightNum: Int, contrastNum: Int) {
                getViewModel().updateLightAndContrast(
                    scalableCardHelper.currentPage,
                    lightNum,
                    contrastNum
                )
            }
        }

        getViewBinding().imageShare.setOnClickListener {
            getViewModel().generateShareFile()
        }
    }

    override fun initObserver() {
        super.initObserver()
        getViewModel().bitmapLiveData.observe(this) {
            // Read before setData, which changes itemCount.
            val isFirstLoad = moreFileDetailEditAdapter.itemCount == 0
            moreFileDetailEditAdapter.setData(it)
            if (isFirstLoad) {
                // 打开时定位到详情页点击的页面
                getViewBinding().recycler.scrollToPosition(position)
                // Called directly so the bottom bar shows the number, filter and light settings of
                // the starting page.
                onPageSelected(position)
            }
        }
        getViewModel().totalSizeLiveData.observe(this) {
            // Pairs the new total with the page the helper currently reports.
            getViewBinding().bottomView.updatePageNum(scalableCardHelper.currentPage, it)
        }
        getViewModel().filterIndexLiveData.observe(this) {
            getViewBinding().bottomView.updateFilterIndex(it)
        }
        getViewModel().saveLiveData.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Each emitted file list opens a share dialog, and the dialog's choice is passed back to
        // the ViewModel with its index.
        getViewModel().shareFileLiveData.observe(this) { filePathList ->
            DialogShareMoreFile(this, filePathList) { index, dataList ->
                getViewModel().share(index, dataList)
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // 1026: result from the crop screen, 1028: result from the re-take screen
            if ((1026 == requestCode || 1028 == requestCode) && data != null) {
                // A missing filePath is skipped; a present one replaces the file at currentPage.
                data.getStringExtra("filePath")?.let {
                    getViewModel().updateFilePath(scalableCardHelper.currentPage, it)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Before totalSizeLiveData has a value, the total shown is 0.
        getViewBinding().bottomView.updatePageNum(
            position,
            getViewModel().totalSizeLiveData.value ?: 0
        )
        getViewBinding().bottomView.updateFilterInfo(
            getViewModel().getCurrentFilterIndex(position),
            getViewModel().getCurrentLight(position),
            getViewModel().getCurrentContrast(position)
        )
    }
}
