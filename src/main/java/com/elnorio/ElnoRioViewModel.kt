/*
 * Handles account, membership, payment and feedback requests. Each public method runs its work
 * inside a wrapExecute block, sends a request through ElnoRioHttp and reports the outcome on its
 * own LiveData for the UI to observe. Login, nickname update and a confirmed payment each store
 * the returned AccountInfo with saveLoginAccountInfo before posting it. Logout clears the stored
 * account, then notifies ElnoRioSubject on the main dispatcher. The orderId that pay posts is the
 * value getPayResult later takes.
 */
package com.elnorio

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.elnorio.http.AccountInfo
import com.elnorio.http.CancelAccountInfo
import com.elnorio.http.ElnoRioHttp
import com.elnorio.http.PayChannelResBean
import com.elnorio.http.ProductInfo
import com.elnorio.http.WechatPayInfo
import com.elnorio.observer.ElnoRioSubject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldevik.GlobalConfig
import com.soldevik.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * 账号、会员、支付、反馈
 */
class ElnoRioViewModel : BaseViewModel() {

    /**
     * Receives true only when sms/send returns without throwing. A failed request ends the block
     * before the post, so nothing is posted here.
     */
    val sendSmsVerifyCodeLiveData = MutableLiveData<Boolean>()
    val loginLiveData = MutableLiveData<AccountInfo>()
    val quitLoginLiveData = MutableLiveData<Boolean>()
    val cancelAccountLiveData = MutableLiveData<CancelAccountInfo>()
    val updateUserInfoLiveData = MutableLiveData<AccountInfo>()
    val sendFeedbackLiveData = MutableLiveData<Boolean>()
    val saveToGalleryLiveData = MutableLiveData<String>()
    val payProductInfoLiveData = MutableLiveData<List<ProductInfo>>()
    val payChannelListLiveData = MutableLiveData<List<PayChannelResBean>>()
    val payInfoLiveData = MutableLiveData<Map<String, Any>>()
    val payResultLiveData = MutableLiveData<Boolean>()

    fun sendSmsVerifyCode(phone: String) {
        wrapExecute({
            ElnoRioHttp.post("sms/send", mapOf("mobile" to phone))
            sendSmsVerifyCodeLiveData.postValue(true)
        })
    }

    fun login(phone: String, code: String) {
        wrapExecute({
            // The device id, brand and model are sent along with the phone and code. The response
            // comes back typed as AccountInfo because of the class passed as the last argument.
            val account: AccountInfo = ElnoRioHttp.post(
                "account/login",
                mapOf(
                    "mobile" to phone,
                    "code" to code,
                    "deviceId" to getAndroidId(),
                    "brand" to getBrand(),
                    "model" to getDeviceModel()
                ),
                AccountInfo::class.java
            )
            // The account is stored before the post, so observers that read the stored login state
            // already see the new account.
            saveLoginAccountInfo(account)
            loginLiveData.postValue(account)
        })
    }

    fun updateNickName(nickname: String) {
        wrapExecute({
            val account: AccountInfo =
                ElnoRioHttp.post("account/update", mapOf("nickname" to nickname), AccountInfo::class.java)
            saveLoginAccountInfo(account)
            updateUserInfoLiveData.postValue(account)
        })
    }

    fun quit() {
        wrapExecute({
            // The local account is cleared only after the server logout returns. If the request
            // throws, the user stays logged in locally.
            ElnoRioHttp.post("account/logout")
            clearLoginAccountInfo()
            quitLoginLiveData.postValue(true)
            // ElnoRioSubject observers are notified on the main thread. The postValue call above
            // does not need this, because postValue may be called from any thread.
            withContext(Dispatchers.Main) {
                ElnoRioSubject.notifyLogoutSuccess()
            }
        })
    }

    fun destoryAccount() {
        wrapExecute({
            val cancelAccountInfo: CancelAccountInfo =
                ElnoRioHttp.post("account/cancel", emptyMap(), CancelAccountInfo::class.java)
            // Records the cancellation against the account id still stored. Nothing in this method
            // clears that stored account.
            updateCancelAccount(getLoginAccountId())
            cancelAccountLiveData.postValue(cancelAccountInfo)
        })
    }

    fun feedback(content: String, type: String) {
        wrapExecute({
            ElnoRioHttp.post("feedback", mapOf("content" to content, "type" to type))
            sendFeedbackLiveData.postValue(true)
        })
    }

    // 保存到系统相册，Android 10 起经 MediaStore，之前写入公共图片目录并通知扫描
    fun saveToGallery(bitmap: Bitmap) {
        wrapExecute({
            // The name is the app name plus the current millisecond timestamp, for example
            // <appName>_1700000000000.png, so two saves rarely collide.
            val name = "${ElnoRioConfig.appName}_${System.currentTimeMillis()}.png"
            val path: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = GlobalConfig.appContext.contentResolver
                // If insert returns a null Uri, or openOutputStream returns a null stream, the
                // block ends with IllegalStateException and no path is posted.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("保存到相册失败")
                // use closes the stream after compress writes the PNG. Bitmap.compress ignores the
                // quality value of 100 for the lossless PNG format.
                resolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                } ?: throw IllegalStateException("保存到相册失败")
                // On this branch the posted value is a content Uri string, not a file system path.
                path = uri.toString()
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // Creates the Pictures directory if it is absent. When the directory already
                // exists, the call returns false and writing goes ahead.
                dir.mkdirs()
                val file = File(dir, name)
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // Registers the new file with the media store so gallery apps list it. The
                // callback is null, so completion is not awaited.
                MediaScannerConnection.scanFile(
                    GlobalConfig.appContext, arrayOf(file.absolutePath), arrayOf("image/png"), null
                )
                path = file.absolutePath
            }
            saveToGalleryLiveData.postValue(path)
        })
    }

    fun getProductInfo() {
        wrapExecute({
            val productList: List<ProductInfo> = ElnoRioHttp.post(
                "pay/products", emptyMap(), object : TypeToken<List<ProductInfo>>() {}.type
            )
            payProductInfoLiveData.postValue(productList)
        })
    }

    fun getPayChannel() {
        wrapExecute({
            val payChannelList: List<PayChannelResBean> = ElnoRioHttp.post(
                "pay/channels", emptyMap(), object : TypeToken<List<PayChannelResBean>>() {}.type
            )
            payChannelListLiveData.postValue(payChannelList)
        })
    }

    // 下单：支付宝的支付参数为订单字符串，微信为 WechatPayInfo
    fun pay(type: String, productId: String, productName: String, price: String) {
        wrapExecute({
            // The response is read as a JSON object with orderId and payInfo fields. The !! turns
            // a null response into a NullPointerException that ends the block.
            val order = ElnoRioHttp.post(
                "pay/order",
                mapOf("payType" to type, "productId" to productId, "productName" to productName, "price" to price)
            )!!.asJsonObject
            // The type is upper-cased before the comparison, so wechat_pay or Wechat_Pay also
            // selects WechatPayInfo. Any other type reads payInfo as a plain string.
            val payInfo: Any = if ("WECHAT_PAY" == type.uppercase(Locale.getDefault())) {
                Gson().fromJson(order.get("payInfo"), WechatPayInfo::class.java)
            } else {
                order.get("payInfo").asString
            }
            // Observers get orderId and payInfo together. The runtime type of payInfo depends on
            // which branch above was taken.
            payInfoLiveData.postValue(mapOf("orderId" to order.get("orderId").asString, "payInfo" to payInfo))
        })
    }

    // 以服务端的订单状态为准，已支付时刷新账号的会员信息
    fun getPayResult(orderId: String) {
        wrapExecute({
            val paid = ElnoRioHttp.post("pay/result", mapOf("orderId" to orderId))!!
                .asJsonObject.get("paid").asBoolean
            if (paid) {
                // account/info is fetched only when paid is true. updateUserInfoLiveData is the
                // same LiveData that updateNickName posts to.
                val account: AccountInfo = ElnoRioHttp.post("account/info", emptyMap(), AccountInfo::class.java)
                saveLoginAccountInfo(account)
                updateUserInfoLiveData.postValue(account)
            }
            // Posted for both outcomes, after any account refresh, so a false result still reaches
            // observers.
            payResultLiveData.postValue(paid)
        })
    }
}
