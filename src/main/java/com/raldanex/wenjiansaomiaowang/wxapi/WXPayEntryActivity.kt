/*
 * Receives the pay result intent, lets the SDK's handleIntent pass it to onResp, then closes
 * itself. Only a PayResp with ERR_OK calls ElnoRioSubject.notifyPaySuccess; any other response,
 * such as a cancel, shows a failure toast.
 */
package com.raldanex.wenjiansaomiaowang.wxapi

import android.app.Activity
import android.os.Bundle
import com.elnorio.observer.ElnoRioSubject
import com.soldevik.showToast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果回调；支付成功后由服务端确认订单
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ElnoRioSubject.notifyPaySuccess()
        } else {
            showToast("支付失败")
        }
    }
}
