/*
 * Drives the VIP centre, the pay dialog and the account helpers under Robolectric against
 * AccountStandInServer, whose state tests set with setVip and payOrder and read with orders.
 * openCentre builds VipCenterActivity, takes its one OpenVipFragment and waits until products and
 * pay channels have loaded, so each UI test starts from a filled page. The purchase path goes from
 * the open button through the agreement popup and PayTypeDialog to an order on the server. It then
 * goes through WXPayEntryActivity callbacks to a pay-result query, and VIP appears only once the
 * server has the order paid. The stored-account test reads isVip, isForeverVip and vipTxt straight
 * from saved AccountInfo.
 */
package com.raldanex.wenjiansaomiaowang.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.elnorio.ElnoRioViewModel
import com.elnorio.clearLoginAccountInfo
import com.elnorio.http.AccountInfo
import com.elnorio.http.PayChannelResBean
import com.elnorio.http.WechatPayInfo
import com.elnorio.isForeverVip
import com.elnorio.isVip
import com.elnorio.saveLoginAccountInfo
import com.elnorio.vipTxt
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.dialog.BuyVipXieyiPopup
import com.raldanex.wenjiansaomiaowang.dialog.LoadingDialog
import com.raldanex.wenjiansaomiaowang.dialog.PayTypeDialog
import com.raldanex.wenjiansaomiaowang.idle
import com.raldanex.wenjiansaomiaowang.login.PhoneLoginActivity
import com.raldanex.wenjiansaomiaowang.me.SettingActivity
import com.raldanex.wenjiansaomiaowang.vip.OpenVipFragment
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity
import com.raldanex.wenjiansaomiaowang.waitFor
import com.raldanex.wenjiansaomiaowang.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.account.AccountStandInServer

/** Job 6 and its rules: the purchase gates, VIP only when the server says paid, the stored VIP type, the pay channel. */
@RunWith(RobolectricTestRunner::class)
class VipAndPayTest : AccountTest() {

    private fun openCentre(): Pair<ActivityController<VipCenterActivity>, OpenVipFragment> {
        val controller = Robolectric.buildActivity(VipCenterActivity::class.java).setup()
        idle()
        // single() fails unless the activity holds exactly one fragment, so a second fragment in
        // the centre breaks every test that opens it.
        val fragment = controller.get().supportFragmentManager.fragments.single() as OpenVipFragment
        // Both values load asynchronously, and tile clicks or the open button would act on nulls
        // if the test went on before both are set.
        waitFor("products and channels") { fragment.currentProductInfo != null && fragment.payChannelResBeanList != null }
        return controller to fragment
    }

    @Test
    fun productTilesAndTheLoginGate() {
        val (controller, fragment) = openCentre()
        val views = fragment.viewBinding
        // The first tile is the monthly product at 18, and only the second tile shows its label.
        assertEquals("月度会员", views.desOne.text.toString())
        assertEquals("¥ 18", views.discountPriceOne.text.toString())
        assertEquals(View.GONE, views.labelOne.visibility)
        assertEquals(View.VISIBLE, views.labelTwo.visibility)
        views.frameTwo.performClick()
        // Clicking the second frame switches the current product, which decides what any later
        // order buys.
        assertEquals("vip_year", fragment.currentProductInfo!!.productId)
        assertEquals("立即开通", views.open.text.toString())

        // No account is stored here, so the open button stops at the login gate: a toast, the
        // phone login screen, and no pay dialog.
        views.open.performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        started(controller.get(), PhoneLoginActivity::class.java)
        assertTrue(ShadowDialog.getShownDialogs().none { it is PayTypeDialog })
    }

    @Test
    fun aForeverVipIsNotSoldAgain() {
        // The account is marked permanent before login, so the stored account the centre reads is
        // already a forever VIP.
        AccountStandInServer.setVip(MOBILE, "FOREVER_VIP", "")
        login()
        val (_, fragment) = openCentre()
        assertEquals("已开通永久会员", fragment.viewBinding.open.text.toString())
        fragment.viewBinding.open.performClick()
        assertEquals("您已开通永久会员", ShadowToast.getTextOfLatestToast())
        // Only loading dialogs may have appeared, meaning neither the agreement popup nor the pay
        // dialog opened.
        assertTrue(ShadowDialog.getShownDialogs().all { it is LoadingDialog })
        // The gate holds before any order call, so the server's order list stays empty.
        assertTrue(AccountStandInServer.orders().isEmpty())
    }

    @Test
    fun agreementThenOrderThenVipOnlyWhenPaid() {
        login()
        val (controller, fragment) = openCentre()
        // The third tile is the permanent product, which the order below carries as vip_forever at
        // 98.
        fragment.viewBinding.frameThree.performClick()
        fragment.viewBinding.open.performClick()
        // the agreement first: its popup (closing it pays nothing), then the pay dialog
        fun popup() = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as BuyVipXieyiPopup
        // Closing the agreement popup must neither tick the agreement nor open the pay dialog.
        popup().findViewById<View>(R.id.iv_close)!!.performClick()
        assertFalse(fragment.isCheck || ShadowDialog.getShownDialogs().any { it is PayTypeDialog })
        fragment.viewBinding.open.performClick()
        // Agreeing sets isCheck and opens the pay dialog at once; the next line closes that dialog
        // so the ticked path can be tried alone.
        popup().findViewById<View>(R.id.tv_pay)!!.performClick()
        assertTrue(fragment.isCheck)
        (ShadowDialog.getLatestDialog() as PayTypeDialog).viewBinding.imageClose.performClick()
        // once ticked, straight to the pay dialog
        fragment.viewBinding.open.performClick()
        // With isCheck already true, the open button skips the popup and shows the pay dialog
        // directly.
        val payDialog = ShadowDialog.getLatestDialog() as PayTypeDialog
        assertEquals("¥98", payDialog.viewBinding.wechatPrice.text.toString())
        // Ticking WeChat after Alipay leaves WeChat as the channel the order uses, as the payType
        // check below shows.
        payDialog.viewBinding.apliCheckBox.performClick()
        payDialog.viewBinding.wechatCheckBox.performClick()
        payDialog.viewBinding.btnPay.performClick()
        waitFor("order") { AccountStandInServer.orders().isNotEmpty() }
        val order = AccountStandInServer.orders().single()
        // Comparing one pair gives a single failure message showing both the channel and the
        // product.
        assertEquals("WECHAT_PAY" to "vip_forever", order.payType to order.productId)
        // The order already exists on the server even though the WeChat app is absent, which the
        // install prompt confirms.
        waitForToast("请先安装微信")

        // WeChat answers a failure: told, nothing asked
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        // A failed callback only shows a toast; the result LiveData stays null because no
        // pay-result query is made.
        assertNull(fragment.viewModel.payResultLiveData.value)

        // a pay callback while the server still says unpaid: no VIP
        wechatAnswers(BaseResp.ErrCode.ERR_OK)
        // A success callback triggers the pay-result query, but with the order still unpaid the
        // account stays non-VIP and the centre stays open.
        waitFor("pay result") { fragment.viewModel.payResultLiveData.value != null }
        assertFalse(isVip())
        assertFalse(controller.get().isFinishing)

        // the test's own call pays the order on the stand-in; the next callback opens VIP
        AccountStandInServer.payOrder(order.orderId)
        wechatAnswers(BaseResp.ErrCode.ERR_OK)
        waitFor("vip opened") { controller.get().isFinishing }
        assertTrue(isVip())
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast())
    }

    /** Starts WXPayEntryActivity with the intent WeChat sends back after a payment. */
    private fun wechatAnswers(errCode: Int) {
        // PayResp.toBundle writes errCode into the extras in the SDK's own format, which
        // WXPayEntryActivity parses back into a response.
        val extras = Bundle().also { PayResp().apply { this.errCode = errCode }.toBundle(it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, 1, "com.tencent.mm"))
        // resolveActivity returns null unless the manifest declares WXPayEntryActivity, so this
        // guards the registration the WeChat SDK relies on.
        assertNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)) // registered, as WeChat needs
        // The entry activity must finish as soon as it has handled the response, whatever errCode
        // it carried.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get().isFinishing)
    }

    /**
     * The expiry is far in the future, so in these checks only vipType decides the result.
     */
    private fun storeAccount(vipType: String?) =
        saveLoginAccountInfo(AccountInfo(MOBILE, "token", "n", "", vipType, "2099-01-01 00:00:00"))

    @Test
    fun onlyTheServersVipTypesAreVip() {
        // Null, empty, blank, lowercase and other names all count as non-VIP; only the exact
        // strings VIP and FOREVER_VIP are accepted.
        for (type in listOf(null, "", " ", "vip", "SVIP", "NONE")) {
            storeAccount(type)
            assertFalse("type $type", isVip())
            assertFalse(isForeverVip())
            assertEquals("立即开通", vipTxt())
        }
        storeAccount("VIP")
        assertTrue(isVip() && !isForeverVip())
        assertEquals("立即续费", vipTxt())
        storeAccount("FOREVER_VIP")
        assertTrue(isVip() && isForeverVip())
        assertEquals("已开通永久会员", vipTxt())
        // With the account cleared, both checks are false.
        clearLoginAccountInfo()
        assertFalse(isVip() || isForeverVip())
        // a VIP past its expiry, as the server gives it at login
        AccountStandInServer.setVip(MOBILE, "VIP", "2001-01-01 00:00:00")
        login()
        assertFalse(isVip())
        assertEquals("立即开通", vipTxt())
    }

    @Test
    fun thePayDialogPaysWithTheTickedChannel() {
        // SettingActivity only hosts the dialog; any activity would do.
        val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Both channel orders are tried, so the ticked box must map to its channel by type, not by
        // its position in the list.
        for (channels in listOf(listOf("WECHAT_PAY", "ALY_PAY"), listOf("ALY_PAY", "WECHAT_PAY"))) {
            for (tick in listOf("ALY_PAY", "WECHAT_PAY")) {
                val paid = mutableListOf<String>()
                // The pay callback records the type of the channel it was given; the price passed
                // in is not checked here.
                val dialog = PayTypeDialog(host, channels.map { PayChannelResBean(it) }, "18") { paid += it.type }
                dialog.show()
                val views = dialog.viewBinding
                // untick whatever is ticked, then tick the one chosen
                if (views.wechatCheckBox.isChecked) views.wechatCheckBox.performClick()
                if (views.apliCheckBox.isChecked) views.apliCheckBox.performClick()
                views.btnPay.performClick()
                assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
                (if (tick == "ALY_PAY") views.apliCheckBox else views.wechatCheckBox).performClick()
                views.btnPay.performClick()
                // Exactly one payment, with the ticked type; the message names the channel order
                // and tick that failed.
                assertEquals("$channels $tick", listOf(tick), paid)
            }
        }
    }

    @Test
    fun anOrderHandsAlipayAStringAndWechatItsPayInfo() {
        login()
        val viewModel = ElnoRioViewModel()
        // pay takes the channel, product id, product name and price, and its result arrives on
        // payInfoLiveData as a map with payInfo and orderId.
        viewModel.pay("ALY_PAY", "vip_month", "月度会员", "18")
        waitFor("alipay order") { viewModel.payInfoLiveData.value != null }
        val aliOrder = viewModel.payInfoLiveData.value!!
        // For Alipay, payInfo is an order string whose out_trade_no matches the orderId in the
        // same map.
        assertTrue((aliOrder["payInfo"] as String).contains("out_trade_no=${aliOrder["orderId"]}"))

        viewModel.pay("WECHAT_PAY", "vip_month", "月度会员", "18")
        // The wait ends only when the LiveData holds a different map from the Alipay one, so the
        // WeChat result is not confused with it.
        waitFor("wechat order") { viewModel.payInfoLiveData.value != aliOrder }
        val wechatOrder = viewModel.payInfoLiveData.value!!
        val info = wechatOrder["payInfo"] as WechatPayInfo
        assertEquals("Sign=WXPay", info.packageValue)
        // For WeChat, payInfo is a WechatPayInfo whose prepay id is built from the order id.
        assertEquals("prepay_${wechatOrder["orderId"]}", info.prepayid)
    }
}
