/*
 * Shows up to three VIP products fetched through the view model, lets the user pick one, and
 * starts a payment for it. initView asks for products and pay channels, and initObserver stores
 * what comes back. A tap on the open button runs a chain of checks, then asks for the purchase
 * agreement unless isCheck is already set, and only then offers PayTypeDialog. The view model
 * answers a pay request with a map that the observer sends to Alipay or WeChat. paySuccess reads
 * the orderId kept from that map, so a pay order must exist before it is called, and a true pay
 * result is broadcast through ElnoRioSubject.
 */
package com.raldanex.wenjiansaomiaowang.vip

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import com.soldevik.showToast
import com.elnorio.ElnoRioViewModel
import com.elnorio.haveLogin
import com.elnorio.isForeverVip
import com.elnorio.isVip
import com.elnorio.vipTxt
import com.elnorio.observer.ElnoRioSubject
import com.elnorio.http.PayChannelResBean
import com.elnorio.http.ProductInfo
import com.elnorio.http.WechatPayInfo
import com.lxj.xpopup.XPopup
import com.raldanex.wenjiansaomiaowang.BaseScanFragment
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.FragmentOpenVipBinding
import com.raldanex.wenjiansaomiaowang.dialog.BuyVipXieyiPopup
import com.raldanex.wenjiansaomiaowang.dialog.PayTypeDialog
import com.raldanex.wenjiansaomiaowang.login.PhoneLoginActivity
import com.raldanex.wenjiansaomiaowang.util.PayHelper
import com.raldanex.wenjiansaomiaowang.web.WebViewActivity

class OpenVipFragment :
    BaseScanFragment<FragmentOpenVipBinding, ElnoRioViewModel>() {

    /**
     * The selected product. It is set to the first entry when products load and replaced by frame
     * taps, and the pay flow reads its id, name and prices.
     */
    var currentProductInfo: ProductInfo? = null
    var payChannelResBeanList: List<PayChannelResBean>? = null
    /**
     * Holds the list from the latest product emission. Frame taps index into it by the same
     * positions (0 to 2) that setProductData used to fill the frames.
     */
    private var productInfoList: List<ProductInfo>? = null
    /**
     * Assigned only by the payInfo observer, so paySuccess relies on a pay order having been
     * created first.
     */
    private lateinit var orderId: String

    /**
     * Whether the purchase agreement is accepted. The llCheck toggle flips it, the agreement
     * popup's right() sets it, and it decides whether the open button goes straight to the pay
     * dialog.
     */
    var isCheck: Boolean = false

    override fun initView() {
        super.initView()
        getViewBinding().open.isClickable = isVip()
        // Both requests answer asynchronously through payProductInfoLiveData and
        // payChannelListLiveData, which are observed in initObserver.
        getViewModel().getProductInfo()
        getViewModel().getPayChannel()
        initListener()

    }

    override fun onResume() {
        super.onResume()
        // The button label is recomputed on every resume rather than once, so a VIP change made
        // while away shows on return.
        getViewBinding().open.text = vipTxt()
    }

    override fun initObserver() {
        super.initObserver()
        getViewModel().payProductInfoLiveData.observe(viewLifecycleOwner) {
            setProductData(it)
        }
        getViewModel().payChannelListLiveData.observe(viewLifecycleOwner) {
            payChannelResBeanList = it
        }
        getViewModel().payInfoLiveData.observe(viewLifecycleOwner) {
            // The map must carry "orderId" as a String; it is kept for paySuccess.
            orderId = it["orderId"] as String

            // The payload type picks the channel: a String goes to PayHelper.aliPay, a
            // WechatPayInfo goes to PayHelper.wechatPay, and anything else, including a missing
            // key, only shows a toast.
            when (val payInfo = it["payInfo"]) {
                is String -> {
                    // Alipay needs the host activity; if the fragment is detached, nothing is
                    // launched.
                    activity?.let { activity ->
                        PayHelper.aliPay(
                            payInfo,
                            activity
                        )
                    }
                }
                is WechatPayInfo -> {
                    PayHelper.wechatPay(
                        payInfo,
                        requireContext()
                    )
                }
                else -> {
                    showToast("支付失败,请稍后再试")
                }
            }

        }
        // A false result is ignored without feedback; only true shows the toast and notifies
        // subscribers.
        getViewModel().payResultLiveData.observe(viewLifecycleOwner) {
            if (it) {
                showToast("会员开通成功")
                ElnoRioSubject.notifyOpenVipSuccess()
            }
        }
    }


    /**
     * An empty list closes the host activity. Entries past the third are ignored; with two
     * products, for example, only frameOne and frameTwo are made visible, and the first one is
     * selected.
     */
    private fun setProductData(dataArrayList: List<ProductInfo>) {
        if (dataArrayList.isEmpty()) {
            showToast("价格配置错误,请联系客服")
            activity?.finish()
            return
        }
        productInfoList = dataArrayList
        for (i in dataArrayList.indices) {
            // Only the first entry becomes the default selection and is highlighted.
            if (i == 0) {
                getViewBinding().frameOne.visibility = View.VISIBLE
                getViewBinding().desOne.text = dataArrayList[i].productName
                getViewBinding().discountPriceOne.text = "¥ "+dataArrayList[i].discountPrice
                getViewBinding().sourcePriceOne.text = "¥${dataArrayList[i].price}"
                // Sets the paint flags to strike-through so the original price shows crossed out
                // next to the discount price.
                getViewBinding().sourcePriceOne.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                getViewBinding().markOne.text = dataArrayList[i].remarks
                // An empty tag hides the badge for that card.
                if (dataArrayList[i].tag.isEmpty()) {
                    getViewBinding().labelOne.visibility = View.GONE
                } else {
                    getViewBinding().labelOne.visibility = View.VISIBLE
                }
                currentProductInfo = dataArrayList[i]
                setSelect(getViewBinding().linearOne)
            }
            if (1 == i) {
                getViewBinding().frameTwo.visibility = View.VISIBLE
                getViewBinding().desTwo.text = dataArrayList[i].productName
                getViewBinding().discountPriceTwo.text = "¥ "+dataArrayList[i].discountPrice
                getViewBinding().sourcePriceTwo.text = "¥${dataArrayList[i].price}"
                getViewBinding().sourcePriceTwo.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                getViewBinding().markTwo.text = dataArrayList[i].remarks
                if (dataArrayList[i].tag.isEmpty()) {
                    getViewBinding().labelTwo.visibility = View.GONE
                } else {
                    getViewBinding().labelTwo.visibility = View.VISIBLE

                }
            }
            if (2 == i) {
                getViewBinding().frameThree.visibility = View.VISIBLE
                getViewBinding().desThree.text = dataArrayList[i].productName
                getViewBinding().discountPriceThree.text = "¥ "+dataArrayList[i].discountPrice
                getViewBinding().sourcePriceThree.text = "¥${dataArrayList[i].price}"
                getViewBinding().sourcePriceThree.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                getViewBinding().markThree.text = dataArrayList[i].remarks
                if (dataArrayList[i].tag.isEmpty()) {
                    getViewBinding().labelThree.visibility = View.GONE
                } else {
                    getViewBinding().labelThree.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * All three backgrounds are reset before one is highlighted, so exactly one card looks
     * selected.
     */
    private fun setSelect(selectLinear: LinearLayout) {
        getViewBinding().linearOne.setBackgroundResource(R.mipmap.ic_open_vip_un_select)
        getViewBinding().linearTwo.setBackgroundResource(R.mipmap.ic_open_vip_un_select)
        getViewBinding().linearThree.setBackgroundResource(R.mipmap.ic_open_vip_un_select)
        selectLinear.setBackgroundResource(R.mipmap.ic_open_vip_select)
    }

    private fun initListener() {
        // Tapping a frame before products arrive leaves currentProductInfo null, which the open
        // button then reports as "no product chosen".
        getViewBinding().frameOne.setOnClickListener {
            setSelect(getViewBinding().linearOne)
            currentProductInfo = productInfoList?.get(0)
        }
        getViewBinding().frameTwo.setOnClickListener {
            setSelect(getViewBinding().linearTwo)
            currentProductInfo = productInfoList?.get(1)
        }
        getViewBinding().frameThree.setOnClickListener {
            setSelect(getViewBinding().linearThree)
            currentProductInfo = productInfoList?.get(2)
        }
        // The guards run in order: not logged in sends the user to PhoneLoginActivity, a permanent
        // VIP stops, no pay channels stops, and no selected product stops.
        getViewBinding().open.setOnClickListener {
            if (!haveLogin()) {
                showToast("请先登录")
                PhoneLoginActivity.start(requireContext())
                return@setOnClickListener
            }
            if (isForeverVip()) {
                showToast("您已开通永久会员")
                return@setOnClickListener
            }
            if(payChannelResBeanList.isNullOrEmpty()){
                showToast("获取支付方式失败")
                return@setOnClickListener
            }
            if (currentProductInfo == null) {
                showToast("请选择开通会员信息")
                return@setOnClickListener
            }

            currentProductInfo?.let {

                // With the agreement accepted, the dialog shows discountPrice as the amount. Its
                // callback passes the chosen channel type with the product id, name and
                // alipayPrice to pay, whose answer arrives on payInfoLiveData.
                if (isCheck){
                    PayTypeDialog(requireContext(),payChannelResBeanList!!,currentProductInfo?.discountPrice.toString()){
                        getViewModel().pay(it.type,currentProductInfo!!.productId,currentProductInfo!!.productName,currentProductInfo!!.alipayPrice)
                    }.show()
                    return@let
                }

                // The agreement must be accepted before choosing a payment channel
                val build = XPopup.Builder(activity).moveUpToKeyboard(false)
                // Accepting in the popup both records the agreement and continues straight to
                // payment, so the user does not need to press open again.
                build.asCustom(
                    BuyVipXieyiPopup(requireActivity(),
                        object : BuyVipXieyiPopup.BuyVipInterfaces {
                            // isCheck was just set to true, so the checkbox always ends up showing
                            // file_check here.
                            override fun right() {
                                isCheck = true
                                getViewBinding().checkbox.setImageResource(
                                    if (isCheck)
                                        R.mipmap.file_check else R.mipmap.file_uncheck
                                )
                                PayTypeDialog(requireContext(),payChannelResBeanList!!,currentProductInfo?.discountPrice.toString()){
                                    getViewModel().pay(it.type,currentProductInfo!!.productId,currentProductInfo!!.productName,currentProductInfo!!.alipayPrice)
                                }.show()
                            }
                        })
                ).show()



            }

        }
        // Unchecking here sends the next open tap through the agreement popup again.
        getViewBinding().llCheck.setOnClickListener {
            isCheck = !isCheck
            getViewBinding().checkbox.setImageResource(
                if (isCheck)
                    R.mipmap.file_check
                else R.mipmap.file_uncheck
            )
        }
        // Opens the VIP web page through WebViewActivity.launchVip.
        getViewBinding().tvYonghu.setOnClickListener {
            WebViewActivity.launchVip(requireContext())
        }
    }

    /**
     * Asks for the result of the order kept by the payInfo observer; the answer comes back on
     * payResultLiveData.
     */
    fun paySuccess() {
        getViewModel().getPayResult(orderId)
    }

}
