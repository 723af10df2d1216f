/*
 * Runs inside the OkHttp chain and reads the stored account once per request, sending its
 * accountId and token headers. On a 401 status it throws instead of returning the response, so
 * callers never see that body.
 */
package com.elnorio.http

import com.elnorio.clearLoginAccountInfo
import com.elnorio.getLoginAccountInfo
import com.soldevik.HttpException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求带上登录账号与 token；服务端应答登录过期(401)时清除本地登录并让请求失败
 */
class AccountIdAndTokenExpireInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val account = getLoginAccountInfo()
        val builder = chain.request().newBuilder()
        if (account != null) {
            builder.header(HEADER_ACCOUNT_ID, account.accountId)
            builder.header(HEADER_TOKEN, account.token)
        }
        val response = chain.proceed(builder.build())
        if (response.code == CODE_TOKEN_EXPIRE) {
            // The response is closed before throwing because it is not returned, and nothing else
            // would release it.
            response.close()
            if (account != null) clearLoginAccountInfo()
            throw HttpException(CODE_TOKEN_EXPIRE.toString(), "登录已过期，请重新登录")
        }
        return response
    }

    companion object {
        const val HEADER_ACCOUNT_ID = "accountId"
        const val HEADER_TOKEN = "token"
        const val CODE_TOKEN_EXPIRE = 401
    }
}
