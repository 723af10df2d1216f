/*
 * Collects free-text feedback and saves a bundled contact image to the gallery. initListener keeps
 * the "n/500" counter in sync through a text watcher, validates the text when sending, and hands
 * it to the view model. initObserver reacts to the view model's two LiveData results with toasts,
 * and it finishes the screen only after a successful send.
 */
package com.raldanex.wenjiansaomiaowang.me

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import com.soldevik.showToast
import com.elnorio.ElnoRioViewModel
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ActivityFeedBackBinding
import com.raldanex.wenjiansaomiaowang.util.PermissionUtils

class FeedbackActivity : BaseScanActivity<ActivityFeedBackBinding, ElnoRioViewModel>() {
    override fun initView() {
        super.initView()
        initListener()
        // The watcher fires only on edits, so the counter needs this explicit starting value of 0.
        setContentNum(0)
    }

    private fun initListener() {
        getViewBinding().imageBack.setOnClickListener {
            finish()
        }
        getViewBinding().editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as 0 characters.
                setContentNum(s?.length ?: 0)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        getViewBinding().btnSendFeedback.setOnClickListener {
            val content = getViewBinding().editContent.text.toString()
            // Emptiness is checked before length, so "" gets the empty message rather than the
            // too-short one; "abc" (3 chars) fails the next check and "abcd" passes.
            if (content.isEmpty()) {
                "不能为空～".showToast()
                return@setOnClickListener
            }
            if (content.length < 4) {
                "至少输入4个字符～".showToast()
                return@setOnClickListener
            }
            // The category sent is always "OTHER" on this screen.
            viewModel.feedback(content, "OTHER")
        }
        getViewBinding().btnSaveToGallery.setOnClickListener {
            // The image is decoded and saved only when getPermissions returns true; otherwise this
            // click does nothing further.
            if (PermissionUtils.getPermissions(this)) {
                viewModel.saveToGallery(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ic_contact_weixin
                    )
                )
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.sendFeedbackLiveData.observe(this) {
            // A false result is ignored, with no toast, and the screen stays open for another
            // attempt.
            if (it) {
                "感谢您的反馈～".showToast()
                finish()
            }
        }
        // The emitted value is not inspected; any emission shows the success toast.
        viewModel.saveToGalleryLiveData.observe(this) {
            "保存到相册成功".showToast()
        }
    }

    private fun setContentNum(num: Int) {
        // 500 is display text only; this code enforces no maximum length.
        getViewBinding().textEditNum.text = "$num/500"
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
