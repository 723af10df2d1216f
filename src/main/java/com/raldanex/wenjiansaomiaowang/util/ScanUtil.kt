/*
 * Keeps small per-install state in the app's shared store, reading through GlobalConfig.appShare
 * and writing through putShare: a one-time permission-prompt flag, a 24-hour throttle on that
 * prompt, and per-day usage flags and a scan counter keyed by the current date. It also starts
 * UMeng analytics, checks phone numbers and masks them.
 */
package com.raldanex.wenjiansaomiaowang.util

import android.text.TextUtils
import com.soldevik.GlobalConfig
import com.soldevik.putShare
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One day in milliseconds, 86,400,000, which fits in an Int and is widened to Long when compared
 * with timestamps.
 */
const val APPLY_PERMISSION_TIME_STEP = 24 * 60 * 60 * 1000

private const val SHARE_KEY_PERMISSION_APPLY = "permissionApply" // 弹出权限申请窗口

private const val SHARE_KEY_LAST_APPLY_PERMISSION_TIME = "lastApplyPermissionTime" // 上次调用弹出权限申请窗口时间

fun initUM() {
    UMConfigure.init(
        GlobalConfig.appContext,
        "UMENG_APP_KEY_PLACEHOLDER",
        null,
        UMConfigure.DEVICE_TYPE_PHONE,
        null
    )
    //开启统计错误日志
    MobclickAgent.setCatchUncaughtExceptions(true)
}

fun haveShowPermissionApply(): Boolean {
    return GlobalConfig.appShare.getBoolean(SHARE_KEY_PERMISSION_APPLY, false)
}

fun updatePermissionApply() {
    putShare(SHARE_KEY_PERMISSION_APPLY, true)
}

// APPLY_PERMISSION_TIME_STEP内只请求一次权限申请弹窗
fun canApplyPermission(): Boolean {
    val nowTime = System.currentTimeMillis()
    val lastTime = getLastApplyPermissionTime()
    // With no stored time the default 0 makes the difference the full current epoch time, so the
    // first call returns true.
    return nowTime - lastTime >= APPLY_PERMISSION_TIME_STEP
}

private fun getLastApplyPermissionTime(): Long {
    return GlobalConfig.appShare.getLong(SHARE_KEY_LAST_APPLY_PERMISSION_TIME, 0)
}

fun updateLastUpdateApplyPermissionLastTime() {
    putShare(SHARE_KEY_LAST_APPLY_PERMISSION_TIME, System.currentTimeMillis())
}

// 当天文件扫描次数是否恰好为1
fun isFileScanUseOnce(): Boolean {
    // Because the key carries today's yyyyMMdd string, the count starts again from 0 on a new day,
    // and a count of 2 or more returns false.
    return GlobalConfig.appShare.getInt("isFileScanUse_" + getTodayFormat(), 0) == 1
}

// 当天文件扫描次数加1
fun updateFileScanUseOnce() {
    val value = GlobalConfig.appShare.getInt("isFileScanUse_" + getTodayFormat(), 0)
    putShare("isFileScanUse_" + getTodayFormat(), value + 1)
}

// 验证手机号码
fun checkPhone(phone: String): Boolean {
    return if (TextUtils.isEmpty(phone)) {
        false
    } else if (!phone.startsWith("1") || phone.length != 11) {
        false
    } else {
        true
    }
}

// 隐藏部分手机号
fun hidePhoneNum(phone: String?): String {
    if (!phone.isNullOrEmpty()) {
        // Assumes at least 11 characters, as checkPhone requires, and keeps the first three and
        // last four, so 12345678901 becomes 123****8901.
        return phone.subSequence(0, 3).toString() + "****" + phone.subSequence(7, 11).toString()
    }
    return ""
}

// 获取当前时间，格式为：yyyyMMdd
private fun getTodayFormat(): String {
    val myFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    return myFormat.format(Date())
}

fun updateFileScanUse() {
    putShare("file_" + getTodayFormat(), true)
}

fun isFileScanUse(): Boolean {
    return GlobalConfig.appShare.getBoolean("file_" + getTodayFormat(), false)
}

fun updateCommonUse() {
    putShare("common_" + getTodayFormat(), true)
}

fun isCommonUse(): Boolean {
    return GlobalConfig.appShare.getBoolean("common_" + getTodayFormat(), false)
}
