package com.elnorio.http

/**
 * 登录账号信息，accountId 为登录手机号
 */
data class AccountInfo(
    val accountId: String,
    val token: String,
    val nickname: String?,
    val headImg: String?,
    val vipType: String?,
    val vipExpireTime: String?,
)
