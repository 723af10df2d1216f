/*
 * Phone-number login screen where the user requests an SMS code, enters it and logs in through the
 * view model. Every keystroke in either field re-runs two checks that enable the send-code control
 * and the login button. Sending is also gated by timerOver, which a successful send clears and the
 * 60-second TimeCount restores in onFinish. Login needs the policy checkbox ticked, and success
 * notifies ElnoRioSubject and closes the screen.
 */
package com.raldanex.wenjiansaomiaowang.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.soldevik.showToast
import com.elnorio.ElnoRioViewModel
import com.elnorio.observer.ElnoRioSubject
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityPhoneLoginBinding
import com.raldanex.wenjiansaomiaowang.util.checkPhone
import com.raldanex.wenjiansaomiaowang.web.WebViewActivity

class PhoneLoginActivity : BaseScanActivity<ActivityPhoneLoginBinding, ElnoRioViewModel>() {

    /**
     * Created on first use; it counts down 60000 ms in 1000 ms ticks, locking sending for about a
     * minute after each successful send.
     */
    private val timer by lazy {
        TimeCount(60000, 1000)
    }
    /**
     * False while a countdown runs, so a valid phone number alone cannot re-enable sending.
     */
    private var timerOver = true

    override fun initView() {
        super.initView()
        initAgreePolicyText()
        initListener()
    }

    private fun initAgreePolicyText() {
        viewBinding.run {
            // A transparent highlight keeps a tapped link from showing a coloured press
            // background.
            phoneLoginTextAgreePolicy.highlightColor =
                ContextCompat.getColor(this@PhoneLoginActivity, android.R.color.transparent)
            val color = Color.parseColor("#489AB0")
            val s = "登录注册代表您已同意 用户协议 及 隐私政策"
            val spannableString = SpannableString(s)
            val userAgreement = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    WebViewActivity.launchAgree(this@PhoneLoginActivity)
                }
            }
            val userPrivacy = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    WebViewActivity.launchPrivacy(this@PhoneLoginActivity)
                }

            }
            // Offsets index the string above: characters 11 to 14 are the first link phrase and 18
            // to 21 the second, because the end offsets 15 and 22 are exclusive. Changing the text
            // means moving these numbers.
            spannableString.setSpan(userAgreement, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableString.setSpan(userPrivacy, 18, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            spannableString.run {
                setSpan(color, 11, 15, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                setSpan(color, 18, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            phoneLoginTextAgreePolicy.text = spannableString
            // Without LinkMovementMethod the ClickableSpan onClick handlers would not receive
            // taps.
            phoneLoginTextAgreePolicy.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    private fun initListener() {
        viewBinding.run {
            // Both fields run both checks: each button depends on the phone field, and login also
            // depends on the code field.
            phoneLoginEditPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    checkSendVerifyCodeCanClick()
                    checkLoginCanClick()
                }

                override fun afterTextChanged(s: Editable) {

                }

            })
            phoneLoginEditVerifyCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    checkSendVerifyCodeCanClick()
                    checkLoginCanClick()
                }

                override fun afterTextChanged(s: Editable) {

                }

            })
            phoneLoginTextSendVerifyCode.setOnClickListener {
                viewModel.sendSmsVerifyCode(phoneLoginEditPhone.text.toString())
            }
            phoneLoginButtonLogin.setOnClickListener {
                if (!checkbox.isChecked) {
                    showToast("请先勾选隐私政策与用户协议")
                    return@setOnClickListener
                }
                viewModel.login(
                    phoneLoginEditPhone.text.toString(),
                    phoneLoginEditVerifyCode.text.toString()
                )
            }
            phoneLoginImageBack.setOnClickListener {
                finish()
            }
        }
    }

    private fun checkSendVerifyCodeCanClick() {
        viewBinding.run {
            val phone = phoneLoginEditPhone.text.toString()
            // Example: a valid number while a countdown runs still leaves the control disabled
            // until onFinish.
            phoneLoginTextSendVerifyCode.isEnabled = checkPhone(phone) && timerOver
        }
    }

    private fun checkLoginCanClick() {
        viewBinding.run {
            val phone = phoneLoginEditPhone.text.toString()
            val verifyCode = phoneLoginEditVerifyCode.text.toString()
            phoneLoginButtonLogin.isEnabled = checkPhone(phone) && verifyCode.isNotEmpty()
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.run {
            // Only a posted send success starts the countdown and clears timerOver.
            sendSmsVerifyCodeLiveData.observe(this@PhoneLoginActivity) {
                showToast("验证码发送成功")
                timer.start()
                timerOver = false
            }
            loginLiveData.observe(this@PhoneLoginActivity) {
                showToast("登录成功")
                ElnoRioSubject.notifyLoginSuccess()
                finish()
            }

        }

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneLoginActivity::class.java))
        }
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the retry label and timerOver, then re-checks the phone so sending is enabled
         * only for a valid number.
         */
        override fun onFinish() {
            viewBinding.phoneLoginTextSendVerifyCode.text = "重新获取"
            timerOver = true
            checkSendVerifyCodeCanClick()
        }

        /**
         * Integer division shows whole seconds, e.g. 59400 ms left displays 59; the control is
         * forced disabled on every tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            viewBinding.run {
                phoneLoginTextSendVerifyCode.isEnabled = false
                phoneLoginTextSendVerifyCode.text = (millisUntilFinished / 1000).toString() + "s后重试"
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onFinish is called directly before cancel so timerOver and the label are reset even
        // mid-countdown; cancel then stops further ticks.
        timer.onFinish()
        timer.cancel()
    }

}
