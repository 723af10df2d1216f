package com.elnorio.http

/**
 * 注销账号申请
 */
data class CancelAccountInfo(
    val mobile: String,
    val applyTime: String,
    val finishTime: String,
    val day: Int,
)
