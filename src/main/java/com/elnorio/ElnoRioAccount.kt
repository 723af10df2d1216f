/*
 * Stores the signed-in account as Gson JSON in shared preferences, along with a cancel-request
 * account id and a first-launch flag, and derives login and membership state from them. Each query
 * re-reads and re-parses the stored JSON, so a save or clear shows up on the next call.
 */
package com.elnorio

import com.elnorio.http.AccountInfo
import com.google.gson.Gson
import com.soldevik.GlobalConfig
import com.soldevik.getShare
import com.soldevik.putShare
import java.text.SimpleDateFormat
import java.util.Locale

private const val SHARE_KEY_LOGIN_ACCOUNT = "elnorioLoginAccount" // 登录账号信息(json)

private const val SHARE_KEY_CANCEL_ACCOUNT = "elnorioCancelAccount" // 已申请注销的账号

private const val SHARE_KEY_FIRST_OPEN = "elnorioFirstOpen" // 首次打开(未同意隐私协议)

const val VIP_TYPE_VIP = "VIP"

const val VIP_TYPE_FOREVER = "FOREVER_VIP"

/**
 * The key's default is empty, and an empty value means nobody is signed in.
 */
fun getLoginAccountInfo(): AccountInfo? {
    val json = getShare(SHARE_KEY_LOGIN_ACCOUNT, "")
    if (json.isEmpty()) return null
    return Gson().fromJson(json, AccountInfo::class.java)
}

fun saveLoginAccountInfo(accountInfo: AccountInfo) {
    putShare(SHARE_KEY_LOGIN_ACCOUNT, Gson().toJson(accountInfo))
}

fun clearLoginAccountInfo() {
    GlobalConfig.appShare.edit().remove(SHARE_KEY_LOGIN_ACCOUNT).apply()
}

fun haveLogin(): Boolean = getLoginAccountInfo() != null

fun getLoginAccountId(): String = getLoginAccountInfo()?.accountId ?: ""

// 只认服务端给出的会员类型，空或未知类型都不是会员；"VIP" 过了到期时间(或没有到期时间)也不是会员
fun isVip(): Boolean {
    val account = getLoginAccountInfo() ?: return false
    if (VIP_TYPE_FOREVER == account.vipType) return true
    if (VIP_TYPE_VIP != account.vipType) return false
    // A null expiry makes !! throw, and a malformed one makes parse throw; runCatching turns both
    // into null, so the account is not VIP.
    val expire = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(account.vipExpireTime!!) }.getOrNull()
    return expire != null && expire.time > System.currentTimeMillis()
}

fun isForeverVip(): Boolean = VIP_TYPE_FOREVER == getLoginAccountInfo()?.vipType

// 开通按钮文字
fun vipTxt(): String = when {
    // This check comes first because a FOREVER_VIP account also passes isVip, so reversing the
    // order would show the renew text.
    isForeverVip() -> "已开通永久会员"
    isVip() -> "立即续费"
    else -> "立即开通"
}

/**
 * The haveLogin check is needed: when signed out, the id falls back to empty and would equal the
 * empty default of the unset marker.
 */
fun haveCancelAccount(): Boolean = haveLogin() && getShare(SHARE_KEY_CANCEL_ACCOUNT, "") == getLoginAccountId()

fun updateCancelAccount(accountId: String) {
    putShare(SHARE_KEY_CANCEL_ACCOUNT, accountId)
}

fun isFirstOpen(): Boolean = getShare(SHARE_KEY_FIRST_OPEN, true)

fun updateIsFirstOpen() {
    putShare(SHARE_KEY_FIRST_OPEN, false)
}
