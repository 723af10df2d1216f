/*
 * Shows a photo-translation result: the photo, the recognized text, the translated text and both
 * languages. The intent carries either a new result (two file paths and two language indexes) or a
 * history id, and all of it goes to viewModel.initData. The view model answers through LiveData,
 * and the observers fill the views and keep the local language indexes in step. A language pick
 * goes from the popup to selectLanguage and then to changeLanguage. A saved result notifies
 * ScanUpdateSubject, opens history and closes the page.
 */
package com.raldanex.wenjiansaomiaowang.result.transaction

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.elnorio.isVip
import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityTransActionResultBinding
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity
import com.raldanex.wenjiansaomiaowang.observer.ScanUpdateSubject
import com.raldanex.wenjiansaomiaowang.popupwindow.SelectLanguagePopupWindow
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import com.raldanex.wenjiansaomiaowang.util.loadBitmap
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity

/**
 * @description 拍照翻译结果页
 */
class TransActionResultActivity : BaseScanActivity<ActivityTransActionResultBinding, TransActionViewModel>() {

    companion object {
        private const val KEY_SOURCE_FILE_PATH = "sourceFilePath"

        private const val KEY_RESULT_FILE_PATH = "resultFilePath"

        private const val KEY_SOURCE_LANGUAGE_INDEX = "sourceLanguageIndex"

        private const val KEY_TARGET_LANGUAGE_INDEX = "targetLanguageIndex"

        private const val KEY_IS_FROM_HISTORY = "isFromHistory"

        private const val KEY_ID = "id"

        // 语系下标对应的名称
        private val LANGUAGE_NAMES = arrayOf("中文", "英语", "日语", "韩语", "法语", "德语")

        // 非会员不可选的语系：韩语、法语、德语
        private const val VIP_LANGUAGE_INDEX = 3

        fun start(
            context: Context,
            sourceFilePath: String,
            resultFilePath: String,
            sourceLanguageIndex: Int,
            targetLanguageIndex: Int,
            isFromDistinguish: Boolean = false
        ) {
            Intent(context, TransActionResultActivity::class.java).apply {
                putExtra(KEY_SOURCE_FILE_PATH, sourceFilePath)
                putExtra(KEY_RESULT_FILE_PATH, resultFilePath)
                putExtra(KEY_SOURCE_LANGUAGE_INDEX, sourceLanguageIndex)
                putExtra(KEY_TARGET_LANGUAGE_INDEX, targetLanguageIndex)
                context.startActivity(this)
            }
        }

        /**
         * Opens a saved record by id. Paths and language indexes are not put, so initViewData
         * reads them as empty strings and as 0 and 1.
         */
        fun start(context: Context, id: Int) {
            Intent(context, TransActionResultActivity::class.java).apply {
                putExtra(KEY_ID, id)
                putExtra(KEY_IS_FROM_HISTORY, true)
                context.startActivity(this)
            }
        }
    }

    /**
     * Read from the intent; decides whether the save button saves or only closes the page.
     */
    private var isFromHistory = false
    /**
     * These two mirror the view model's language LiveData so selectLanguage can resend the side
     * that is not being changed. They start as 0 and 1 until a value arrives.
     */
    private var sourceLanguageIndex = 0
    private var targetLanguageIndex = 1

    // 当前选择的是否为源语系
    private var isSelectSource = true

    /**
     * Created on the first label tap. Its first callback receives the picked index, and its second
     * opens the VIP center.
     */
    private val selectLanguagePopupWindow by lazy {
        SelectLanguagePopupWindow(this, { selectLanguage(it) }, { VipCenterActivity.start(this) })
    }

    override fun initView() {
        super.initView()
        initViewData()
        initListener()
    }

    // 初始化数据
    private fun initViewData() {
        val sourceFilePath = intent.getStringExtra(KEY_SOURCE_FILE_PATH) ?: ""
        val resultFilePath = intent.getStringExtra(KEY_RESULT_FILE_PATH) ?: ""
        sourceLanguageIndex = intent.getIntExtra(KEY_SOURCE_LANGUAGE_INDEX, 0)
        targetLanguageIndex = intent.getIntExtra(KEY_TARGET_LANGUAGE_INDEX, 1)
        val id = intent.getIntExtra(KEY_ID, -1)

        isFromHistory = intent.getBooleanExtra(KEY_IS_FROM_HISTORY, false)

        viewModel.initData(sourceFilePath, resultFilePath, sourceLanguageIndex, targetLanguageIndex, id)
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener { finish() }

        viewBinding.imageShare.setOnClickListener {
            ShareDialog(this, { viewModel.share(it) }).show()
        }

        viewBinding.textCopy.setOnClickListener {
            // Copies the translated field as it is now, so edits the user made there are included;
            // the recognized text is not copied.
            ScanHelper.copyBoard(viewBinding.editTrans.text.toString())
            showToast("已复制到剪贴板")
        }

        viewBinding.textSourceLanguage.setOnClickListener {
            // Must be set before the popup opens, because selectLanguage reads it to know which
            // side the picked index replaces.
            isSelectSource = true
            showSelectLanguage(viewBinding.textSourceLanguage, sourceLanguageIndex)
        }

        viewBinding.textTargetLanguage.setOnClickListener {
            isSelectSource = false
            showSelectLanguage(viewBinding.textTargetLanguage, targetLanguageIndex)
        }

        viewBinding.btnSave.setOnClickListener {
            // A record opened from history is only closed. A new result is saved, and the page
            // closes later, when saveResultLiveData fires.
            if (isFromHistory) {
                finish()
            } else {
                viewModel.save()
            }
        }
    }

    private fun showSelectLanguage(anchor: TextView, selectIndex: Int) {
        if (isVip()) {
            selectLanguagePopupWindow.refreshVipStatus()
        }
        selectLanguagePopupWindow.setSelectLanguage(selectIndex)
        selectLanguagePopupWindow.showAsDropDown(anchor)
    }

    // 选择语系，韩语、法语、德语需要开通会员
    private fun selectLanguage(index: Int) {
        // Indexes from 3 up need VIP. For example, a non-VIP pick of 4 opens the VIP center and
        // leaves both languages unchanged.
        if (index >= VIP_LANGUAGE_INDEX && !isVip()) {
            VipCenterActivity.start(this)
            return
        }
        // Always sends the full pair, with the other side at its current index. For example,
        // picking 2 for the target while the source is 0 sends (0, 2).
        if (isSelectSource) {
            viewModel.changeLanguage(index, targetLanguageIndex)
        } else {
            viewModel.changeLanguage(sourceLanguageIndex, index)
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Stores the index and shows its name; an index outside 0 to 5 would throw on
        // LANGUAGE_NAMES.
        viewModel.sourceLanguageLiveData.observe(this) {
            sourceLanguageIndex = it
            viewBinding.textSourceLanguage.text = LANGUAGE_NAMES[it]
        }

        viewModel.targetLanguageLiveData.observe(this) {
            targetLanguageIndex = it
            viewBinding.textTargetLanguage.text = LANGUAGE_NAMES[it]
        }

        // 识别结果
        viewModel.contentLiveData.observe(this) {
            viewBinding.editResult.setText(it)
        }

        // 翻译结果
        viewModel.transContentLiveData.observe(this) {
            viewBinding.editTrans.setText(it)
        }

        // bitmap
        viewModel.bitmapLiveData.observe(this) {
            loadBitmap(this, it, viewBinding.imagePicture, 16)
        }

        // 保存结果
        viewModel.saveResultLiveData.observe(this) {
            // Listeners of ScanUpdateSubject hear about the saved record before the history page
            // opens. This page then finishes, so back does not return to it.
            ScanUpdateSubject.notifyAdd(it)
            showToast("保存成功")
            HistoryActivity.start(this)
            finish()
        }
    }
}
