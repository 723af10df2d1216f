/*
 * Sends every call as a blocking JSON POST to the configured base URL plus path, with app, channel
 * and version headers. It then strips the reply envelope so callers receive only its data element,
 * which the generic post converts with Gson.
 */
package com.elnorio.http

import com.elnorio.ElnoRioConfig
import com.elnorio.getElnoRioOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.soldevik.HttpException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/**
 * 账号、会员、支付服务端接口。应答为 {"code":"200","msg":"","data":...}，code 不是 200 时抛出 HttpException(code, msg)。
 * 阻塞调用，在 wrapExecute 中执行。
 */
object ElnoRioHttp {
    const val CODE_SUCCESS = "200"

    /**
     * Lazy, so the client is first built on the first request.
     */
    private val client by lazy { getElnoRioOkHttpClient() }
    private val gson = Gson()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    fun <T> post(path: String, params: Map<String, Any?>, type: Type): T {
        val data = post(path, params)
        // A reply with no data field gives a null element, which Gson maps to null.
        return gson.fromJson(data, type)
    }

    fun post(path: String, params: Map<String, Any?> = emptyMap()): JsonElement? {
        // trimEnd avoids a double slash: a base such as host/api/ with the path login gives
        // host/api/login.
        val request = Request.Builder()
            .url(ElnoRioConfig.baseUrl.trimEnd('/') + "/" + path)
            .header("app", ElnoRioConfig.appServerName)
            .header("channel", ElnoRioConfig.channel)
            .header("version", ElnoRioConfig.versionName)
            .post(gson.toJson(params).toRequestBody(jsonType))
            .build()
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw HttpException(response.code.toString(), "网络请求失败(${response.code})")
            }
            val result = gson.fromJson(body, JsonObject::class.java)
            // asString also accepts a number, so a code of 200 sent unquoted still matches "200".
            val code = result.get("code")?.asString ?: ""
            if (CODE_SUCCESS != code) {
                throw HttpException(code, result.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: "请求失败")
            }
            return result.get("data")
        }
    }
}
