/*
 * Collects free-text feedback for one help topic and sends it through the view model. The topic
 * name and type come in as intent extras set by start, are read in initView before the listener is
 * attached, and the type travels with the text. The screen closes only once sendFeedbackLiveData
 * reports true.
 */
package com.raldanex.wenjiansaomiaowang.me

import android.content.Context
import android.content.Intent
import com.soldevik.showToast
import com.elnorio.ElnoRioViewModel
import com.elnorio.HelpAndFeedbackOption
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivitySendFeedbackBinding

class SendFeedbackActivity : BaseScanActivity<ActivitySendFeedbackBinding, ElnoRioViewModel>() {

    companion object {
        /**
         * Extra keys shared by start and initView; both sides must use the same constants.
         */
        const val FEEDBACK_OPTION_NAME = "feedbackOptionName"
        const val FEEDBACK_OPTION_TYPE = "feedbackOptionType"
        fun start(context: Context, helpAndFeedbackOption: HelpAndFeedbackOption) {
            val intent = Intent(context, SendFeedbackActivity::class.java)
            intent.putExtra(FEEDBACK_OPTION_NAME, helpAndFeedbackOption.optionName)
            intent.putExtra(FEEDBACK_OPTION_TYPE, helpAndFeedbackOption.optionType)
            context.startActivity(intent)
        }
    }

    private lateinit var feedbackOptionName: String
    private lateinit var feedbackOptionType: String
    override fun initView() {
        super.initView()
        // A missing extra becomes an empty string, so the lateinit fields are always assigned
        // before the send button can read them.
        feedbackOptionName = intent.getStringExtra(FEEDBACK_OPTION_NAME) ?: ""
        feedbackOptionType = intent.getStringExtra(FEEDBACK_OPTION_TYPE) ?: ""
        viewBinding.tiitle.text = feedbackOptionName
        initListener()
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener {
            finish()
        }
        viewBinding.btnSendFeedback.setOnClickListener {
            val feedback = viewBinding.editSendFeedbackContent.text.toString()
            // Empty input is caught first with its own message; then anything under four
            // characters is rejected, so "abc" (length 3) is refused and "abcd" is sent.
            if (feedback.isEmpty()) {
                showToast("不能为空～")
                return@setOnClickListener
            }
            if (feedback.length < 4) {
                showToast("至少输入4个字符～")
                return@setOnClickListener
            }
            // No extra guard against double taps, so each valid tap issues another request.
            viewModel.feedback(feedback, feedbackOptionType)
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.sendFeedbackLiveData.observe(this) {
            if (it) {
                showToast("感谢您的反馈")
                finish()
            }
        }
    }

}
