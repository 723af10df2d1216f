package com.elnorio.http

/**
 * 下单后服务端返回的支付参数
 */
open class PayInfoVo
