/*
 * Lets the user edit their nickname. The field starts with the logged-in account's nickname, and
 * confirm sends non-empty text to the view model's updateNickName. The screen closes once
 * updateUserInfoLiveData emits.
 */
package com.raldanex.wenjiansaomiaowang.me

import android.content.Context
import android.content.Intent
import com.soldevik.showToast
import com.elnorio.ElnoRioViewModel
import com.elnorio.getLoginAccountInfo
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityUpdateNickNameBinding

class UpdateNickNameActivity : BaseScanActivity<ActivityUpdateNickNameBinding, ElnoRioViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UpdateNickNameActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        viewBinding.nickName.setText(getLoginAccountInfo()?.nickname)
        initListener()
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener { finish() }

        viewBinding.confirm.setOnClickListener {
            // An empty field only shows a toast and sends nothing. Whitespace-only text is not
            // empty, so it passes this check.
            if(viewBinding.nickName.text.toString().isEmpty()) {
                showToast("不符合条件")
            } else {
                viewModel.updateNickName(viewBinding.nickName.text.toString())
            }
        }

        viewBinding.clear.setOnClickListener { viewBinding.nickName.setText("") }
    }

    override fun initObserver() {
        super.initObserver()
        // Any emission counts as success, whatever its value: a toast is shown and the screen
        // finishes.
        viewModel.updateUserInfoLiveData.observe(this) {
            showToast("设置成功")
            finish()
        }
    }

}
