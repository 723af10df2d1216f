/*
 * A screen where the user draws a new signature with an adjustable stroke width and saves it.
 * Saving goes ahead only once the signature view reports a drawing, and the view model stores the
 * bitmap. When saveSignLiveData fires, the activity finishes with RESULT_OK, which AddSignActivity
 * handles under request code 1029 by reloading its list.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.app.Activity
import android.content.Intent
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import com.soldevik.showToast
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivitySignBinding

import me.jessyan.autosize.internal.CustomAdapt

class SignActivity :
    BaseScanActivity<ActivitySignBinding, SignViewModel>(), CustomAdapt {
    companion object {
        fun start(activity: AppCompatActivity) {
            activity.startActivityForResult(Intent(activity, SignActivity::class.java), 1029)
        }
    }

    override fun initView() {
        super.initView()
        initListener()
        viewModel.getAllSign()
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener {
            finish()
        }

        viewBinding.textReWrite.setOnClickListener {
            viewBinding.signView.clear()
        }

        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The seek bar's progress value is used directly as the paint width.
                viewBinding.signView.setPaintWidth(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        viewBinding.btnSave.setOnClickListener {
            if (viewBinding.signView.isSigned()) {
                viewModel.saveSign(viewBinding.signView.getResultBitmap())
            } else {
                showToast("请先签名")
            }
        }
    }

    override fun initObserver() {
        super.initObserver()

        viewModel.saveSignLiveData.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * AndroidAutoSize scales this screen to a 400 dp design size measured along the screen height,
     * because isBaseOnWidth returns false.
     */
    override fun getSizeInDp(): Float = 400f

    override fun isBaseOnWidth(): Boolean = false
}
