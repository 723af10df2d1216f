/*
 * Shows a centred XPopup dialog whose text links to the membership agreement. Its pay button
 * closes the popup and then calls the caller's BuyVipInterfaces.right. onCreate binds the first
 * child view, turns the text from 《 to its end into a clickable span, and wires the close and pay
 * views.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.PopupBuyVipXieyiBinding
import com.raldanex.wenjiansaomiaowang.web.WebViewActivity

/**
 * 开通会员前确认会员服务协议
 */
class BuyVipXieyiPopup(
    private val activity: Activity,
    private val buyVipInterfaces: BuyVipInterfaces,
) : CenterPopupView(activity) {

    interface BuyVipInterfaces {
        fun right()
    }

    override fun getImplLayoutId() = R.layout.popup_buy_vip_xieyi

    override fun onCreate() {
        super.onCreate()
        val viewBinding = PopupBuyVipXieyiBinding.bind(getChildAt(0))
        val text = "开通会员前请阅读并同意《会员服务协议》"
        // start is 11 in this 19-character text, so the span covers 11 to 19, the bracketed title.
        // The text must keep 《, or indexOf returns -1 and setSpan throws.
        val start = text.indexOf("《")
        val spannableString = SpannableString(text)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#489AB0")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                WebViewActivity.launchVip(activity)
            }
        }, start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tv1.text = spannableString
        // Without LinkMovementMethod, taps on the ClickableSpan do not reach onClick.
        viewBinding.tv1.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvPay.setOnClickListener {
            dismiss()
            buyVipInterfaces.right()
        }
    }
}
