/*
 * Shows the front and back images of an ID card and lets the user crop either side, pick a filter,
 * add or remove a text watermark, then save or share the result. Entry goes through intent extras:
 * file paths start a new card, while an id reloads a history record through the view model. The
 * view model publishes paths, bitmaps and the marker text through LiveData, and the observers push
 * these into the views and the path fields. The crop popup records which side is being cropped in
 * idCardIndex, so onActivityResult can route the returned file to the right side.
 */
package com.raldanex.wenjiansaomiaowang.result.idcard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.soldevik.dp2px
import com.soldevik.logInfo
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityIdCardPreviewBinding
import com.raldanex.wenjiansaomiaowang.dialog.InputMarkerNameDialog
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.popupwindow.CropIdCardPopupWindow
import com.raldanex.wenjiansaomiaowang.popupwindow.FilterIdCardPopupWindow
import com.raldanex.wenjiansaomiaowang.result.crop.CropActivity
import com.raldanex.wenjiansaomiaowang.util.loadBitmapCenterCrop
import com.raldanex.wenjiansaomiaowang.widget.Watermark

class IdCardPreviewActivity :
    BaseScanActivity<ActivityIdCardPreviewBinding, IdCardViewModel>() {
    companion object {
        private const val INTENT_POSITIVE_FILE_PATH = "positiveFilePath"
        private const val INTENT_BACK_FILE_PATH = "backFilePath"
        private const val KEY_ID = "id"
        private const val KEY_IS_FROM_HISTORY = "isFromHistory"
        /**
         * Puts only the two paths in the intent, so initView reads the missing id as -1 and takes
         * the new-card branch.
         */
        fun start(
            context: Context,
            positiveFilePath: String,
            backFilePath: String,
        ) {
            val intent = Intent(context, IdCardPreviewActivity::class.java)
            intent.putExtra(INTENT_POSITIVE_FILE_PATH, positiveFilePath)
            intent.putExtra(INTENT_BACK_FILE_PATH, backFilePath)
            context.startActivity(intent)
        }

        /**
         * 从历史记录中进入
         */
        fun startFromHistory(context: Context, id: Int) {
            // Sets the history id and flag but no paths, so both path fields start as empty
            // strings until the view model's path LiveData fills them.
            val intent = Intent(context, IdCardPreviewActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_IS_FROM_HISTORY, true)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initView and overwritten by the path observers; the crop popup reads them when a
     * side is picked, so they must hold the latest paths.
     */
    private lateinit var positiveFilePath: String
    private lateinit var backFilePath: String
    private var isFromHistory: Boolean = false

    // 正面或反面的index,用这个来设置具体的图片
    private var idCardIndex = 0

    override fun initView() {
        super.initView()
        positiveFilePath = intent.getStringExtra(INTENT_POSITIVE_FILE_PATH).orEmpty()
        backFilePath = intent.getStringExtra(INTENT_BACK_FILE_PATH).orEmpty()
        // -1 is the marker for "not from history"; an id of -1 passed to startFromHistory would
        // also take the new-card branch.
        val id = intent.getIntExtra(KEY_ID, -1)
        isFromHistory = intent.getBooleanExtra(KEY_IS_FROM_HISTORY, false)
        // Listeners are attached before either branch, including the early return, so the buttons
        // work in both entry modes.
        initListener()
        if (id == -1) {
            // 非历史记录
            viewModel.initPicture(positiveFilePath, backFilePath)
            return
        }

       // 历史记录需要更新页面
        viewModel.update(id)
    }

    /**
     * Built on the first filter tap; the selected index is handed straight to the view model.
     */
    private val filterIdCardPopupWindow by lazy {
        FilterIdCardPopupWindow(this) {
            viewModel.updateFilterIndex(it)
        }
    }
    private val cropIdCardPopupWindow by lazy {
        CropIdCardPopupWindow(this) {
            logInfo("IdCard", "裁剪位置: $it   正面路径：$positiveFilePath  反面路径:$backFilePath")
            // Stored before launching the crop screen because onActivityResult needs it to know
            // which side the returned file belongs to; an index other than 0 or 1 is stored but
            // launches nothing.
            idCardIndex = it

            when (it) {
                0 -> {
                    CropActivity.start(
                        this,
                        filePath = positiveFilePath,
                        CameraType.ID_CARD_SCAN
                    )
                }

                1 -> {
                    CropActivity.start(this, backFilePath, CameraType.ID_CARD_SCAN)
                }
            }
        }
    }

    private fun initListener() {
        findViewById<View>(R.id.image_back)
            .setOnClickListener {
                finish()
            }
        // 添加水印
        viewBinding.textAddMarker.setOnClickListener {
            // The button label itself is the toggle state; it only switches to the remove label
            // inside the dialog callback, so closing the dialog without confirming leaves it
            // unchanged.
            if (viewBinding.textAddMarker.text == "添加水印") {

                InputMarkerNameDialog(this) {
                    viewBinding.textAddMarker.text = "去除水印"
                    // 添加或修改水印
                    val tag =
                        viewBinding.markRootView.findViewWithTag<FrameLayout>("waterMark")
                    // 首次添加水印
                    if (tag == null) {
                        Watermark.getInstance().show(this, viewBinding.markRootView, it)
                    } else {
                        // Any existing view tagged waterMark is removed before show runs again, so
                        // a changed name does not leave the old watermark in place.
                        viewBinding.markRootView.removeView(tag)
                        Watermark.getInstance().show(this, viewBinding.markRootView, it)
                    }
                    viewModel.updateMarker(it)
                }.show()
            } else {
                // 点击关闭
                viewModel.updateMarker("")
                viewBinding.textAddMarker.text = "添加水印"
                val tag =
                    viewBinding.markRootView.findViewWithTag<FrameLayout>("waterMark")
                if (tag != null) {
                    viewBinding.markRootView.removeView(tag)
                }
            }
        }

        // 保存
        findViewById<View>(R.id.btn_save)
            .setOnClickListener {
                // The saved bitmap is rendered from markRootView, so it includes whatever
                // watermark view is currently a child of it.
                viewModel.save(getResultBitmap())
            }

        // 滤镜
        findViewById<View>(R.id.text_filter)
            .setOnClickListener {
                // Pre-selects the view model's current filter so the popup reflects the active
                // choice.
                filterIdCardPopupWindow.setSelectFilter(viewModel.filterIndex)
                val bottomLayout = findViewById<LinearLayout>(R.id.bottom)
                // With Gravity.BOTTOM the y offset counts up from the screen bottom; for a bottom
                // bar 150 px tall the popup sits 150 px plus 6 dp up, just above the bar.
                filterIdCardPopupWindow.showAtLocation(
                    bottomLayout,
                    Gravity.BOTTOM,
                    32.dp2px(),
                    bottomLayout.height + 6.dp2px()
                )
            }
        // 裁剪
        findViewById<View>(R.id.text_crop)
            .setOnClickListener {
                val bottomLayout = findViewById<LinearLayout>(R.id.bottom)
                // Uses the same height as the filter popup but a -48 dp x offset, so the two
                // popups appear at different horizontal positions.
                cropIdCardPopupWindow.showAtLocation(
                    bottomLayout,
                    Gravity.BOTTOM,
                    -48.dp2px(),
                    bottomLayout.height + 6.dp2px()
                )
            }

        // 分享
        findViewById<View>(R.id.image_share)
            .setOnClickListener {
                ShareDialog(this, {
                    viewModel.sharePreview(it, getResultBitmap())
                }, false).show()
            }
    }


    /**
     * 将水印根布局转换为位图
     */
    private fun getResultBitmap(): Bitmap {
        // The cache is built, then the view is measured exactly at its current width and height
        // and laid out at its own x and y, so measuredWidth and measuredHeight match the visible
        // size before the pixels are copied out of drawingCache.
        return viewBinding.markRootView.run {
            //启用DrawingCache并创建位图
            isDrawingCacheEnabled = true
            buildDrawingCache()
            //根据指定的宽高测量规格确定View及其内容的宽高
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            //为View及其内容指定大小和位置
            layout(
                x.toInt(),
                y.toInt(),
                x.toInt() + measuredWidth,
                y.toInt() + measuredHeight
            )
            //获取Cache位图后，返回该位图
            Bitmap.createBitmap(drawingCache, 0, 0, measuredWidth, measuredHeight).apply {
                // 关闭视图缓存
                isDrawingCacheEnabled = false;
                //销毁缓存信息
                destroyDrawingCache();
            }
        }
    }

    override fun initObserver() {
        viewModel.positivePathLiveData.observe(this) {
            logInfo("IdCard", "正面图片路径: $it")
            // Keeps the field in step with the view model so a later crop of this side opens the
            // most recent file.
            positiveFilePath = it
        }
        viewModel.backPathLiveData.observe(this) {
            logInfo("IdCard", "反面面图片路径: $it")
            backFilePath = it
        }

        viewModel.saveResultLiveData.observe(this) {
            showToast("保存成功")
            ScanUpdateSubject.notifyAdd(it)
            // Opens the result screen for the saved record's id and finishes this one, so pressing
            // back does not return to the unsaved preview.
            IdCardResultActivity.start(this, it.id)
            finish()
        }

        viewModel.positiveBitmapLiveData.observe(this) {
            val positiveImageView = findViewById<ImageView>(R.id.image_id_card_positive)
            loadBitmapCenterCrop(this, it, positiveImageView, 8)
        }

        viewModel.backBitmapBitmapLiveData.observe(this) {
            val backImageView = findViewById<ImageView>(R.id.image_id_card_back)
            loadBitmapCenterCrop(this, it, backImageView, 8)
        }

        // Mirrors the watermark button logic, so a marker restored from a history record shows the
        // remove label and the watermark view without any tap.
        viewModel.markerLiveData.observe(this) {
            if (it.isEmpty()) {
                viewBinding.textAddMarker.text = "添加水印"
                val tag =
                    viewBinding.markRootView.findViewWithTag<FrameLayout>("waterMark")
                if (tag != null) {
                    viewBinding.markRootView.removeView(tag)
                }
            } else {
                viewBinding.textAddMarker.text = "去除水印"
                // 添加或修改水印
                val tag =
                    viewBinding.markRootView.findViewWithTag<FrameLayout>("waterMark")
                // 首次添加水印
                if (tag == null) {
                    Watermark.getInstance().show(this, viewBinding.markRootView, it)
                } else {
                    viewBinding.markRootView.removeView(tag)
                    Watermark.getInstance().show(this, viewBinding.markRootView, it)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying a non-null filePath extra is applied; a cancelled crop
        // leaves both sides unchanged.
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                val filePath = it.getStringExtra("filePath")
                if (filePath != null) {
                    // Index 0 updates the front image; every other index, not just 1, is sent to
                    // the back image.
                    if (idCardIndex == 0) {
                        viewModel.updatePositiveBitmap(filePath)
                    } else {
                        viewModel.updateBackgroundBitmap(filePath)
                    }
                }
            }
        }
    }
}
