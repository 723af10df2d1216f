/*
 * Starts Alipay or WeChat Pay from order data supplied by the caller. aliPay runs the blocking
 * payment call on the IO dispatcher inside the activity's lifecycle scope, so it stops if the
 * activity is destroyed. It then turns the result status into a pay-success notification or a
 * failure toast. wechatPay copies the WechatPayInfo fields into a PayReq and hands it to the
 * WeChat app.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.elnorio.http.WechatPayInfo
import com.elnorio.observer.ElnoRioSubject
import com.soldevik.showToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 调起支付宝、微信支付；支付成功后由服务端确认订单
 */
object PayHelper {

    private const val ALI_PAY_SUCCESS = "9000"

    fun aliPay(orderInfo: String, activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // payV2 会阻塞直到支付结束，不能在主线程调用
            val result = withContext(Dispatchers.IO) {
                PayTask(activity).payV2(orderInfo, true)
            }
            // Any status other than the success code counts as failure, including a missing
            // resultStatus.
            if (ALI_PAY_SUCCESS == result["resultStatus"]) {
                ElnoRioSubject.notifyPaySuccess()
            } else {
                showToast("支付失败")
            }
        }
    }

    fun wechatPay(info: WechatPayInfo, context: Context) {
        val api = WXAPIFactory.createWXAPI(context, info.appID)
        api.registerApp(info.appID)
        // Returns early with a toast when WeChat is absent. Once the request is sent, this method
        // reports no outcome itself.
        if (!api.isWXAppInstalled) {
            showToast("请先安装微信")
            return
        }
        val req = PayReq()
        req.appId = info.appID
        req.partnerId = info.partnerid
        req.prepayId = info.prepayid
        req.nonceStr = info.noncestr
        req.timeStamp = info.timestamp
        req.packageValue = info.packageValue
        req.sign = info.sign
        api.sendReq(req)
    }
}
