/*
 * Bottom sheet that shows a price on the wechat and ali rows and lets the user pick one of the
 * offered payment channels. selectType holds the chosen index into payChannelList, or -1 for none.
 * initPayChannel reveals and pre-checks the rows whose channel type is present, the checkbox
 * listeners update selectType as the boxes change, and the pay button forwards the channel at that
 * index.
 */
package com.raldanex.wenjiansaomiaowang.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.soldevik.showToast
import com.elnorio.http.PayChannelResBean
import com.raldanex.wenjiansaomiaowang.BaseScanDialog
import com.raldanex.wenjiansaomiaowang.databinding.DialogPayTypeBinding
import java.util.Locale

class PayTypeDialog(
    context: Context, private val payChannelList: List<PayChannelResBean>, private val price: String,
    private val selectPayTypeCallback: (payChannelResBean: PayChannelResBean) -> Unit,
) : BaseScanDialog<DialogPayTypeBinding>(context) {

    private var selectType = -1// -1 表示未选择

    override fun initDialog() {
        super.initDialog()
        // The same price string, prefixed with a yuan sign, is shown on both payment rows.
        viewBinding.aliPrice.text = "¥$price"
        viewBinding.wechatPrice.text = "¥$price"
        initPayChannel()
        initListener()
    }

    private fun initPayChannel() {
        // Listeners are not attached yet, so setting isChecked here triggers nothing; if several
        // channels match, selectType ends at the last matching index.
        payChannelList.forEachIndexed { index, it ->
            if ("WECHAT_PAY" == it.type.uppercase(Locale.getDefault())) {
                viewBinding.wechatPay.visibility = View.VISIBLE
                viewBinding.wechatCheckBox.isChecked = true
                selectType = index
            }
            if ("ALY_PAY" == it.type.uppercase(Locale.getDefault())) {
                viewBinding.aliPay.visibility = View.VISIBLE
                viewBinding.apliCheckBox.isChecked = true
                selectType = index
            }
        }
    }

    private fun initListener() {
        viewBinding.wechatCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.apliCheckBox.isChecked = false
            // Unchecking the other box can fire its listener, which unchecks this box; setting it
            // again restores the user's choice.
            viewBinding.wechatCheckBox.isChecked = isChecked
            selectType = if (isChecked) {
                // channelIndex returns -1 when the list has no such type, which the pay button
                // then treats as no selection.
                channelIndex("WECHAT_PAY")
            } else {
                -1
            }
        }
        viewBinding.apliCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.wechatCheckBox.isChecked = false
            viewBinding.apliCheckBox.isChecked = isChecked
            selectType = if (isChecked) {
                channelIndex("ALY_PAY")
            } else {
                -1
            }
        }
        viewBinding.btnPay.setOnClickListener {
            if (-1 == selectType) {
                "请选择支付方式".showToast()
                return@setOnClickListener
            }
            // Here the callback runs before dismiss, unlike in the other dialogs in this package.
            selectPayTypeCallback(payChannelList[selectType])
            dismiss()
        }
        viewBinding.imageClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Matches by type upper-cased in the default locale; for example, a "wechat_pay" entry at
     * index 1 gives 1, and no match gives -1.
     */
    private fun channelIndex(type: String) =
        payChannelList.indexOfFirst { type == it.type.uppercase(Locale.getDefault()) }

    override fun getWidthRatio() = 1f

    override fun getGravity() = Gravity.BOTTOM

}
