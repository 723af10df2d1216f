/*
 * Shows a recognition result as the scanned image beside an editable text box, with copy, share,
 * translate, save and a full-screen toggle. One of two start overloads fills the intent, with file
 * paths for a fresh scan or a record id for a history entry. initViewData hands those extras to
 * the view model, and the observers in initObserver push its results back into the views. Saving
 * notifies the scan update subject and opens the history page. Translating opens the translation
 * page. Both then close this page.
 */
package com.raldanex.wenjiansaomiaowang.result.distinguish

import android.content.Context
import android.content.Intent
import android.view.View
import com.soldevik.getDrawableRes
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityDistinguishResultBinding
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.result.transaction.TransActionResultActivity
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import com.raldanex.wenjiansaomiaowang.util.loadBitmap

/**
 * @description 识别结果页
 */
class DistinguishResultActivity : BaseScanActivity<ActivityDistinguishResultBinding, DistinguishViewModel>() {

    companion object {
        private const val KEY_SOURCE_FILE_PATH = "sourceFilePath"

        private const val KEY_RESULT_FILE_PATH = "resultFilePath"

        private const val KEY_CAMERA_TYPE = "cameraType"

        private const val KEY_IS_FROM_HISTORY = "isFromHistory"

        private const val KEY_ID = "id"

        /**
         * Entry for a fresh scan: no id extra is sent, so initViewData reads the id as -1 and
         * isFromHistory as false.
         */
        fun start(
            context: Context,
            cameraType: CameraType,
            sourceFilePath: String,
            cropFilePath: String
        ) {
            Intent(context, DistinguishResultActivity::class.java).apply {
                putExtra(KEY_SOURCE_FILE_PATH, sourceFilePath)
                putExtra(KEY_RESULT_FILE_PATH, cropFilePath)
                putExtra(KEY_CAMERA_TYPE, cameraType)
                context.startActivity(this)
            }
        }

        /**
         * Entry for a stored record: no path extras are sent, so both paths read back as empty
         * strings, and the save button only closes the page.
         */
        fun start(context: Context, cameraType: CameraType, id: Int) {
            Intent(context, DistinguishResultActivity::class.java).apply {
                putExtra(KEY_CAMERA_TYPE, cameraType)
                putExtra(KEY_ID, id)
                putExtra(KEY_IS_FROM_HISTORY, true)
                context.startActivity(this)
            }
        }
    }

    /**
     * Set once from the intent. It decides whether the save button stores a new record or just
     * finishes.
     */
    private var isFromHistory = false

    override fun initView() {
        super.initView()
        initViewData()
        initListener()
    }

    // 初始化数据
    private fun initViewData() {
        // Selected means the image and info panel are visible. The full-screen toggle below flips
        // this state.
        viewBinding.textFullScreen.isSelected = true

        val sourceFilePath = intent.getStringExtra(KEY_SOURCE_FILE_PATH) ?: ""
        val resultFilePath = intent.getStringExtra(KEY_RESULT_FILE_PATH) ?: ""
        // A missing type extra falls back to character recognition.
        val cameraType = (intent.getSerializableExtra(KEY_CAMERA_TYPE) as CameraType?)
            ?: CameraType.CHARACTER_RECOGNITION
        val id = intent.getIntExtra(KEY_ID, -1)

        isFromHistory = intent.getBooleanExtra(KEY_IS_FROM_HISTORY, false)

        viewModel.initData(cameraType, sourceFilePath, resultFilePath, id)
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener { finish() }

        viewBinding.imageShare.setOnClickListener {
            // The dialog's callback value goes straight to viewModel.share.
            ShareDialog(this, { viewModel.share(it) }).show()
        }

        viewBinding.textCopy.setOnClickListener {
            // Reads the edit box as it is now, so the user's corrections are copied rather than
            // the text first posted by contentLiveData.
            ScanHelper.copyBoard(viewBinding.editResult.text.toString())
            showToast("已复制到剪贴板")
        }

        viewBinding.textTrans.setOnClickListener { viewModel.gotoTransAction() }

        viewBinding.btnSave.setOnClickListener {
            if (isFromHistory) {
                finish()
            } else {
                viewModel.save()
            }
        }

        // The selected state records which of the two layouts is showing. Each branch swaps the
        // label and icon so the button offers the other layout.
        viewBinding.textFullScreen.setOnClickListener {
            // 当前显示图片，切换为全屏
            if (viewBinding.textFullScreen.isSelected) {
                viewBinding.textFullScreen.isSelected = false
                viewBinding.linearInfo.visibility = View.GONE
                viewBinding.imagePicture.visibility = View.GONE
                viewBinding.textFullScreen.text = "校对"
                viewBinding.textFullScreen.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawableRes(R.drawable.ic_validate),
                    null,
                    null
                )
            } else {
                viewBinding.textFullScreen.isSelected = true
                viewBinding.linearInfo.visibility = View.VISIBLE
                viewBinding.imagePicture.visibility = View.VISIBLE
                viewBinding.textFullScreen.text = "全屏"
                viewBinding.textFullScreen.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getDrawableRes(R.drawable.ic_full_screen),
                    null,
                    null
                )
            }
        }
    }

    override fun initObserver() {
        super.initObserver()

        viewModel.distinguishExceptionLiveData.observe(this) {
            // Only true shows the error toast. False is ignored.
            if (!it) return@observe

            showToast("操作发生异常")

        }

        // 结果
        viewModel.contentLiveData.observe(this) {
            viewBinding.editResult.setText(it)
        }

        // bitmap
        viewModel.bitmapLiveData.observe(this) {
            loadBitmap(this, it, viewBinding.imagePicture, 16)
        }

        // 保存结果
        viewModel.saveResultLiveData.observe(this) {
            // Other observers of scan updates hear of the new record before the history page opens
            // and this page finishes.
            ScanUpdateSubject.notifyAdd(it)
            showToast("保存成功")
            HistoryActivity.start(this)
            finish()
        }

        // 跳转至翻译页面
        viewModel.gotoTransActionLiveData.observe(this) {
            // The same value is passed as both of the first two arguments. Finishing here means
            // going back from translation skips this page.
            TransActionResultActivity.start(this, it, it, 0, 1, true)
            finish()
        }
    }

}
