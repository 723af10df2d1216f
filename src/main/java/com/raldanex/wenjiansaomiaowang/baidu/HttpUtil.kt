/*
 * Makes one blocking form POST on the shared default OkHttp client and returns the reply body as
 * text.
 */
package com.raldanex.wenjiansaomiaowang.baidu

import com.soldevik.getDefaultOkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 百度AI接口的http请求
 */
object HttpUtil {

    /**
     * 表单方式POST请求
     *
     * @param requestUrl  请求的地址
     * @param accessToken 权限token
     * @param params      已编码的表单参数
     * @return 响应体文本
     */
    fun post(requestUrl: String, accessToken: String, params: String): String {
        // The token is appended to the URL as given, without URL encoding.
        val request = Request.Builder()
            .url("$requestUrl?access_token=$accessToken")
            .post(params.toRequestBody("application/x-www-form-urlencoded".toMediaType()))
            .build()
        // The body is returned whatever the status code; a missing body gives an empty string, and
        // use closes the response.
        return getDefaultOkHttpClient().newCall(request).execute().use { it.body?.string() ?: "" }
    }
}
