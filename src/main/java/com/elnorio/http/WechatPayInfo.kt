/*
 * Holds a WeChat payment request's fields for Gson; the JSON key appid fills appID.
 */
package com.elnorio.http

import com.google.gson.annotations.SerializedName

data class WechatPayInfo(
    val packageValue: String,
    @SerializedName("appid")
    val appID: String,
    val sign: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
): PayInfoVo()
