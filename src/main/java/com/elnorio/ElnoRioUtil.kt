package com.elnorio

import android.os.Build
import com.soldevik.getDefaultOkHttpClient
import com.elnorio.http.AccountIdAndTokenExpireInterceptor

import java.util.UUID
import okhttp3.OkHttpClient

/**
 * 1 * 60 * 1000 = 60000, one minute in milliseconds.
 */
private const val TIME_OUT: Long = 1 * 60 * 1000

// Returns a new random UUID on every call, not the system ANDROID_ID.
fun getAndroidId(): String = UUID.randomUUID().toString()

fun getBrand(): String = Build.BRAND

fun getDeviceModel(): String = Build.MODEL

/**
 * Each call builds a new client that shares the default client's connection pool and adds this
 * interceptor after the existing ones.
 */
fun getElnoRioOkHttpClient(): OkHttpClient = getDefaultOkHttpClient().newBuilder()
    .addInterceptor(AccountIdAndTokenExpireInterceptor())
    .build()
