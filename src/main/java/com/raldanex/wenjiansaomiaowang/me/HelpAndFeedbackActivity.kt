/*
 * Works as a hub screen that routes to the feedback categories and to account cancellation. Each
 * of the five category rows opens SendFeedbackActivity with its own HelpAndFeedbackOption. The
 * cancel-account row calls destoryAccount directly when haveCancelAccount() is true; otherwise it
 * first shows a dialog whose callback makes the same call. Each value posted to
 * cancelAccountLiveData opens CancelAccountActivity with that status.
 */
package com.raldanex.wenjiansaomiaowang.me

import android.content.Context
import android.content.Intent
import com.elnorio.ElnoRioViewModel
import com.elnorio.HelpAndFeedbackOption
import com.elnorio.haveCancelAccount
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityHelpAndFeedbackBinding
import com.raldanex.wenjiansaomiaowang.dialog.CancelAccountDialog

/**
 * 帮助与反馈
 */
class HelpAndFeedbackActivity : BaseScanActivity<ActivityHelpAndFeedbackBinding, ElnoRioViewModel>() {

    /**
     * The dialog is built on first access; its callback issues the same destoryAccount request as
     * the direct path.
     */
    private val cancelAccountDialog by lazy { CancelAccountDialog(this) {
        viewModel.destoryAccount()
    } }

    override fun initView() {
        super.initView()
        initListener()
    }

    private fun initListener() {
        getViewBinding().imageBack.setOnClickListener {
            finish()
        }
        getViewBinding().cancelAccount.setOnClickListener {
            // When haveCancelAccount() is true, the confirmation dialog is skipped and the request
            // goes out immediately.
            if (haveCancelAccount()) {
                viewModel.destoryAccount()
                return@setOnClickListener
            }
            cancelAccountDialog.show()
        }
        getViewBinding().content.setOnClickListener {
            gotoSendFeedback(HelpAndFeedbackOption.CONTENT_PROBLEM)
        }
        getViewBinding().ui.setOnClickListener {
            gotoSendFeedback(HelpAndFeedbackOption.UI_PROBLEM)
        }
        getViewBinding().function.setOnClickListener {
            gotoSendFeedback(HelpAndFeedbackOption.FUNCTION_PROBLEM)
        }
        getViewBinding().suggest.setOnClickListener {
            gotoSendFeedback(HelpAndFeedbackOption.PRODUCE_SUGGEST)
        }
        getViewBinding().other.setOnClickListener {
            gotoSendFeedback(HelpAndFeedbackOption.OTHER_PROBLEM)
        }
    }

    private fun gotoSendFeedback(option: HelpAndFeedbackOption) {
        SendFeedbackActivity.start(this, option)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.cancelAccountLiveData.observe(this) {
            // Maps the result onto the status screen: mobile is shown as the account, finishTime
            // as the expected finish, and day as the day count.
            CancelAccountActivity.start(this, it.mobile, it.applyTime, it.finishTime, it.day)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (cancelAccountDialog.isShowing) {
            cancelAccountDialog.dismiss()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HelpAndFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
