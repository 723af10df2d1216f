/*
 * Blocking GET helper: each call builds a new client with 60-second timeouts and returns the body
 * text for any status code, or an empty string when there is no body. It throws on network
 * failure.
 */
package com.soldevik

import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

private const val TIME_OUT: Long = 60

// 网络辅助方法
fun getDefaultOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
    .build()

/**
 * 同步 GET 请求，返回响应体文本
 */
fun sendGetRequest(url: String): String =
    getDefaultOkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body?.string() ?: "" }
