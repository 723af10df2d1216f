/*
 * Carries an order's result code, its message and the payment info as a single string.
 */
package com.elnorio.http

data class WechatPayOrder(
    val resultCode: String,
    val resultMsg: String,
    val payInfo: String
)
