/*
 * Presents the user-agreement and privacy-policy consent prompt, with the two titles in the text
 * made tappable to open WebViewActivity pages. The back key and the cancel hooks are overridden so
 * that the two buttons are the offered way out, and each button dismisses and then calls cancelFun
 * or confirm.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogUserAgreeAndPrivacyBinding
import com.raldanex.wenjiansaomiaowang.web.WebViewActivity

class UserAgreeAndPrivacyDialog(
    context: Context,
    private val cancelFun: () -> Unit,
    private val confirm: () -> Unit
) : BaseScanDialog<DialogUserAgreeAndPrivacyBinding>(context) {

    override fun initDialog() {
        super.initDialog()
        initTextData()
        initListener()
    }

    override fun getWidthRatio(): Float = 0.85f

    private fun initTextData() {
        // A transparent highlight stops the TextView from painting a background over a link while
        // it is pressed.
        viewBinding.textContent.highlightColor = ContextCompat.getColor(
            context, android.R.color.transparent
        )
        val color = "#489AB0"
        val colorInt = Color.parseColor(color)

        // The span offsets below are end-exclusive character indexes into this exact text,
        // counting the newline and the seven spaces: 35–41 is 《用户协议》 and 42–48 is 《隐私政策》. Any edit
        // before or inside the titles must shift them.
        val builder = SpannableString("亲爱的用户:\n       您好,在您使用本应用前，请您认真阅读并了解《用户协议》和《隐私政策》。点击“同意”即表示已阅读并同意全部条款。")
        // 处理用户需知书
        builder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorInt
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                WebViewActivity.launchAgree(context)
            }
        }, 35, 41, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // 隐私说明
        builder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorInt
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                WebViewActivity.launchPrivacy(context)
            }

        }, 42, 48, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(colorInt, 35, 41, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(colorInt, 42, 48, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        viewBinding.textContent.text = builder
        // Without LinkMovementMethod, the ClickableSpan onClick handlers never receive taps.
        viewBinding.textContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initListener() {
        viewBinding.userAgreeAndPrivacyUnAgree.setOnClickListener {
            dismiss()
            cancelFun()
        }

        viewBinding.btnAgree.setOnClickListener {
            dismiss()
            confirm()
        }
    }

    // 屏蔽掉返回按钮
    override fun onBackPressed() {}

    // 返回值返 True 可以阻止事件向下传递
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming KEYCODE_BACK here, together with the empty onBackPressed, keeps the back key
        // from closing the dialog; other keys fall through to the default handling.
        return KeyEvent.KEYCODE_BACK == keyCode || super.onKeyDown(keyCode, event)
    }

    // 设置点击监听外部可取消
    override fun cancelable() = false

    override fun canceledOnTouchOutside() = false

}
